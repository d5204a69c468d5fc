/*
 * Wires this fragment into Hilt: on attach it wraps the host context in a wrapper bound to the
 * fragment and injects the fragment from its component, each step done once. getContext then
 * returns that cached wrapper, and the layout inflater is cloned onto a fragment-bound wrapper, so
 * later context use reaches the same component. Attaching the same instance to a different
 * activity fails a precondition.
 */
package jp.co.valvilio.carlifeapp.splash;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import splashinjection.SplashFragment_GeneratedInjector;

public abstract class Hilt_SplashFragment extends RakutenCarNavigationFragment {
  private ContextWrapper contextWrapper;
  private boolean hasBaseContext;
  /**
   * Stays true for the life of the instance, so dependencies are never reinjected after a detach
   * and reattach.
   */
  private boolean injected = false;
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both overloads end with this call; the flag inside makes the second one a no-op.
    inject();
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares the activity found from the cached wrapper with the new one by identity, not
    // equality.
    Preconditions.checkState((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views created from this inflater see the fragment's wrapper as their context, not the bare
    // host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Both assignments happen together, only while the wrapper is still null.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public Context getContext() {
    if ((super.getContext() == null) && (!hasBaseContext)) {
      // Gives null before attach, or after detach while the fix stays enabled.
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting; the component comes from this object cast to
      // GeneratedComponentManagerHolder, and it receives the instance as a SplashFragment.
      injected = true;
      ((SplashFragment_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSplashFragment((jp.co.valvilio.carlifeapp.splash.SplashFragment)UnsafeCasts.unsafeCast(this));
    }
  }
}
