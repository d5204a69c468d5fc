/*
 * Adds Hilt injection to the all-service bottom sheet dialog. On attach, it wraps the host context
 * for this fragment and injects HomeAllServiceListBottomSheetDialogComponent into the concrete
 * dialog once. The component comes from a FragmentComponentManager that is created lazily and
 * shared by getContext, the layout inflater and the ViewModel factory.
 */
package jp.co.valvilio.carlifeapp.home.ui.main;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import homeuiinjection.HomeAllServiceListBottomSheetDialogComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_HomeAllServiceListBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that a manager created under the lock is visible, fully built, to threads that
   * read it without locking.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object lock = new Object();

  private ContextWrapper componentContext;

  private boolean contextInjected;

  /**
   * Kept separate from componentContext: the context is wrapped once and injection happens once,
   * whichever onAttach overload runs first.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManagerInstance();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInstance().generatedComponent();
  }

  public final FragmentComponentManager getComponentManagerInstance() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if(componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment */ this);
      // Read once, together with building the wrapper; it decides whether getContext may still
      // return the wrapper after detach.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Rejects a second attach to a different activity.
  @Override
  public void onAttach(Activity activity) {
    // This method is reached from onAttach(Context) on a normal attach, so on the first attach
    // componentContext is still null and the check passes.
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  @Override
  public Context getContext() {
    // For example, after detach super.getContext() is null: if contextInjected is false this
    // returns null, otherwise it returns the wrapper from the first attach.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's default factory with Hilt's, so view models created through it can
    // receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(/* fragment */ this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeAllServiceListBottomSheetDialogComponent) generatedComponent()).injectHomeAllServiceListBottomSheetDialog(((HomeAllServiceListBottomSheetDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The dialog's inflater is cloned with a fragment-bound wrapper so that inflated views resolve
    // this fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, /* fragment */ this));
  }
}
