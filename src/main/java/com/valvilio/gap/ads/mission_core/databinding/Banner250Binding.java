/*
 * Inflates the 250 banner layout and binds its error text and icon, loading bar, header and custom
 * web view. The first required child it cannot find aborts the call with a NullPointerException
 * that names it. The header is an included view whose own children are checked by
 * AdBannerBinding.bind.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView;

import androidx.viewbinding.ViewBindings;

public final class Banner250Binding {
  public final ConstraintLayout rootView;

  public final TextView errorText;

  public final ImageView errorIcon;

  public final ProgressBar loadingBar;

  public final AdBannerBinding topLayout;

  public final RewardSDKCustomWebView webView;

  public Banner250Binding(ConstraintLayout rootView, TextView errorText, ImageView errorIcon,
      ProgressBar loadingBar, AdBannerBinding topLayout, RewardSDKCustomWebView webView) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.errorIcon = errorIcon;
    this.loadingBar = loadingBar;
    this.topLayout = topLayout;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static Banner250Binding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent supplies layout parameters for the root, but attachToRoot is false, so the caller
    // adds getRoot() to parent itself.
    View view = inflater.inflate(R.layout.rakutenreward_core_banner_250, parent, false);
    int id = R.id.rakutenreward_banner_250_error;
    TextView errorText = ViewBindings.findChildViewById(view, id);
    if (errorText != null) {
      id = R.id.rakutenreward_banner_250_error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(view, id);
      if (errorIcon != null) {
        id = R.id.rakutenreward_banner_250_loading;
        ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
        if (loadingBar != null) {
          id = R.id.rakutenreward_banner_250_top_layout;
          View topLayout = ViewBindings.findChildViewById(view, id);
          if (topLayout != null) {
            // bind runs before the web view lookup and throws its own exception, naming a header
            // child, if any of the header's three children is missing.
            AdBannerBinding castView = AdBannerBinding.bind(topLayout);
            id = R.id.rakutenreward_banner_250_webview;
            RewardSDKCustomWebView webView = ViewBindings.findChildViewById(view, id);
            if (webView != null) {
              // The cast assumes the root is a ConstraintLayout.
              return new Banner250Binding((ConstraintLayout) view, errorText, errorIcon, loadingBar,
                  castView, webView);
            }
          }
        }
      }
    }
    // getResourceName returns the package:type/entry form, so a missing loading bar gives a
    // message that ends with that bar's full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
