/*
 * Connects this fragment to its Hilt component: on attach it wraps the host context in a
 * component-aware wrapper and injects the fragment's fields. Wrapper creation and injection each
 * happen at most once per instance, guarded by a null check and a boolean flag. getContext returns
 * the wrapper, and the layout inflater is cloned onto a wrapper as well, so all context use goes
 * through the component.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import gasstationrefinesearchinjection.GasStationRefineSearchFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GasStationRefineSearchFragment extends RakutenCarNavigationFragment {
  private ContextWrapper contextWrapper;
  private boolean hasBaseContext;
  /**
   * Flips to true on the first inject call and never resets, so detaching and reattaching does not
   * inject again.
   */
  private boolean injected = false;
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Example: attached to activity A, the wrapper records A; if onAttach(B) later runs with B not
    // equal to A, this check fails before anything is rebuilt.
    Preconditions.checkState((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Only the clone carries the fragment-bound wrapper; the inflater returned by the parent is
    // left unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, when the wrapper is first built; its value then decides, in getContext, whether
      // a detached fragment still hands out the wrapper.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public Context getContext() {
    if ((super.getContext() == null) && (!hasBaseContext)) {
      return null;
    }
    // Reached when the fragment has a host, or when the fix is disabled; in either case the same
    // cached wrapper is returned on every call.
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    if (!injected) {
      // Setting the flag first means both attach overloads reaching this method still produce a
      // single injection into the GasStationRefineSearchFragment instance.
      injected = true;
      ((GasStationRefineSearchFragment_GeneratedInjector)((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGasStationRefineSearchFragment((jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch.GasStationRefineSearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
