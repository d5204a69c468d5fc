/*
 * Runnable that reports a failed ad load to the listener held by the owner's adLoaderWrapper,
 * calling onAdFailedToLoad with error code 1.
 */
package app.ads.client;

import android.os.RemoteException;

import z3.AdLogger;

final class AdFailedNotifier
    implements Runnable
{

    AdFailedNotifier(AdFailureDispatcher adfailuredispatcher)
    {
        owner = adfailuredispatcher;
    }

    @Override
    public final void run()
    {
        // If no listener is set, run does nothing.
        if (AdLoaderWrapper.getAdListener(owner.adLoaderWrapper) != null)
            try
            {
                AdLoaderWrapper.getAdListener(owner.adLoaderWrapper).onAdFailedToLoad(1);
                return;
            }
            catch (RemoteException remoteexception)
            {
                // A RemoteException is logged as a warning and not rethrown, so the task ends
                // normally.
                AdLogger.warn("Could not notify onAdFailedToLoad event.", remoteexception);
            }
    }

    final AdFailureDispatcher owner;
}
