/*
 * Wraps an existing banner header view, checking that its claim, close and mission-complete
 * children exist, and keeps only the root and the close button.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBindings;

public final class AdBannerBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeButton;

  public AdBannerBinding(ConstraintLayout rootView, ImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first null. id holds the id currently being
   * looked up, so the exception names the first missing child; a missing close button, for
   * instance, reports the close button's id.
   */
  public static AdBannerBinding bind(View rootView) {
    int id = R.id.rakutenreward_ad_banner_claim;
    TextView claimButton = ViewBindings.findChildViewById(rootView, id);
    if (claimButton != null) {
      id = R.id.rakutenreward_ad_banner_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton != null) {
        id = R.id.rakutenreward_ad_banner_mission_complete;
        TextView mission = ViewBindings.findChildViewById(rootView, id);
        if (mission != null) {
          // Assumes the root is a ConstraintLayout; any other view type fails here with a
          // ClassCastException.
          return new AdBannerBinding((ConstraintLayout) rootView, closeButton);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
