/*
 * Injects this fragment from its Hilt component and makes the fragment's context a wrapper tied to
 * that component. Attaching runs the parent's attach, creates the wrapper from the host context if
 * none exists, then injects, with a flag keeping injection to one run per instance. The same
 * wrapper is returned by getContext and used when cloning the layout inflater, so views and code
 * asking the fragment for a context all resolve through one component.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import gasstationdetailinjection.GasStationDetailFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GasStationDetailFragment extends RakutenCarNavigationFragment {
  private ContextWrapper contextWrapper;
  private boolean hasBaseContext;
  /**
   * Guards inject so dependencies are supplied once per instance, even when both attach overloads
   * run for one attach.
   */
  private boolean injected = false;
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach so that super.getContext() already returns the host when the
    // wrapper is built from it.
    initContextWrapper();
    inject();
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a wrapper of the inflater's own context
    // bound to this fragment, letting view-level injection find the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public Context getContext() {
    // Before the first attach hasBaseContext is still false, so an unattached fragment reports
    // null here rather than building a wrapper.
    if ((super.getContext() == null) && (!hasBaseContext)) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    if (!injected) {
      // The component is read by casting this to GeneratedComponentManager, then cast to the
      // injector type; the instance must really be a GasStationDetailFragment for the last cast to
      // hold.
      injected = true;
      ((GasStationDetailFragment_GeneratedInjector)((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGasStationDetailFragment((jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
