/*
 * AdCreatorTask for search ad managers. The placeholder path logs "search" and returns an
 * AdRequestResult. The remote path calls createSearchAdManager with the wrapped context, and the
 * local path uses the broker's local creator. Unlike InterstitialAdCreator, it holds no listener.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class SearchAdCreator extends AdCreatorTask
{

    SearchAdCreator(AdClientBroker adclientbroker, Context context1, AdRequestParcel adrequestparcel, String s)
    {
        super();
        context = context1;
        adRequest = adrequestparcel;
        adUnitId = s;
        broker = adclientbroker;
    }

    @Override
    public final Object createPlaceholder()
    {
        AdClientBroker.logCreation(context, "search");
        return new AdRequestResult();
    }

    @Override
    public final Object createRemote(RemoteAdCreator remoteadcreator)
        throws RemoteException
    {
        // No listener argument is sent. The constant 241199000 is passed through unchanged.
        return remoteadcreator.createSearchAdManager(ObjectWrapper.wrap(context), adRequest, adUnitId, 241199000);
    }

    @Override
    public final Object createLocal()
    {
        // Local creation passes null for the listener and 3 as the last argument, where
        // InterstitialAdCreator passes its listener and 2.
        return AdClientBroker.getLocalCreator(broker).createAdManager(context, adRequest, adUnitId, null, 3);
    }

    final Context context;
    final AdRequestParcel adRequest;
    final String adUnitId;
    final AdClientBroker broker;
}
