/*
 * Inflates or wraps one unclaimed-item row and exposes its nine child views: a claim button, point
 * value and label, date value and label, an instruction text, a point container, a title and an
 * image. Both inflate overloads end in bind, which looks up each view by ID in a fixed order and
 * stops at the first one missing. That failure becomes a NullPointerException naming the resource,
 * so a constructed binding always holds all nine views and its ConstraintLayout root.
 */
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; it does not fill in text, images or listeners, which is left to the code
 * that owns the row.
 */
public final class RakutenrewardUiUnclaimRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton rakutenrewardClaimbutton;

  @NonNull
  public final TextView rakutenrewardClaimpoint;

  @NonNull
  public final TextView rakutenrewardClaimpointLabel;

  @NonNull
  public final TextView rakutenrewardUnclaimDate;

  @NonNull
  public final TextView rakutenrewardUnclaimDateLabel;

  @NonNull
  public final TextView rakutenrewardUnclaimInstruction;

  @NonNull
  public final LinearLayout rakutenrewardUnclaimPointLayout;

  @NonNull
  public final TextView rakutenrewardUnclaimTitle;

  @NonNull
  public final ImageView rakutenrewardUnclaimimage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private RakutenrewardUiUnclaimRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton rakutenrewardClaimbutton,
      @NonNull TextView rakutenrewardClaimpoint, @NonNull TextView rakutenrewardClaimpointLabel,
      @NonNull TextView rakutenrewardUnclaimDate,
      @NonNull TextView rakutenrewardUnclaimDateLabel,
      @NonNull TextView rakutenrewardUnclaimInstruction,
      @NonNull LinearLayout rakutenrewardUnclaimPointLayout,
      @NonNull TextView rakutenrewardUnclaimTitle, @NonNull ImageView rakutenrewardUnclaimimage) {
    this.rootView = rootView;
    this.rakutenrewardClaimbutton = rakutenrewardClaimbutton;
    this.rakutenrewardClaimpoint = rakutenrewardClaimpoint;
    this.rakutenrewardClaimpointLabel = rakutenrewardClaimpointLabel;
    this.rakutenrewardUnclaimDate = rakutenrewardUnclaimDate;
    this.rakutenrewardUnclaimDateLabel = rakutenrewardUnclaimDateLabel;
    this.rakutenrewardUnclaimInstruction = rakutenrewardUnclaimInstruction;
    this.rakutenrewardUnclaimPointLayout = rakutenrewardUnclaimPointLayout;
    this.rakutenrewardUnclaimTitle = rakutenrewardUnclaimTitle;
    this.rakutenrewardUnclaimimage = rakutenrewardUnclaimimage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiUnclaimRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiUnclaimRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated row root rather than parent, which bind needs; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.rakutenrewardUiUnclaimRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiUnclaimRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id before searching, so a break leaves id naming exactly the view
    // that was not found.
    missingId: {
      id = R.id.rakutenrewardClaimbutton;
      // findChildViewById searches the root's descendants, not the root itself; a null result, or
      // a view of the wrong type causing a ClassCastException, stops binding.
      AppCompatButton rakutenrewardClaimbutton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardClaimbutton == null) {
        break missingId;
      }

      id = R.id.rakutenrewardClaimpoint;
      TextView rakutenrewardClaimpoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardClaimpoint == null) {
        break missingId;
      }

      id = R.id.rakutenrewardClaimpointLabel;
      TextView rakutenrewardClaimpointLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardClaimpointLabel == null) {
        break missingId;
      }

      id = R.id.rakutenrewardUnclaimDate;
      TextView rakutenrewardUnclaimDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimDate == null) {
        break missingId;
      }

      id = R.id.rakutenrewardUnclaimDateLabel;
      TextView rakutenrewardUnclaimDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimDateLabel == null) {
        break missingId;
      }

      id = R.id.rakutenrewardUnclaimInstruction;
      TextView rakutenrewardUnclaimInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimInstruction == null) {
        break missingId;
      }

      id = R.id.rakutenrewardUnclaimPointLayout;
      LinearLayout rakutenrewardUnclaimPointLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimPointLayout == null) {
        break missingId;
      }

      id = R.id.rakutenrewardUnclaimTitle;
      TextView rakutenrewardUnclaimTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimTitle == null) {
        break missingId;
      }

      id = R.id.rakutenrewardUnclaimimage;
      ImageView rakutenrewardUnclaimimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimimage == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views; the root is cast to
      // ConstraintLayout, so another root element type throws here.
      return new RakutenrewardUiUnclaimRowBinding((ConstraintLayout) rootView,
          rakutenrewardClaimbutton, rakutenrewardClaimpoint, rakutenrewardClaimpointLabel,
          rakutenrewardUnclaimDate, rakutenrewardUnclaimDateLabel, rakutenrewardUnclaimInstruction,
          rakutenrewardUnclaimPointLayout, rakutenrewardUnclaimTitle, rakutenrewardUnclaimimage);
    }
    // For example, if the row has no title view, the first seven lookups pass, id holds the
    // title's ID at the break, and getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
