/*
 * Inflates or wraps the unclaimed sort layout, keeping its ConstraintLayout root and one TextView
 * for the sort control. Both inflate overloads end in bind, which looks the TextView up by ID and
 * throws NullPointerException naming the missing ID, so every constructed binding holds both
 * views.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBindings;

public final class RakutenrewardUiUnclaimSortBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rakutenrewardUnclaimSort;

  private RakutenrewardUiUnclaimSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rakutenrewardUnclaimSort) {
    this.rootView = rootView;
    this.rakutenrewardUnclaimSort = rakutenrewardUnclaimSort;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiUnclaimSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiUnclaimSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false still takes layout params from parent and returns the new root for bind;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rakutenrewardUiUnclaimSort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiUnclaimSortBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, letting the code after the block report which
    // ID was missing.
    missingId: {
      id = R.id.rakutenrewardUnclaimSort;
      TextView rakutenrewardUnclaimSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimSort == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new RakutenrewardUiUnclaimSortBinding((ConstraintLayout) rootView,
          rakutenrewardUnclaimSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
