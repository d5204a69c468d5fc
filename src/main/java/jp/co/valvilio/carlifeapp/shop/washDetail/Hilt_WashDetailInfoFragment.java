/*
 * Gives a fragment a Hilt context and injects it once on attach. Both onAttach overloads wrap the
 * host context through initContextWrapper and then call injectFragment, whose flag allows a single
 * injection. getComponentManager creates the FragmentComponentManager lazily with double-checked
 * locking, and generatedComponent reads the component from it. getContext and onGetLayoutInflater
 * expose wrapped contexts, and the default ViewModel factory passes through Hilt's fragment
 * factory.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail;

import washdetail.WashDetailInfoComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_WashDetailInfoFragment extends Fragment implements GeneratedComponentManagerHolder {

	/**
	 * Volatile so the lock-free fast path in getComponentManager never sees a partly constructed
	 * manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Both onAttach overloads call injectFragment on a single attach; this flag lets only the
	 * first one inject.
	 */
	private boolean injected = false;

	/**
	 * Exposes the same lazily created manager as getComponentManager through the generic interface
	 * type.
	 */
	public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }

	private ContextWrapper contextWrapper;
    /**
     * Read once from FragmentGetContextFix when the wrapper is built; when true, getContext
     * returns the wrapper even after the host context is gone.
     */
    private boolean hasParentContext;

	@Override
	public void onAttach(Context context) {
        super.onAttach(context);
        // Wrap first, so the fragment's context is already the wrapper while injection runs.
        this.initContextWrapper();
        this.injectFragment();
    }


	public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer test avoids the lock after creation, and the inner
        // test prevents a second manager when threads race.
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
        // A wrapper from a previous attach must resolve to this same activity; otherwise
        // checkState fails with this message.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }

	Hilt_WashDetailInfoFragment() {
    }

	private void initContextWrapper() {
        // Only the first call wraps the context and records the flag; later calls leave both as
        // they are.
        if(this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

	@Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }


	@Override
	public Context getContext() {
        // Returns null when the host context is null and the flag is false; otherwise it ensures
        // the wrapper exists and returns it.
        if(super.getContext() == null && !this.hasParentContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's default factory is handed to Hilt's getFragmentFactory, and the result
        // becomes this fragment's default ViewModel factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


	/**
	 * Called by getComponentManager at most once per fragment.
	 */
	protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

	protected void injectFragment() {
        if(!this.injected) {
            // Set before injecting, so a second call during the same attach does nothing.
            this.injected = true;
            ((WashDetailInfoComponent)this.generatedComponent()).injectWashDetailInfoFragment((WashDetailInfoFragment) UnsafeCasts.unsafeCast(this));
        }

    }

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context, so inflated views get the fragment's
        // wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
