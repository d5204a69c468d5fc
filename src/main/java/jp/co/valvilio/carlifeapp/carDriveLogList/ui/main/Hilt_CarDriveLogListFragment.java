package jp.co.valvilio.carlifeapp.carDriveLogList.ui.main;

import component.ComponentManager;

import componentapi.ComponentHolder;
import componentapi.ComponentSource;
import componentapi.ComponentUnwrapper;
import componentapi.Preconditions;

import driveloglistui.CarDriveLogListFragmentComponent;
import contextcheck.ContextChecks;
import viewmodel.ViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModelProvider;

/**
 * List-fragment base that wraps its context, creates its component lazily, and injects on attach.
 */
public abstract class Hilt_CarDriveLogListFragment extends m_2 implements ComponentHolder {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private volatile ComponentManager generatedComponentManager;
    private boolean injected;

    Hilt_CarDriveLogListFragment() {
        this.injected = false;
    }

    private void ensureContextWrapper() {
        // Built once from the first attached context, then reused.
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
        // Double-checked locking on the volatile field ensures a single manager across threads.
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
        // Null only before attach while no wrapper exists; once built, the wrapper is always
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
        // The clone lets inflated views reach this fragment's component.
        return onGetLayoutInflater.cloneInContext(ComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads call this; the flag stops a repeat injection.
        if (!this.injected) {
            this.injected = true;
            ((CarDriveLogListFragmentComponent) generatedComponent()).inject((CarDriveLogListFragment) ComponentUnwrapper.unwrap(this));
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
        // A second attach to a different activity fails here rather than reusing a wrapper bound
        // to the first one.
        Preconditions.checkCondition(contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public ComponentSource componentManager() {
        return getComponentManager();
    }
}
