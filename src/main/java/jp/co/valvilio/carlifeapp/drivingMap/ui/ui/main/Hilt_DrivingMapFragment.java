package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main;

import contexts.ContextChecks;

import managers.ComponentManager;

import component.ComponentHolder;
import component.Preconditions;
import component.ComponentUnwrapper;

import drivingmapfragmentinjection.DrivingMapFragmentInjector;

import viewmodel.ViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

// Generated Hilt
public abstract class Hilt_DrivingMapFragment extends Fragment implements ComponentHolder {
  private ContextWrapper contextWrapper;
  private boolean contextRetained;
  /**
   * Volatile so the double-checked creation in componentManager() publishes a complete manager.
   */
  private volatile ComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  /**
   * Double-checked locking creates the manager at most once per fragment.
   */
  public final ComponentManager componentManager() {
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
    // Rejects reattaching to a different activity, since the cached wrapper would still point at
    // the old one.
    Preconditions.checkState(
        wrapper == null || ComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  Hilt_DrivingMapFragment() {
  }

  private void initContext() {
    // Created once. Later attaches reuse the same wrapper.
    if (contextWrapper == null) {
      contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
      contextRetained = ContextChecks.isContextRetained(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach this gives null like a plain Fragment, unless the context was retained.
    if (super.getContext() == null && !contextRetained) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so injected ViewModels resolve for this fragment.
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flag set first, so only the first of the onAttach overloads injects.
      injected = true;
      ((DrivingMapFragmentInjector) generatedComponent())
          .injectDrivingMapFragment((DrivingMapFragment) ComponentUnwrapper.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a Hilt context so inflated views can be injected.
    return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
  }
}
