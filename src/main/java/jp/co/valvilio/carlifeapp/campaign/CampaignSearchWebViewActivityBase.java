/*
 * Injects the campaign web view activity once its context becomes available. The constructor
 * registers a listener whose callback calls inject. inject gets the activity's component and
 * passes the activity to injectActivity, and the injected2 flag ensures that happens at most once.
 */
package jp.co.valvilio.carlifeapp.campaign;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import campaign.CampaignSearchWebViewActivityComponent;

import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;

public abstract class CampaignSearchWebViewActivityBase extends SideMenuActivity {

    private boolean injected2 = false;

    CampaignSearchWebViewActivityBase() {
        super();
        registerContextListener();
    }

    /**
     * The listener is registered in the constructor so that it exists before the activity
     * dispatches context availability during creation.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before the component call, so any later or reentrant call to inject
        // returns without injecting again.
        if (!injected2) {
            injected2 = true;
            ((CampaignSearchWebViewActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CampaignSearchWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
