/*
 * Base fragment that connects BackgroundLocationSettingFragment to Hilt dependency injection. On
 * attach it wraps the host context in a component-aware ContextWrapper. It then injects the
 * concrete fragment once through the generated injector, which it obtains from a lazily created
 * FragmentComponentManager. getContext, the layout inflater and the default ViewModel factory are
 * all routed through Hilt-aware versions, so views and view models made by the fragment see its
 * component.
 */
package jp.co.valvilio.carlifeapp.backgroundLocation;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;




import hiltinjectors.BackgroundLocationSettingFragment_GeneratedInjector;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_BackgroundLocationSettingFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * This field is volatile so that the double-checked locking in getComponentManager publishes a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();

    Hilt_BackgroundLocationSettingFragment() {}

    @Override
    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * This is a protected hook that getComponentManager calls at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    private ContextWrapper contextWrapper;
    /**
     * This is set from the FragmentGetContextFix flag; when true, getContext keeps returning the
     * wrapper while the base context is null.
     */
    private boolean contextInjected;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A re-attach must come from the activity the context wrapper was made for
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextWrapper();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // The base context is null before attach and after detach, and null is returned then
        // unless contextInjected is set.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    private void initContextWrapper() {
        // The wrapper is built once and reused on re-attach, which is why onAttach(Activity)
        // requires the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragment() {
        // Fragment.onAttach(Context) also calls the onAttach(Activity) overload, so both paths
        // reach this method; the flag makes injection happen only once.
        if (!injected) {
            injected = true;
            ((BackgroundLocationSettingFragment_GeneratedInjector) generatedComponent()).injectBackgroundLocationSettingFragment((BackgroundLocationSettingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories decides which view models Hilt builds, falling back to the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a component-aware wrapper, so views inflated by this
        // fragment get the fragment's Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
