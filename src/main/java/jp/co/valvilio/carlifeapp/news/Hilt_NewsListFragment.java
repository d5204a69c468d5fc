/*
 * Gives NewsListFragment its own component, held by a lazily built FragmentComponentManager.
 * Either onAttach overload wraps the host context once and injects once, guarded by
 * componentContext and injected. getContext and the layout inflater hand out wrappers tied to this
 * fragment, and ViewModels without an explicit factory go through DefaultViewModelFactories.
 */
package jp.co.valvilio.carlifeapp.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of NewsListFragment: builds its component lazily, wraps its context and injects its members once, on the
 * first onAttach.
 */
public abstract class Hilt_NewsListFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * volatile, so a thread that sees it non-null also sees it fully built; componentManagerLock
     * guards its creation.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set on first attach and never cleared, so it stays tied to the first host.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_NewsListFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, super.onAttach(context) itself calls the Activity overload when the host
        // has an activity, so the two calls below are then no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity as the stored wrapper, or the check
        // throws.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach unless the fix flag disables this, it answers null like
        // a plain fragment; otherwise it returns the stored wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context that wraps the fragment, not only the
        // activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((NewsListFragment_GeneratedInjector) generatedComponent()).injectNewsListFragment((NewsListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
