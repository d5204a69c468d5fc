/*
 * Inflates the login web view screen and returns its root with the close button, progress bar and
 * web view, throwing if any of the three is absent.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;


import androidx.viewbinding.ViewBindings;

public final class AuthLoginWebViewBinding {
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  public final ContentLoadingProgressBar progressBar;

  public final WebView webView;

  public AuthLoginWebViewBinding(LinearLayout rootView, ImageButton closeButton,
      ContentLoadingProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AuthLoginWebViewBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not applied and nothing is
    // attached, so the caller must place getRoot() into a window or hierarchy itself.
    View view = inflater.inflate(R.layout.activity_auth_login_web_view, null, false);
    // id is reassigned before each lookup so that, on failure, the message below names whichever
    // of the three views was missing first.
    int id = R.id.rakutenreward_core_btn_close;
    ImageButton closeButton = ViewBindings.findChildViewById(view, id);
    if (closeButton != null) {
      id = R.id.rakutenreward_core_progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar != null) {
        id = R.id.rakutenreward_core_web_view;
        WebView webView = ViewBindings.findChildViewById(view, id);
        if (webView != null) {
          // The cast requires the layout's root to be a LinearLayout.
          return new AuthLoginWebViewBinding((LinearLayout) view, closeButton, progressBar, webView);
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
