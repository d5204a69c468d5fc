/*
 * Gives the point-get dialog a dependency component and injects it when the dialog attaches.
 * onAttach wraps the host context, then injectFragment takes the component from a lazily built
 * FragmentComponentManager. getContext, the layout inflater and the view model factory hand out
 * wrappers tied to this dialog, so dependency lookups through them reach its component.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


import galdera.drivelog.list.CarDriveLogListPointGetDialogComponent;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_CarDriveLogListPointGetDialog extends DialogFragment implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    /**
     * Built from the host context on the first attach and kept for later calls.
     */
    private ContextWrapper contextWrapper;
    /**
     * Mirrors the FragmentGetContextFix flag; when false, getContext returns null after the dialog
     * loses its host context.
     */
    private boolean contextReady;
    /**
     * Volatile so the unlocked read in getComponentManager never sees a partly constructed
     * manager.
     */
    private volatile FragmentComponentManager generatedComponentManager;
    private boolean injected;

    Hilt_CarDriveLogListPointGetDialog() {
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
        // The unlocked check skips locking once the manager exists; the second check inside the
        // lock stops two threads each creating one.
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
        // Example: detached with contextReady false, this returns null; with it true the cached
        // wrapper is returned.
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
        // Views inflated for the dialog see the wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads call this, so the flag limits injection to one time.
        if (!this.injected) {
            this.injected = true;
            ((CarDriveLogListPointGetDialogComponent) generatedComponent()).inject((CarDriveLogListPointGetDialog) UnsafeCasts.unsafeCast(this));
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
        // A second attach must be to the activity that the existing wrapper belongs to, or this
        // check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }
}
