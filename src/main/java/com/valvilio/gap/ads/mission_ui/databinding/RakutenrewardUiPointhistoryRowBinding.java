/*
 * Gives typed access to the R.layout.pointhistoryRow layout, whose root is a LinearLayout holding
 * three TextViews. Both inflate overloads inflate the layout unattached, add it to the parent only
 * on request, then pass the root to bind. bind resolves each child by id and is the only caller of
 * the private constructor, so every field is non-null once an instance exists.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBindings;

public final class RakutenrewardUiPointhistoryRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rakutenrewardPointhistoryMonth;

  @NonNull
  public final TextView rakutenrewardPointhistoryPoint;

  @NonNull
  public final TextView rakutenrewardPointhistoryPointtitle;

  private RakutenrewardUiPointhistoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rakutenrewardPointhistoryMonth,
      @NonNull TextView rakutenrewardPointhistoryPoint,
      @NonNull TextView rakutenrewardPointhistoryPointtitle) {
    this.rootView = rootView;
    this.rakutenrewardPointhistoryMonth = rakutenrewardPointhistoryMonth;
    this.rakutenrewardPointhistoryPoint = rakutenrewardPointhistoryPoint;
    this.rakutenrewardPointhistoryPointtitle = rakutenrewardPointhistoryPointtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiPointhistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean nothing is attached; the caller adds getRoot() wherever it
    // needs the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiPointhistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the inflated root rather than the parent, which
    // is the view bind must receive; the parent still supplies layout params. Passing true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.pointhistoryRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiPointhistoryRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id holding the lookup that failed. For example, if the month view is found
    // but the point view is not, id is R.id.rakutenrewardPointhistoryPoint and the message names
    // that resource.
    missingId: {
      id = R.id.rakutenrewardPointhistoryMonth;
      TextView rakutenrewardPointhistoryMonth = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPointhistoryMonth == null) {
        break missingId;
      }

      id = R.id.rakutenrewardPointhistoryPoint;
      TextView rakutenrewardPointhistoryPoint = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPointhistoryPoint == null) {
        break missingId;
      }

      id = R.id.rakutenrewardPointhistoryPointtitle;
      TextView rakutenrewardPointhistoryPointtitle = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPointhistoryPointtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new RakutenrewardUiPointhistoryRowBinding((LinearLayout) rootView,
          rakutenrewardPointhistoryMonth, rakutenrewardPointhistoryPoint,
          rakutenrewardPointhistoryPointtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
