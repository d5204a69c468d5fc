/*
 * Turns a row layout holding an image and a text into a binding with one field for each. It takes
 * the same path: inflate builds the tree, bind finds both children by id or throws naming the
 * first one missing, and only then is the object built.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class RakutenrewardUiMorelistRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rakutenrewardMoreButton;

  @NonNull
  public final TextView rakutenrewardMoreTitle;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private RakutenrewardUiMorelistRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rakutenrewardMoreButton, @NonNull TextView rakutenrewardMoreTitle) {
    this.rootView = rootView;
    this.rakutenrewardMoreButton = rakutenrewardMoreButton;
    this.rakutenrewardMoreTitle = rakutenrewardMoreTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiMorelistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiMorelistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done on the next step, so the
    // value returned is the row itself. If attachToParent is true with a null parent, addView
    // fails.
    View root = inflater.inflate(R.layout.rakutenreward_ui_morelist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiMorelistRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // If the button lookup fails, the title is never searched for, so the message names only the
    // button's id.
    missingId: {
      id = R.id.rakutenreward_more_button;
      ImageView rakutenrewardMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMoreButton == null) {
        break missingId;
      }

      id = R.id.rakutenreward_more_title;
      TextView rakutenrewardMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMoreTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws.
      return new RakutenrewardUiMorelistRowBinding((ConstraintLayout) rootView,
          rakutenrewardMoreButton, rakutenrewardMoreTitle);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
