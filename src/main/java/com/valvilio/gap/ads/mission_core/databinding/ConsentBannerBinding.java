/*
 * Inflates the consent banner and confirms that its close icon and show button exist, but keeps
 * only the root and the close button.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;


import androidx.viewbinding.ViewBindings;

public final class ConsentBannerBinding {
  public final RelativeLayout rootView;

  public final ImageView closeButton;

  public ConsentBannerBinding(RelativeLayout rootView, ImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ConsentBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The view is not attached to parent; the caller adds getRoot() where needed.
    View view = inflater.inflate(R.layout.rakutenreward_core_consent_banner, parent, false);
    int id = R.id.rakutenreward_consent_banner_close;
    ImageView closeButton = ViewBindings.findChildViewById(view, id);
    if (closeButton != null) {
      id = R.id.rakutenreward_consent_banner_show;
      // The show button is looked up only as a presence check and is dropped once found.
      AppCompatTextView showButton = ViewBindings.findChildViewById(view, id);
      if (showButton != null) {
        // The cast requires a RelativeLayout root.
        return new ConsentBannerBinding((RelativeLayout) view, closeButton);
      }
    }
    // id holds the close or show id, whichever lookup failed first.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
