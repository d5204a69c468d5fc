package jp.co.valvilio.carlifeapp.shop.washDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

import washdetailinjection.WashDetailFragment_GeneratedInjector;

import x8.g_2;

import z8.c_2;
import z8.d_2;
import z8.e_2;

/**
 * Base class for this fragment; keeps one context wrapper and injects once, whichever onAttach
 * overload runs.
 */
public abstract class Hilt_WashDetailFragment extends RakutenCarNavigationFragment {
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
    // Reattaching to a different activity fails this check, because the first wrapper is kept and
    // reused.
    d_2.d((contextWrapper == null) || (g_2.d(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the wrapped context through this cloned inflater.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Only set while the field is null; later calls reuse this wrapper.
      contextWrapper = g_2.b(super.getContext(), this);
      hasBaseContext = t8.a_2.a(super.getContext());
    }
  }
  
  @Override
  public Context getContext() {
    // Null is returned before attach when no base context was recorded, so no wrapper is built.
    if ((super.getContext() == null) && (!hasBaseContext)) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  protected void inject() {
    // The flag is set first, so injection happens at most once per instance.
    if (!injected) {
      injected = true;
      ((WashDetailFragment_GeneratedInjector)((c_2)e_2.a(this)).generatedComponent()).injectWashDetailFragment((jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailFragment)e_2.a(this));
    }
  }
}
