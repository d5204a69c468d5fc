package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import k1.a_2;

/**
 * Plain view binding for the mission details layout, with no data variables; the root LinearLayout
 * also serves as the details layout.
 */
public final class RakutenrewardUiMissionDetailsBinding {
  @NonNull
  public final ImageView rakutenrewardDetailsClose;

  @NonNull
  public final TextView rakutenrewardDetailsConditions;

  @NonNull
  public final TextView rakutenrewardDetailsDesc;

  @NonNull
  public final LinearLayout rakutenrewardDetailsLayout;

  @NonNull
  public final TextView rakutenrewardDetailsTitle;

  @NonNull
  private final LinearLayout rootView;

  private RakutenrewardUiMissionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rakutenrewardDetailsClose, @NonNull TextView rakutenrewardDetailsConditions,
      @NonNull TextView rakutenrewardDetailsDesc, @NonNull LinearLayout rakutenrewardDetailsLayout,
      @NonNull TextView rakutenrewardDetailsTitle) {
    this.rootView = rootView;
    this.rakutenrewardDetailsClose = rakutenrewardDetailsClose;
    this.rakutenrewardDetailsConditions = rakutenrewardDetailsConditions;
    this.rakutenrewardDetailsDesc = rakutenrewardDetailsDesc;
    this.rakutenrewardDetailsLayout = rakutenrewardDetailsLayout;
    this.rakutenrewardDetailsTitle = rakutenrewardDetailsTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiMissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiMissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that bind runs on the new root itself; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.missionDetails, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiMissionDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each lookup stores its id before checking, so after a break id names the view that was
    // missing.
    missingId: {
      id = R.id.detailsClose;
      ImageView rakutenrewardDetailsClose = (ImageView) a_2.a(rootView, id);
      if (rakutenrewardDetailsClose == null) {
        break missingId;
      }

      id = R.id.detailsConditions;
      TextView rakutenrewardDetailsConditions = (TextView) a_2.a(rootView, id);
      if (rakutenrewardDetailsConditions == null) {
        break missingId;
      }

      id = R.id.detailsDesc;
      TextView rakutenrewardDetailsDesc = (TextView) a_2.a(rootView, id);
      if (rakutenrewardDetailsDesc == null) {
        break missingId;
      }

      // The root itself is the details layout, so no lookup is needed; a root that is not a
      // LinearLayout fails this cast.
      LinearLayout rakutenrewardDetailsLayout = (LinearLayout) rootView;

      id = R.id.detailsTitle;
      TextView rakutenrewardDetailsTitle = (TextView) a_2.a(rootView, id);
      if (rakutenrewardDetailsTitle == null) {
        break missingId;
      }

      return new RakutenrewardUiMissionDetailsBinding((LinearLayout) rootView,
          rakutenrewardDetailsClose, rakutenrewardDetailsConditions, rakutenrewardDetailsDesc,
          rakutenrewardDetailsLayout, rakutenrewardDetailsTitle);
    }
    // Turns the id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
