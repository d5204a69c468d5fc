/*
 * Gives the drive log list contents fragment a dependency component and injects the fragment when
 * it attaches. onAttach wraps the host context, then injectFragment fetches the component from a
 * FragmentComponentManager created on first use. getContext, the layout inflater and the view
 * model factory are routed through wrappers tied to this fragment, so lookups through them reach
 * its component.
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



import driveloglistui.CarDriveLogListContentsFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_CarDriveLogListContentsFragment extends Fragment implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    /**
     * Created once from the host context and returned by getContext from then on.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag; when false, getContext yields null once the fragment
     * has no host context.
     */
    private boolean contextReady;
    /**
     * Volatile so a non-null value read without the lock is a fully constructed manager.
     */
    private volatile FragmentComponentManager generatedComponentManager;
    private boolean injected;

    Hilt_CarDriveLogListContentsFragment() {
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
        if (this.generatedComponentManager == null) {
            // Double-checked locking: the second null check under componentLock prevents two
            // concurrent callers from each creating a manager.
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
        // Example: after detach super.getContext() is null; contextReady false gives null, true
        // gives the cached wrapper.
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
        // Cloning the inflater with a wrapper makes inflated views see this fragment's wrapper as
        // their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // Reached from both onAttach overloads; the flag turns repeat calls into no-ops.
        if (!this.injected) {
            this.injected = true;
            ((CarDriveLogListContentsFragmentComponent) generatedComponent()).inject((CarDriveLogListContentsFragment) UnsafeCasts.unsafeCast(this));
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
        // If a wrapper already exists, the activity it wraps must be the one now attaching, or the
        // state check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }
}
