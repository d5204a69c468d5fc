/*
 * View binding for the consent dialog. inflate builds the layout without a parent, finds each
 * required child by id, and returns the root and four views, so callers get non-null fields or an
 * exception.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.valvilio.gap.ads.mission_core.R;

/**
 * Consent dialog layout: the terms page and the agree / cancel buttons.
 */
public final class ConsentDialogBinding {
  public final LinearLayout rootView;

  public final WebView webView;

  public final ProgressBar progressBar;

  public final Button agreeButton;

  public final Button cancelButton;

  private ConsentDialogBinding(LinearLayout rootView, WebView webView, ProgressBar progressBar,
      Button agreeButton, Button cancelButton) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConsentDialogBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and attachToRoot false, so the caller must add
    // getRoot() to a dialog or container itself.
    View view = inflater.inflate(R.layout.rakutenreward_core_consent_dialog, null, false);
    // id is set before each lookup, so when a view is missing it still holds that view's id for
    // the error message.
    int id = R.id.rakutenreward_consent_webview;
    WebView webView = ViewBindings.findChildViewById(view, id);
    if (webView != null) {
      id = R.id.rakutenreward_consent_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar != null) {
        id = R.id.rakutenreward_consent_agree;
        Button agreeButton = ViewBindings.findChildViewById(view, id);
        if (agreeButton != null) {
          id = R.id.rakutenreward_consent_cancel;
          Button cancelButton = ViewBindings.findChildViewById(view, id);
          if (cancelButton != null) {
            // The root view is cast to LinearLayout; any other root type throws
            // ClassCastException.
            return new ConsentDialogBinding((LinearLayout) view, webView, progressBar, agreeButton,
                cancelButton);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
