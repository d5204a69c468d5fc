/*
 * AdCreatorTask that builds an interstitial ad manager in one of three ways. It can return a
 * placeholder AdRequestResult after logging an "interstitial" creation, a remote manager made
 * through RemoteAdCreator, or a local one from the broker's local creator. All three use the
 * context, request, ad unit id and zzbqo listener captured at construction.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbqo;

final class InterstitialAdCreator extends AdCreatorTask
{

    InterstitialAdCreator(AdClientBroker adclientbroker, Context context1, AdRequestParcel adrequestparcel, String s, zzbqo zzbqo1)
    {
        super();
        context = context1;
        adRequest = adrequestparcel;
        adUnitId = s;
        rewardedListener = zzbqo1;
        broker = adclientbroker;
    }

    @Override
    public final Object createPlaceholder()
    {
        AdClientBroker.logCreation(context, "interstitial");
        return new AdRequestResult();
    }

    @Override
    public final Object createRemote(RemoteAdCreator remoteadcreator)
        throws RemoteException
    {
        // The context crosses the binder wrapped in an ObjectWrapper, and the constant 241199000
        // is passed through unchanged.
        return remoteadcreator.createInterstitialAdManager(ObjectWrapper.wrap(context), adRequest, adUnitId, rewardedListener, 241199000);
    }

    @Override
    public final Object createLocal()
    {
        // The trailing 2 is the last argument to createAdManager. SearchAdCreator calls the same
        // method with 3 and a null listener.
        return AdClientBroker.getLocalCreator(broker).createAdManager(context, adRequest, adUnitId, rewardedListener, 2);
    }

    final Context context;
    final AdRequestParcel adRequest;
    final String adUnitId;
    final zzbqo rewardedListener;
    final AdClientBroker broker;
}
