/*
 * Sets up this fragment for Hilt injection by wrapping its host context in a fragment-bound
 * wrapper on attach, then injecting fields from the fragment's component. The wrapper is cached
 * and handed out by getContext and by the cloned layout inflater. A flag keeps injection to a
 * single run, and reattaching to a different activity is refused. Callers get null from getContext
 * before attach unless the fix flag is disabled.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import washdetailinjection.WashDetailFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WashDetailFragment extends RakutenCarNavigationFragment {
  private ContextWrapper contextWrapper;
  /**
   * Captures whether the getContext fix is disabled, set alongside the wrapper and otherwise
   * false.
   */
  private boolean hasBaseContext;
  private boolean injected = false;
  
  @Override
  public void onAttach(Context context) {
    // Calling super first gives the parent a chance to attach before this class reads
    // super.getContext().
    super.onAttach(context);
    initContextWrapper();
    inject();
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or the wrapper's activity is the same object as the one
    // supplied; otherwise it fails.
    Preconditions.checkState((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Binding inflated views to this fragment lets them reach the fragment's component rather than
    // only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Only the first call assigns either field; the null check keeps a later host from replacing
      // the wrapper.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public Context getContext() {
    // An unattached fragment returns null here, matching the parent's behaviour, unless the fix
    // flag was disabled.
    if ((super.getContext() == null) && (!hasBaseContext)) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    if (!injected) {
      // Flag first, then lookup: the component held by this object is cast to
      // WashDetailFragment_GeneratedInjector and given this instance as a WashDetailFragment.
      injected = true;
      ((WashDetailFragment_GeneratedInjector)((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWashDetailFragment((jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
