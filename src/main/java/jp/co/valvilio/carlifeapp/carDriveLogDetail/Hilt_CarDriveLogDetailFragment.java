package jp.co.valvilio.carlifeapp.carDriveLogDetail;

import component.ComponentManager;

import componentapi.ComponentHolder;
import componentapi.ComponentSource;
import componentapi.ComponentUnwrapper;
import componentapi.Preconditions;

import drivelogdetail.CarDriveLogDetailFragmentComponent;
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
 * Base for the detail fragment: wraps its context, creates the component lazily, and injects
 * fields on attach.
 */
public abstract class Hilt_CarDriveLogDetailFragment extends m_2 implements ComponentHolder {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private volatile ComponentManager generatedComponentManager;
    private boolean injected;

    Hilt_CarDriveLogDetailFragment() {
        this.injected = false;
    }

    private void ensureContextWrapper() {
        // The wrapper is built once from the first attached context and reused; later calls never
        // rebuild it.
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
        // Double-checked locking: the volatile field lets readers skip the lock, and the second
        // check keeps two threads from each creating a manager.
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
        // Before attach and before any wrapper is built this returns null, matching a detached
        // fragment; once the wrapper exists it is returned even if the base context is gone.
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
        // Cloning the inflater around this fragment lets views inflated here reach the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(ComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads call this, so the flag keeps the component from injecting twice
        // in one attach.
        if (!this.injected) {
            this.injected = true;
            ((CarDriveLogDetailFragmentComponent) generatedComponent()).inject((CarDriveLogDetailFragment) ComponentUnwrapper.unwrap(this));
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
        // A second attach must reach the same activity; a retained fragment reattached elsewhere
        // fails here instead of keeping a stale wrapper.
        Preconditions.checkCondition(contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public ComponentSource componentManager() {
        return getComponentManager();
    }
}
