/*
 * Gives the drive log detail fragment a dependency component and injects the fragment when it
 * attaches. onAttach wraps the host context, then injectFragment asks the lazily built
 * FragmentComponentManager for the component. getContext, the layout inflater and the view model
 * factory all pass through wrappers tied to this fragment, so lookups made through them can reach
 * its component.
 */
package jp.co.valvilio.carlifeapp.carDriveLogDetail;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



import drivelogdetail.CarDriveLogDetailFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_CarDriveLogDetailFragment extends Fragment implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag; while false, getContext returns null once the
     * host context is gone.
     */
    private boolean contextReady;
    /**
     * Volatile so a thread that sees a non-null manager also sees it fully constructed.
     */
    private volatile FragmentComponentManager generatedComponentManager;
    private boolean injected;

    Hilt_CarDriveLogDetailFragment() {
        this.injected = false;
    }

    private void ensureContextWrapper() {
        // Only the first attach builds the wrapper; later attaches reuse it, and
        // onAttach(Activity) checks it against the new host.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the second check under componentLock stops two racing threads
        // from each creating a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = createComponentManager();
                }
            }
        }
        return this.generatedComponentManager;
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null; with contextReady false this returns
        // null, with it true the cached wrapper is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads reach this, so the flag makes later calls no-ops.
        if (!this.injected) {
            this.injected = true;
            ((CarDriveLogDetailFragmentComponent) generatedComponent()).inject((CarDriveLogDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must belong to this same activity; otherwise the check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }
}
