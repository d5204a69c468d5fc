/*
 * Runs the same inflate-and-check sequence as the 250 banner, against the 50 banner layout and its
 * ids. Error text, error icon, loading bar, header and web view are required in that order, and
 * the first missing one aborts with a NullPointerException naming it.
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

public final class Banner50Binding {
  public final ConstraintLayout rootView;

  public final TextView errorText;

  public final ImageView errorIcon;

  public final ProgressBar loadingBar;

  public final AdBannerBinding topLayout;

  public final RewardSDKCustomWebView webView;

  public Banner50Binding(ConstraintLayout rootView, TextView errorText, ImageView errorIcon,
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

  public static Banner50Binding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the inflated view is not yet in parent; parent, which may be null,
    // only shapes the root's layout parameters.
    View view = inflater.inflate(R.layout.rakutenreward_core_banner_50, parent, false);
    int id = R.id.rakutenreward_banner_50_error;
    TextView errorText = ViewBindings.findChildViewById(view, id);
    if (errorText != null) {
      id = R.id.rakutenreward_banner_50_error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(view, id);
      if (errorIcon != null) {
        id = R.id.rakutenreward_banner_50_loading;
        ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
        if (loadingBar != null) {
          id = R.id.rakutenreward_banner_50_top_layout;
          // The header is found as a plain View and then wrapped by AdBannerBinding.bind, which
          // validates its own children and casts it to ConstraintLayout.
          View topLayout = ViewBindings.findChildViewById(view, id);
          if (topLayout != null) {
            AdBannerBinding castView = AdBannerBinding.bind(topLayout);
            // id moves on only after bind succeeds, so a header failure never reports the web view
            // id.
            id = R.id.rakutenreward_banner_50_webview;
            RewardSDKCustomWebView webView = ViewBindings.findChildViewById(view, id);
            if (webView != null) {
              // The returned binding keeps castView, not the raw header view.
              return new Banner50Binding((ConstraintLayout) view, errorText, errorIcon, loadingBar,
                  castView, webView);
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
