/*
 * Creates an app-open ad manager in one of three ways. The first records the "app_open" type and
 * returns a placeholder AdRequestResult. The second asks a RemoteAdCreator to build a manager from
 * the wrapped context. The third uses the broker's local creator. All three use the context,
 * request parcel, ad unit id and adapter creator captured at construction.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbqo;

final class AppOpenAdTask extends AdCreatorTask {
    final Context context;
    final AdClientBroker outerFactory;
    final zzbqo adapterCreator;
    final AdRequestParcel adSize;
    final String adUnitId;

    AppOpenAdTask(AdClientBroker outerFactory, Context context, AdRequestParcel adSize, String adUnitId, zzbqo adapterCreator) {
        super();
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
        this.outerFactory = outerFactory;
    }

    @Override
    public final Object createDefault() {
        AdClientBroker.recordAdType(this.context, "app_open");
        return new AdRequestResult();
    }

    @Override
    public final Object createRemote(RemoteAdCreator remote) throws RemoteException {
        return remote.createAppOpenAdManager(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, this.adapterCreator, 241199000);
    }

    @Override
    public final Object createLocal() {
        // Passes 4 as the last argument, where BannerAdTask passes 1; the remote path instead
        // sends the constant 241199000.
        return AdClientBroker.getLocalCreator(this.outerFactory).createAdManager(this.context, this.adSize, this.adUnitId, this.adapterCreator, 4);
    }
}
