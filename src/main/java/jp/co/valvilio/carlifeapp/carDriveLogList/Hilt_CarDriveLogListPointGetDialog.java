package jp.co.valvilio.carlifeapp.carDriveLogList;

import component.ComponentManager;

import galdera.drivelog.list.CarDriveLogListPointGetDialogComponent;

import componentapi.ComponentHolder;
import componentapi.ComponentSource;
import componentapi.ComponentUnwrapper;
import componentapi.Preconditions;
import contextcheck.ContextChecks;
import viewmodel.ViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Dialog base that wraps its context, lazily builds its component, and injects fields on attach.
 */
public abstract class Hilt_CarDriveLogListPointGetDialog extends DialogFragment implements ComponentHolder {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private volatile ComponentManager generatedComponentManager;
    private boolean injected;

    Hilt_CarDriveLogListPointGetDialog() {
        this.injected = false;
    }

    private void ensureContextWrapper() {
        // Built from the first attached context and kept; later attaches reuse it.
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = ContextChecks.isBaseContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking on a volatile field, so at most one manager is created across
        // threads.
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
        // Returns null only while detached and no wrapper exists; after that the cached wrapper is
        // returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries this dialog's component to the views it inflates.
        return onGetLayoutInflater.cloneInContext(ComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads reach this, so the flag stops a second injection.
        if (!this.injected) {
            this.injected = true;
            ((CarDriveLogListPointGetDialogComponent) generatedComponent()).inject((CarDriveLogListPointGetDialog) ComponentUnwrapper.unwrap(this));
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
        // Reattaching to a different activity fails here, since the cached wrapper would still
        // point at the first one.
        Preconditions.checkCondition(contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public ComponentSource componentManager() {
        return getComponentManager();
    }
}
