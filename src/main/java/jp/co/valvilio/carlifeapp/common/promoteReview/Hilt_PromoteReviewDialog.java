/*
 * Makes a DialogFragment both a Hilt injection target and a component holder. A lazily built
 * FragmentComponentManager supplies the component. Each onAttach overload builds a fragment-bound
 * context wrapper once and injects the concrete PromoteReviewDialog through that component.
 * getContext and the inflater expose the wrapper, and the default ViewModel factory is wrapped so
 * Hilt can build view models.
 */
package jp.co.valvilio.carlifeapp.common.promoteReview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import promotereviewinjection.PromoteReviewDialogComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
public abstract class Hilt_PromoteReviewDialog extends DialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    private final Object componentManagerLock = new Object();
    private boolean hasHiltContext;
    /**
     * Volatile, so a manager written under the lock is fully visible to threads reading it on the
     * unlocked fast path.
     */
    private volatile FragmentComponentManager lazyComponentManager;
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_PromoteReviewDialog() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Overridable hook; getComponentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer read skips locking after creation, and the inner check
        // keeps two racing threads from each building a manager.
        if (this.lazyComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.lazyComponentManager == null) {
                    this.lazyComponentManager = createComponentManager();
                }
            }
        }
        return this.lazyComponentManager;
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching this dialog to a new activity throws IllegalStateException, since the
        // wrapper still resolves to the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null after detach unless the fix flag is disabled, in which case the kept
        // wrapper is returned.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fields only once, on the first attach.
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PromoteReviewDialogComponent) generatedComponent()).injectPromoteReviewDialog((PromoteReviewDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The super factory is passed in as the base that Hilt's factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
