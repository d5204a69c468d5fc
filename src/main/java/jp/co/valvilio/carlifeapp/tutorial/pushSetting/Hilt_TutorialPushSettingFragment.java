/*
 * Links this fragment to Hilt so that its TutorialPushSettingFragment subclass receives its
 * dependencies on attach. Each onAttach overload runs attachContext, which makes the context
 * wrapper once, and then inject, which pulls the component from a manager created lazily under a
 * lock. The injected flag keeps the two overloads from injecting twice. The overridden getContext,
 * onGetLayoutInflater and ViewModel factory return wrapped versions linked to this fragment.
 */
package jp.co.valvilio.carlifeapp.tutorial.pushSetting;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tutorialpushsettingcomponents.TutorialPushSettingFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_TutorialPushSettingFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile pairs with the double-checked lock in getComponentManager, so readers outside the
     * lock never see a half-built manager.
     */
    private volatile FragmentComponentManager generatedComponentManager;
    private final Object componentLock = new Object();
    /**
     * Becomes true before the component is called and is never cleared. Every inject call after
     * the first, from either onAttach, does nothing.
     */
    private boolean injected = false;

    Hilt_TutorialPushSettingFragment() {
    }

    public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachContext();
        this.inject();
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.generatedComponentManager == null) {
            // If two threads see null, only the one that rechecks inside the lock first creates
            // the manager, and the other returns it.
            synchronized(this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    private ContextWrapper componentContext;
    private void attachContext() {
        if (componentContext == null) {
            // The wrapper is made only while componentContext is null, so the first host context
            // seen is the one wrapped.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    private boolean contextChecked;
    @Override
    public Context getContext() {
        // Without a host context, report none unless contextChecked is set.
        if (super.getContext() == null && !contextChecked) {
            // Reached only when the host context is gone and the flag check did not return true.
            return null;
        } else {
            attachContext();
            return componentContext;
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Compares the activity behind the first wrapper with the one now attaching, and fails
        // with the given message if they differ.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.attachContext();
        // Injection runs after attachContext, so the component is reached with the wrapper already
        // in place.
        this.inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Casts the component to TutorialPushSettingFragmentComponent and this instance to
     * TutorialPushSettingFragment before injecting.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TutorialPushSettingFragmentComponent)this.generatedComponent()).inject((TutorialPushSettingFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater from super around a wrapper, so views inflated for this fragment get
        // a context tied to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
