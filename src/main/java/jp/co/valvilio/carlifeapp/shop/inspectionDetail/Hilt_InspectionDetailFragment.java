/*
 * Performs Hilt setup for this fragment: once attached, it builds a context wrapper bound to the
 * fragment and injects dependencies from the fragment's component. Both attach overloads run the
 * same sequence (parent attach, wrapper, injection), and repeated calls are harmless because each
 * step checks its own state. getContext and the cloned layout inflater expose the wrapper, so
 * context-based lookups made from this fragment resolve through its component.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import inspectiondetailinjection.InspectionDetailFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InspectionDetailFragment extends RakutenCarNavigationFragment {
  /**
   * Lazily built from the host context; stays null until the first attach or getContext call with
   * a host.
   */
  private ContextWrapper contextWrapper;
  private boolean hasBaseContext;
  private boolean injected = false;
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Injection follows wrapper creation so that anything injected already sees the wrapper as the
    // fragment's context.
    inject();
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity, since the cached wrapper would still point
    // at the old one.
    Preconditions.checkState((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is rewrapped on every call, unlike getContext, which reuses one cached wrapper.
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
    // Both conditions must hold to return null: no host and the fix flag not disabled;
    // hasBaseContext is false until the wrapper has been built.
    if ((super.getContext() == null) && (!hasBaseContext)) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    if (!injected) {
      // After this line, later inject calls return immediately; the call below fetches the
      // component from this object and passes it as an InspectionDetailFragment.
      injected = true;
      ((InspectionDetailFragment_GeneratedInjector)((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInspectionDetailFragment((jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
