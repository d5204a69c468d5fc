/*
 * Gives typed access to the R.layout.rewardButton layout, a FrameLayout root holding a BadgeView
 * and an ImageButton. inflate inflates unattached, adds the root to the parent only when asked,
 * then calls bind. bind looks up both children by id and constructs the instance only when both
 * are present, so neither field is ever null.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.gap.ads.mission_ui.ui.reward.helpers.BadgeView;

import androidx.viewbinding.ViewBindings;

public final class RakutenrewardUiRewardButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ImageButton btnReward;

  private RakutenrewardUiRewardButtonBinding(@NonNull FrameLayout rootView,
      @NonNull BadgeView badgeView, @NonNull ImageButton btnReward) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.btnReward = btnReward;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiRewardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiRewardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the returned view as the layout root that bind casts to
    // FrameLayout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rewardButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiRewardButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if both children are missing the exception names R.id.badgeView.
      id = R.id.badgeView;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.btnReward;
      ImageButton btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new RakutenrewardUiRewardButtonBinding((FrameLayout) rootView, badgeView, btnReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
