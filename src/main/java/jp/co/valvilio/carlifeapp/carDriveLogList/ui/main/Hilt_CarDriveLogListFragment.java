/*
 * Gives the drive log list fragment a dependency component and injects the fragment when it
 * attaches. onAttach wraps the host context, then injectFragment takes the component from a
 * FragmentComponentManager built on first use. getContext, the layout inflater and the view model
 * factory go through wrappers tied to this fragment, so dependency lookups through them reach its
 * component.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList.ui.main;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



import driveloglistui.CarDriveLogListFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_CarDriveLogListFragment extends Fragment implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    /**
     * Built on the first attach from the host context and reused by getContext afterwards.
     */
    private ContextWrapper contextWrapper;
    /**
     * Copies the FragmentGetContextFix flag; when false, getContext returns null once the host
     * context is gone.
     */
    private boolean contextReady;
    /**
     * Volatile so the unlocked read sees only a fully built manager.
     */
    private volatile FragmentComponentManager generatedComponentManager;
    private boolean injected;

    Hilt_CarDriveLogListFragment() {
        this.injected = false;
    }

    private void ensureContextWrapper() {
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
        // The unlocked check avoids locking after creation; the locked recheck keeps racing
        // threads from creating two managers.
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
        // Example: detached and contextReady false returns null; contextReady true returns the
        // cached wrapper.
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
        // Views inflated for this fragment get the wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads call this; the flag ensures injection runs only once.
        if (!this.injected) {
            this.injected = true;
            ((CarDriveLogListFragmentComponent) generatedComponent()).inject((CarDriveLogListFragment) UnsafeCasts.unsafeCast(this));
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
        // Attaching to an activity other than the one the existing wrapper belongs to fails this
        // check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }
}
