/*
 * Produces an H5 ads manager that reports events to the given OnH5AdsEventListener. The remote
 * path asks a RemoteAdCreator, the local path loads DynamiteH5AdsManagerCreatorImpl through
 * DynamiteLoader, and the default is a fresh zzbmh. Both the remote and local paths wrap the
 * listener in a new zzblu and pass the constant 241199000 along with the wrapped context.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzblu;
import com.google.android.gms.internal.ads.zzbma;
import com.google.android.gms.internal.ads.zzbmc;
import com.google.android.gms.internal.ads.zzbmd;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbqo;
import dynamite.DynamiteLoader;
import dynamite.LoaderException;

final class H5AdsManagerTask extends AdCreatorTask {
    final Context context;
    final zzbqo adapterCreator;
    final OnH5AdsEventListener h5Listener;

    H5AdsManagerTask(AdClientBroker broker, Context context, zzbqo adapterCreator, OnH5AdsEventListener h5Listener) {
        super();
        this.context = context;
        this.adapterCreator = adapterCreator;
        this.h5Listener = h5Listener;
    }

    @Override
    protected final Object createDefault() {
        return new zzbmh();
    }

    @Override
    public final Object createRemote(RemoteAdCreator remote) throws RemoteException {
        IObjectWrapper remoteContext = ObjectWrapper.wrap(this.context);
        zzblu eventListener = new zzblu(this.h5Listener);
        return remote.createH5AdsManager(remoteContext, this.adapterCreator, 241199000, eventListener);
    }

    @Override
    public final Object createLocal() {
        IObjectWrapper remoteContext = ObjectWrapper.wrap(this.context);
        // Starts as null so that a LoaderException, RemoteException or NullPointerException during
        // loading or creation makes this method return null instead of throwing.
        zzbma manager = null;
        try {
            manager = ((zzbmd) DynamiteLoader.load(this.context, "com.google.android.gms.ads.DynamiteH5AdsManagerCreatorImpl", zzbmc::zzb)).zze(remoteContext, this.adapterCreator, 241199000, new zzblu(this.h5Listener));
        } catch (LoaderException | RemoteException | NullPointerException e) {
        }
        return manager;
    }
}
