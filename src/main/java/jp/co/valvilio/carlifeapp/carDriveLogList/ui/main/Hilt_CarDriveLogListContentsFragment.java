package jp.co.valvilio.carlifeapp.carDriveLogList.ui.main;

import component.ComponentManager;

import componentapi.ComponentHolder;
import componentapi.ComponentSource;
import componentapi.ComponentUnwrapper;
import componentapi.Preconditions;

import driveloglistui.CarDriveLogListContentsFragmentComponent;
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
 * Contents-fragment base that wraps its context, lazily creates the component, and injects on
 * attach.
 */
public abstract class Hilt_CarDriveLogListContentsFragment extends m_2 implements ComponentHolder {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private volatile ComponentManager generatedComponentManager;
    private boolean injected;

    Hilt_CarDriveLogListContentsFragment() {
        this.injected = false;
    }

    private void ensureContextWrapper() {
        // Created from the first attached context and reused on later calls.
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
        // Double-checked locking with a volatile field: one manager is created, and later reads
        // take no lock.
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
        // Gives null only while detached with no wrapper built; afterwards the cached wrapper is
        // always returned.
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
        // Views inflated through the clone can reach this fragment's component.
        return onGetLayoutInflater.cloneInContext(ComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectFragment() {
        // Reached from both onAttach overloads; the flag keeps injection to one run.
        if (!this.injected) {
            this.injected = true;
            ((CarDriveLogListContentsFragmentComponent) generatedComponent()).inject((CarDriveLogListContentsFragment) ComponentUnwrapper.unwrap(this));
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
        // A later attach must target the same activity; otherwise the cached wrapper would be
        // stale, so this check fails.
        Preconditions.checkCondition(contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public ComponentSource componentManager() {
        return getComponentManager();
    }
}
