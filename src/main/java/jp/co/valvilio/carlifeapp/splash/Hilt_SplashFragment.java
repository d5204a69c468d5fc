package jp.co.valvilio.carlifeapp.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import splashinjection.SplashFragment_GeneratedInjector;

import x8.g_2;

import z8.c_2;
import z8.d_2;
import z8.e_2;

/**
 * Base class for this fragment; one context wrapper and a single injection per instance, from
 * either onAttach overload.
 */
public abstract class Hilt_SplashFragment extends RakutenCarNavigationFragment {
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
    // The wrapper from the first attach is kept, so reattaching to another activity is rejected.
    d_2.d((contextWrapper == null) || (g_2.d(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the wrapped context through the cloned inflater.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Only built while null; later calls keep the first wrapper.
      contextWrapper = g_2.b(super.getContext(), this);
      hasBaseContext = t8.a_2.a(super.getContext());
    }
  }
  
  @Override
  public Context getContext() {
    // With no attached context and no recorded base context, null is returned.
    if ((super.getContext() == null) && (!hasBaseContext)) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    // The flag goes up first, limiting injection to once per instance.
    if (!injected) {
      injected = true;
      ((SplashFragment_GeneratedInjector)((c_2)e_2.a(this)).generatedComponent()).injectSplashFragment((jp.co.valvilio.carlifeapp.splash.SplashFragment)e_2.a(this));
    }
  }
}
