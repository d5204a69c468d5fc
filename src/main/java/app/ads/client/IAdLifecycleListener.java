/*
 * Binder-facing callback interface through which an ad reports its lifecycle events to a listener;
 * every method can throw RemoteException across the process boundary.
 */
package app.ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdLifecycleListener extends IInterface {
    void onAdClosed() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdEvent(AdEventData eventData) throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onVideoEnd() throws RemoteException;
}
