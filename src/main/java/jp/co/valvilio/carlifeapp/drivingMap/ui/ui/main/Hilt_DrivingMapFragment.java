/*
 * Base class that wires DrivingMapFragment into Hilt. Each onAttach wraps the host context before
 * injecting the fragment once through a component, whose manager componentManager() creates lazily
 * under a lock. getContext() and the layout inflater return that wrapper, so lookups through them
 * reach the fragment's component. The default ViewModel factory also goes through Hilt. The cast
 * in inject() needs the concrete subclass to be DrivingMapFragment.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;




import drivingmapfragmentinjection.DrivingMapFragmentInjector;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

// Generated Hilt
public abstract class Hilt_DrivingMapFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  /**
   * Copied from the FragmentGetContextFix flag; when true, getContext() still returns the wrapper
   * after the base fragment has lost its context.
   */
  private boolean contextRetained;
  /**
   * Volatile so a manager created inside the lock is seen fully built by threads that skip the
   * lock.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  /**
   * Both onAttach overloads call inject(), and this flag lets only the first call inject members.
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
    // A wrapper left from an earlier attach must resolve to the same activity; attaching to
    // another one fails here rather than keep a wrapper and injection tied to the old host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  Hilt_DrivingMapFragment() {
  }

  private void initContext() {
    // Later calls keep the wrapper and flag made for the first context.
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
    // If the base context is gone and the flag is off, this returns null like an unattached
    // fragment; otherwise it returns the wrapper, building it if needed.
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
      ((DrivingMapFragmentInjector) generatedComponent())
          .injectDrivingMapFragment((DrivingMapFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated from this clone receive the Hilt wrapper as context and so can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
