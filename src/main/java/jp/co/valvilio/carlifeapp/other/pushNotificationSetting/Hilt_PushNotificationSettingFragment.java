package jp.co.valvilio.carlifeapp.other.pushNotificationSetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import pushnotificationsettinginjection.PushNotificationSettingFragment_GeneratedInjector;

import x8.g_2;

import z8.c_2;
import z8.d_2;
import z8.e_2;

/**
 * Base class for this fragment; holds one context wrapper and injects dependencies once per
 * instance, on whichever onAttach overload runs.
 */
public abstract class Hilt_PushNotificationSettingFragment extends RakutenCarNavigationFragment {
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
    // A retained fragment reattached to a new activity would keep a wrapper around the old one, so
    // a different activity here fails the check.
    d_2.d((contextWrapper == null) || (g_2.d(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so views inflated by this fragment see the wrapped context, not the
    // raw host context.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Built only once; later attaches reuse the same wrapper, which is why the activity check
      // above guards against a changed host.
      contextWrapper = g_2.b(super.getContext(), this);
      hasBaseContext = t8.a_2.a(super.getContext());
    }
  }
  
  @Override
  public Context getContext() {
    // Before any attach, with no base context recorded, this returns null rather than building a
    // wrapper around a null context.
    if ((super.getContext() == null) && (!hasBaseContext)) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    // The flag is set before injecting, so a second onAttach call never injects twice.
    if (!injected) {
      injected = true;
      ((PushNotificationSettingFragment_GeneratedInjector)((c_2)e_2.a(this)).generatedComponent()).injectPushNotificationSettingFragment((jp.co.valvilio.carlifeapp.other.pushNotificationSetting.PushNotificationSettingFragment)e_2.a(this));
    }
  }
}
