package jp.co.valvilio.carlifeapp.vallaNex;

import contexts.ContextChecks;

import managers.ComponentManager;

import component.ComponentHolder;
import component.Preconditions;
import component.ComponentUnwrapper;

import drivingreminderinjection.VallaNexFragmentInjector;

import viewmodel.ViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

// Generated Hilt
public abstract class Hilt_VallaNexFragment extends Fragment implements ComponentHolder {
  private ContextWrapper contextWrapper;
  private boolean contextRetained;
  /**
   * Volatile for safe publication in the double-checked creation in componentManager().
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
    // Fails if reattached to a different activity, because the wrapper is cached from the first
    // attach.
    Preconditions.checkState(
        wrapper == null || ComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  Hilt_VallaNexFragment() {
  }

  private void initContext() {
    // Created once. Later attaches reuse this wrapper.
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
    // After detach this gives null, as Fragment does, unless the context was retained.
    if (super.getContext() == null && !contextRetained) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so injected ViewModels can be created here.
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flag set first, so the two onAttach overloads inject only once.
      injected = true;
      ((VallaNexFragmentInjector) generatedComponent())
          .injectVallaNexFragment((VallaNexFragment) ComponentUnwrapper.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a Hilt context so inflated views can be injected.
    return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
  }
}
