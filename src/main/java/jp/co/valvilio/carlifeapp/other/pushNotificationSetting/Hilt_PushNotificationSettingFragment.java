/*
 * Ties this fragment to its Hilt component and sends every context it hands out through one
 * wrapper built for that component. Either onAttach overload first lets the parent attach, then
 * builds the wrapper once from the host context, then injects dependencies once. getContext and
 * the layout inflater both expose that wrapper, so later lookups reach the same component. The
 * cached wrapper and the two flags live as long as the instance, so attaching it to a different
 * activity later fails the check in onAttach(Activity).
 */
package jp.co.valvilio.carlifeapp.other.pushNotificationSetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import pushnotificationsettinginjection.PushNotificationSettingFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationSettingFragment extends RakutenCarNavigationFragment {
  /**
   * Assigned only while still null, so once built it keeps pointing at the first host it was made
   * from.
   */
  private ContextWrapper contextWrapper;
  private boolean hasBaseContext;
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
    // On the first attach the wrapper is still null and this passes; if a wrapper exists whose
    // activity differs from the one passed in, this fails with the message shown.
    Preconditions.checkState((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // True only when the getContext fix flag is disabled; getContext then keeps returning the
      // wrapper after the fragment loses its host, instead of null.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public Context getContext() {
    if ((super.getContext() == null) && (!hasBaseContext)) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    if (!injected) {
      // Set before the call, so a second attach callback or a failed injection never triggers
      // another attempt; the component comes from this object, and the final cast requires the
      // instance to be a PushNotificationSettingFragment.
      injected = true;
      ((PushNotificationSettingFragment_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPushNotificationSettingFragment((jp.co.valvilio.carlifeapp.other.pushNotificationSetting.PushNotificationSettingFragment)UnsafeCasts.unsafeCast(this));
    }
  }
}
