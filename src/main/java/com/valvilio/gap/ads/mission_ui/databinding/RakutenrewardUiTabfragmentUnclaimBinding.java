/*
 * Inflates or wraps the unclaimed-list tab layout and keeps typed references to its
 * ConstraintLayout root and its single RecyclerView. Both inflate overloads end in bind, which
 * looks the list up by ID and throws if it is absent, so an instance only ever exists with both
 * views present.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBindings;

public final class RakutenrewardUiTabfragmentUnclaimBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rakutenrewardUnclaimlist;

  private RakutenrewardUiTabfragmentUnclaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rakutenrewardUnclaimlist) {
    this.rootView = rootView;
    this.rakutenrewardUnclaimlist = rakutenrewardUnclaimlist;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiTabfragmentUnclaimBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiTabfragmentUnclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and it returns
    // the new root rather than parent, which bind needs; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.rakutenrewardUiTabfragmentUnclaim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiTabfragmentUnclaimBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the ID that was not
    // found, so the shared error path below can name it.
    missingId: {
      id = R.id.rakutenrewardUnclaimlist;
      RecyclerView rakutenrewardUnclaimlist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimlist == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new RakutenrewardUiTabfragmentUnclaimBinding((ConstraintLayout) rootView,
          rakutenrewardUnclaimlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
