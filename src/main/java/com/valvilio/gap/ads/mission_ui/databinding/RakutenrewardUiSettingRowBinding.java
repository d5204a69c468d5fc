/*
 * Gives typed access to the R.layout.settingRow layout, a RelativeLayout root with a TextView and
 * a SwitchCompat. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, and delegate to bind. bind finds each child by id and builds the instance only when both
 * exist, throwing otherwise, so the fields are never null.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;


import androidx.viewbinding.ViewBindings;

public final class RakutenrewardUiSettingRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rakutenrewardMoreTitle;

  @NonNull
  public final SwitchCompat rakutenrewardSettingswitch;

  private RakutenrewardUiSettingRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rakutenrewardMoreTitle,
      @NonNull SwitchCompat rakutenrewardSettingswitch) {
    this.rootView = rootView;
    this.rakutenrewardMoreTitle = rakutenrewardMoreTitle;
    this.rakutenrewardSettingswitch = rakutenrewardSettingswitch;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiSettingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the row detached; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater's attach flag false makes it return the row root instead of the parent,
    // which the cast in bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.settingRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiSettingRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id always holds the last lookup tried; e.g. if the title is found but the switch is not, the
    // message names R.id.rakutenrewardSettingswitch.
    missingId: {
      id = R.id.rakutenrewardMoreTitle;
      TextView rakutenrewardMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMoreTitle == null) {
        break missingId;
      }

      id = R.id.rakutenrewardSettingswitch;
      SwitchCompat rakutenrewardSettingswitch = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardSettingswitch == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new RakutenrewardUiSettingRowBinding((RelativeLayout) rootView,
          rakutenrewardMoreTitle, rakutenrewardSettingswitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
