/*
 * Base class that wires VallaNexFragment into Hilt. On attach it wraps the host context and then
 * injects the fragment once through the component from componentManager(), which builds its
 * manager lazily under a lock. getContext() and the layout inflater hand out the wrapper, so
 * lookups made through them see the fragment's component. The default ViewModel factory is routed
 * through Hilt too. The cast in inject() holds only when the concrete subclass is
 * VallaNexFragment.
 */
package jp.co.valvilio.carlifeapp.vallaNex;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;




import app.vallanex.di.VallaNexFragmentInjector;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

// Generated Hilt
public abstract class Hilt_VallaNexFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  /**
   * Taken from the FragmentGetContextFix flag; when true, getContext() keeps returning the wrapper
   * even after the base context is gone.
   */
  private boolean contextRetained;
  /**
   * Volatile so the double-checked creation in componentManager() never hands another thread a
   * half-built manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  /**
   * Stops the second onAttach overload from injecting members again after the first has done it.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper must belong to the same activity; attaching to a different host fails
    // here instead of reusing a wrapper and injection made for the old one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  Hilt_VallaNexFragment() {
  }

  private void initContext() {
    // Only the first call builds the wrapper and reads the flag; later calls keep them.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null for a missing base context unless the flag is on; otherwise the wrapper is
    // built if needed and returned.
    if (super.getContext() == null && !contextRetained) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((VallaNexFragmentInjector) generatedComponent())
          .injectVallaNexFragment((VallaNexFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the Hilt wrapper, so inflated views can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
