/*
 * Inflates or wraps the unclaimed header layout, whose LinearLayout root holds a
 * FragmentContainerView for a current-points fragment. Both inflate overloads finish in bind,
 * which resolves the container by ID and throws NullPointerException naming the ID if it is
 * missing, so a successfully built binding never holds a null view.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;


import androidx.viewbinding.ViewBindings;

public final class RakutenrewardUiUnclaimHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView rakutenrewardCurrentpointFragmentComponent;

  private RakutenrewardUiUnclaimHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView rakutenrewardCurrentpointFragmentComponent) {
    this.rootView = rootView;
    this.rakutenrewardCurrentpointFragmentComponent = rakutenrewardCurrentpointFragmentComponent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiUnclaimHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiUnclaimHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies parent's layout params while returning the
    // inflated root for bind; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rakutenrewardUiUnclaimHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiUnclaimHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id set to the lookup that failed, which the code
    // after the block turns into an error message.
    missingId: {
      id = R.id.rakutenrewardCurrentpointFragmentComponent;
      FragmentContainerView rakutenrewardCurrentpointFragmentComponent = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardCurrentpointFragmentComponent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type throws
      // ClassCastException.
      return new RakutenrewardUiUnclaimHeaderBinding((LinearLayout) rootView,
          rakutenrewardCurrentpointFragmentComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
