/*
 * Injects the other-menu activity's dependencies exactly once, as soon as a context is available.
 * The constructor registers a listener that calls inject. inject casts the activity to
 * GeneratedComponentManagerHolder, obtains its generated component and calls injectOtherActivity
 * with the activity itself.
 */
package jp.co.valvilio.carlifeapp.other;

import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;
import othermenu.OtherComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class OtherActivityBase extends SideMenuActivity {

	/**
	 * Once-only flag; after the first injection every further inject call does nothing.
	 */
	private boolean injected10 = false;
	
	/**
	 * Registering at construction guarantees the listener fires on the first context, before
	 * onCreate.
	 */
	OtherActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	OtherActivityBase.this.inject();
            }
        });
    }
    
	@Override
	protected void inject() {
        if (!this.injected10) {
            // Set ahead of the injection so repeated or nested calls skip it.
            this.injected10 = true;
            ((OtherComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
					.injectOtherActivity((OtherActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
