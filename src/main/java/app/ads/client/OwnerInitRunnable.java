/*
 * Runnable that, when run, calls initialize on the held MobileAdsInitializer with the stored
 * context and null as the second argument.
 */
package app.ads.client;

import android.content.Context;

public final class OwnerInitRunnable implements Runnable {
    public final MobileAdsInitializer initializer;
    public final Context context;

    public OwnerInitRunnable(MobileAdsInitializer mobileAdsInitializer, Context context, String str) {
        this.initializer = mobileAdsInitializer;
        this.context = context;
    }

    @Override
    public final void run() {
        this.initializer.initialize(this.context, null);
    }
}
