/*
 * Turns one list row layout into an object whose public fields point at its sixteen child views,
 * so callers can fill the row without repeated lookups. The two inflate overloads build the view
 * tree from the row layout resource and pass its root to bind. bind finds every child by id and
 * throws if any is absent, so a binding never exists with an empty field. The root view must be a
 * ConstraintLayout, because bind casts it to one. Each instance holds only these view references,
 * all fixed when it is built.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class RakutenrewardUiMissionListRowBinding {
  /**
   * The row's root, kept private and reached through getRoot, so the public fields list only the
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addtional;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView rakutenrewardMissionCaption;

  @NonNull
  public final TextView rakutenrewardMissionDescription;

  @NonNull
  public final LinearLayout rakutenrewardMissionDetailsLayout;

  @NonNull
  public final ImageView rakutenrewardMissionIcon;

  @NonNull
  public final TextView rakutenrewardMissionIsCompleted;

  @NonNull
  public final TextView rakutenrewardMissionIsTry;

  @NonNull
  public final ProgressBar rakutenrewardMissionProgress;

  @NonNull
  public final ImageView rakutenrewardMissionProgressComplete;

  @NonNull
  public final FrameLayout rakutenrewardMissionProgressCompleteLayout;

  @NonNull
  public final TextView rakutenrewardMissionProgressTimes;

  @NonNull
  public final TextView rakutenrewardPoint;

  @NonNull
  public final LinearLayout rakutenrewardPointDetailsLayout;

  @NonNull
  public final TextView rakutenrewardPointLabel;

  @NonNull
  public final TextView till;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * child; the constructor itself checks nothing and only stores the references.
   */
  private RakutenrewardUiMissionListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addtional, @NonNull TextView condition,
      @NonNull TextView rakutenrewardMissionCaption,
      @NonNull TextView rakutenrewardMissionDescription,
      @NonNull LinearLayout rakutenrewardMissionDetailsLayout,
      @NonNull ImageView rakutenrewardMissionIcon,
      @NonNull TextView rakutenrewardMissionIsCompleted,
      @NonNull TextView rakutenrewardMissionIsTry, @NonNull ProgressBar rakutenrewardMissionProgress,
      @NonNull ImageView rakutenrewardMissionProgressComplete,
      @NonNull FrameLayout rakutenrewardMissionProgressCompleteLayout,
      @NonNull TextView rakutenrewardMissionProgressTimes, @NonNull TextView rakutenrewardPoint,
      @NonNull LinearLayout rakutenrewardPointDetailsLayout,
      @NonNull TextView rakutenrewardPointLabel, @NonNull TextView till) {
    this.rootView = rootView;
    this.addtional = addtional;
    this.condition = condition;
    this.rakutenrewardMissionCaption = rakutenrewardMissionCaption;
    this.rakutenrewardMissionDescription = rakutenrewardMissionDescription;
    this.rakutenrewardMissionDetailsLayout = rakutenrewardMissionDetailsLayout;
    this.rakutenrewardMissionIcon = rakutenrewardMissionIcon;
    this.rakutenrewardMissionIsCompleted = rakutenrewardMissionIsCompleted;
    this.rakutenrewardMissionIsTry = rakutenrewardMissionIsTry;
    this.rakutenrewardMissionProgress = rakutenrewardMissionProgress;
    this.rakutenrewardMissionProgressComplete = rakutenrewardMissionProgressComplete;
    this.rakutenrewardMissionProgressCompleteLayout = rakutenrewardMissionProgressCompleteLayout;
    this.rakutenrewardMissionProgressTimes = rakutenrewardMissionProgressTimes;
    this.rakutenrewardPoint = rakutenrewardPoint;
    this.rakutenrewardPointDetailsLayout = rakutenrewardPointDetailsLayout;
    this.rakutenrewardPointLabel = rakutenrewardPointLabel;
    this.till = till;
  }

  /**
   * Returns the exact view that was given to bind, which is the view to add to a parent or hand
   * back as the row.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout parameters declared on the layout's root, so
   * the caller must size the row when adding it.
   */
  @NonNull
  public static RakutenrewardUiMissionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiMissionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attaching is requested; parent only supplies
    // layout parameters. This keeps the return value as the row root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.rakutenreward_ui_mission_list_row, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose descendants carry the expected ids, for example a row inflated elsewhere
   * from the same layout. The lookups search below rootView, not rootView itself.
   */
  @NonNull
  public static RakutenrewardUiMissionListRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each break jumps past this block with id still holding the lookup that failed. Only a pass
    // in which every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.addtional;
      TextView addtional = ViewBindings.findChildViewById(rootView, id);
      if (addtional == null) {
        break missingId;
      }

      id = R.id.condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_caption;
      TextView rakutenrewardMissionCaption = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionCaption == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_description;
      TextView rakutenrewardMissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionDescription == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_details_layout;
      LinearLayout rakutenrewardMissionDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionDetailsLayout == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_icon;
      ImageView rakutenrewardMissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionIcon == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_is_completed;
      TextView rakutenrewardMissionIsCompleted = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionIsCompleted == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_is_try;
      TextView rakutenrewardMissionIsTry = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionIsTry == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_progress;
      ProgressBar rakutenrewardMissionProgress = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionProgress == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_progress_complete;
      ImageView rakutenrewardMissionProgressComplete = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionProgressComplete == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_progress_complete_layout;
      FrameLayout rakutenrewardMissionProgressCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionProgressCompleteLayout == null) {
        break missingId;
      }

      id = R.id.rakutenreward_mission_progress_times;
      TextView rakutenrewardMissionProgressTimes = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMissionProgressTimes == null) {
        break missingId;
      }

      id = R.id.rakutenreward_point;
      TextView rakutenrewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPoint == null) {
        break missingId;
      }

      id = R.id.rakutenreward_point_details_layout;
      LinearLayout rakutenrewardPointDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPointDetailsLayout == null) {
        break missingId;
      }

      id = R.id.rakutenreward_point_label;
      TextView rakutenrewardPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPointLabel == null) {
        break missingId;
      }

      id = R.id.till;
      TextView till = ViewBindings.findChildViewById(rootView, id);
      if (till == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed. It throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new RakutenrewardUiMissionListRowBinding((ConstraintLayout) rootView, addtional,
          condition, rakutenrewardMissionCaption, rakutenrewardMissionDescription,
          rakutenrewardMissionDetailsLayout, rakutenrewardMissionIcon,
          rakutenrewardMissionIsCompleted, rakutenrewardMissionIsTry, rakutenrewardMissionProgress,
          rakutenrewardMissionProgressComplete, rakutenrewardMissionProgressCompleteLayout,
          rakutenrewardMissionProgressTimes, rakutenrewardPoint, rakutenrewardPointDetailsLayout,
          rakutenrewardPointLabel, till);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. For example, if only the condition child is missing, the message ends with the name
    // of R.id.condition. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
