/*
 * Runnable that, when run, calls start on the held MobileAdsInitializer with the stored context
 * and null as the second argument.
 */
package app.ads.client;

import android.content.Context;

public final class OwnerStartRunnable implements Runnable {
    public final MobileAdsInitializer initializer;
    public final Context context;

    public OwnerStartRunnable(MobileAdsInitializer mobileAdsInitializer, Context context, String str) {
        this.initializer = mobileAdsInitializer;
        this.context = context;
    }

    @Override
    public final void run() {
        this.initializer.start(this.context, null);
    }
}
