/*
 * Completion callback for MobileAdsInitializer. It marks initialization as finished and notifies
 * every listener queued so far with one InitializationStatus built from the received list.
 */
package app.ads.client;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.zzbnc;
import initialization.InitializationStatus;

import java.util.ArrayList;
import java.util.List;

final class InitializationStatusCallback extends zzbnc {
    final MobileAdsInitializer initializer;

    InitializationStatusCallback(MobileAdsInitializer mobileAdsInitializer, InitializerToken token) {
        super();
        this.initializer = mobileAdsInitializer;
    }

    @Override
    public final void zzb(List list) {
        int size;
        List<OnInitializationCompleteListener> callbacks;
        // The flags and the queue change together under the initializer's lock. The queue is
        // copied and then cleared, so each queued listener is told once, and the listeners run
        // after the lock is released.
        synchronized (MobileAdsInitializer.getLock(this.initializer)) {
            MobileAdsInitializer.setInitializing(this.initializer, false);
            MobileAdsInitializer.setInitialized(this.initializer, true);
            callbacks = new ArrayList<>(MobileAdsInitializer.getCallbacks(this.initializer));
            MobileAdsInitializer.getCallbacks(this.initializer).clear();
        }
        InitializationStatus status = MobileAdsInitializer.toInitializationStatus(list);
        size = callbacks.size();
        for (int i = 0; i < size; i++) {
            callbacks.get(i).onInitializationComplete(status);
        }
    }
}
