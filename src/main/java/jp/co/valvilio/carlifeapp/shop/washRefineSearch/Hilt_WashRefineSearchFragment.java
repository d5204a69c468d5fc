/*
 * Links this fragment to its Hilt component. Attaching builds, at most once, a wrapper of the host
 * context bound to this fragment, then injects the fragment's fields, again at most once. The
 * wrapper is returned from getContext and used to clone the layout inflater, so inflated views and
 * fragment code share one component-aware context. A check in onAttach(Activity) stops the
 * instance from being reused under a different activity.
 */
package jp.co.valvilio.carlifeapp.shop.washRefineSearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import washrefinesearchinjection.WashRefineSearchFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WashRefineSearchFragment extends RakutenCarNavigationFragment {
  private ContextWrapper contextWrapper;
  /**
   * Defaults to false, which makes getContext return null for a fragment that has never had a
   * host.
   */
  private boolean hasBaseContext;
  private boolean injected = false;
  
  @Override
  public void onAttach(Context context) {
    // Keeps the order parent attach, wrapper, injection; building the wrapper before super runs
    // would read a null host context.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Example: reusing the same instance across activities A then B fails here, because the
    // wrapper still resolves to A.
    Preconditions.checkState((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on each call around the inflater's context, not around the cached
    // one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is evaluated against the host context at the moment the wrapper is first created.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public Context getContext() {
    if ((super.getContext() == null) && (!hasBaseContext)) {
      // Returning null avoids building a wrapper around a missing host when the fix flag is on.
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    if (!injected) {
      // Ensures exactly one call below per instance; the cast to WashRefineSearchFragment requires
      // the concrete object to be of that type.
      injected = true;
      ((WashRefineSearchFragment_GeneratedInjector)((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWashRefineSearchFragment((jp.co.valvilio.carlifeapp.shop.washRefineSearch.WashRefineSearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
