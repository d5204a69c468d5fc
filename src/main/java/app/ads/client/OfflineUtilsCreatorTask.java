/*
 * Obtains an offline-utilities object for the stored context and adapter creator. The remote path
 * asks a RemoteAdCreator, and the local path loads DynamiteOfflineUtilsCreatorImpl through
 * DynamiteLoader and calls its zze with the wrapped context. The default result is null, and so is
 * the local result when loading or the call fails.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbqo;
import com.google.android.gms.internal.ads.zzbuk;
import com.google.android.gms.internal.ads.zzbul;
import dynamite.DynamiteLoader;
import dynamite.LoaderException;

final class OfflineUtilsCreatorTask extends AdCreatorTask {
    final Context context;
    final zzbqo adapterCreator;

    OfflineUtilsCreatorTask(AdClientBroker broker, Context context, zzbqo adapterCreator) {
        super();
        this.context = context;
        this.adapterCreator = adapterCreator;
    }

    @Override
    protected final Object createDefault() {
        return null;
    }

    @Override
    public final Object createRemote(RemoteAdCreator remote) throws RemoteException {
        return remote.createOfflineUtils(ObjectWrapper.wrap(this.context), this.adapterCreator, 241199000);
    }

    @Override
    public final Object createLocal() {
        IObjectWrapper remoteContext = ObjectWrapper.wrap(this.context);
        try {
            // A LoaderException, RemoteException or NullPointerException from loading or from the
            // creator call ends in null rather than propagating to the caller.
            return ((zzbul) DynamiteLoader.load(this.context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", zzbuk::zzb)).zze(remoteContext, this.adapterCreator, 241199000);
        } catch (LoaderException | RemoteException | NullPointerException e) {
            return null;
        }
    }
}
