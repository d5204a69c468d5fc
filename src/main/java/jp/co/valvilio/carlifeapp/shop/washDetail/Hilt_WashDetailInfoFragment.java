package jp.co.valvilio.carlifeapp.shop.washDetail;

import washdetail.WashDetailInfoComponent;

import componentmanagers.ComponentManager;

import componentsupport.ComponentHolder;
import componentsupport.ComponentUnwrapper;
import componentsupport.GeneratedComponentManager;
import componentsupport.Preconditions;

import contextsupport.ContextChecks;

import viewmodelsupport.ViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for WashDetailInfoFragment: owns the component manager, wraps the host context and injects
 * once on attach.
 */
public abstract class Hilt_WashDetailInfoFragment extends m_2 implements ComponentHolder {

	private volatile ComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Set on the first injection so later attaches do not inject again.
	 */
	private boolean injected = false;

	public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }

	private ContextWrapper contextWrapper;
    private boolean hasParentContext;

	/**
	 * The context wrapper must exist before injection, since the component depends on the attached
	 * host.
	 */
	@Override
	public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectFragment();
    }


	/**
	 * Double-checked locking: the volatile field lets later reads skip the lock, while the lock
	 * keeps two threads from each creating a manager.
	 */
	public final ComponentManager getComponentManager() {
        if(this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.contextWrapper;
        // A reattach must be to the same activity; a different one means the fragment was
        // retained, which this class rejects.
        Preconditions.checkState(wrappedContext == null || ComponentManager.unwrapActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }

	Hilt_WashDetailInfoFragment() {
    }

	/**
	 * The wrapper is created only once; later attaches keep the first.
	 */
	private void initContextWrapper() {
        if(this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = ContextChecks.isValidContext(super.getContext());
        }
    }

	@Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }


	@Override
	public Context getContext() {
        // Returns null only with no host context and none ever recorded; otherwise it returns the
        // wrapper, not the raw host context.
        if(super.getContext() == null && !this.hasParentContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models for this fragment can be supplied by the
        // component.
        return ViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }


	protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

	protected void injectFragment() {
        // Guarded so the two onAttach overloads, which may both run, inject only once.
        if(!this.injected) {
            this.injected = true;
            ((WashDetailInfoComponent)this.generatedComponent()).injectWashDetailInfoFragment((WashDetailInfoFragment)ComponentUnwrapper.unwrap(this));
        }

    }

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment rather than the bare activity.
        return inflater.cloneInContext(ComponentManager.createLayoutContext(inflater, this));
    }

}
