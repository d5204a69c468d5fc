/*
 * Holds view-binding references for the poikatsu tab: a fragment container, a progress bar and a
 * custom web view under a ConstraintLayout root. inflate inflates the layout, adds it to the
 * parent itself when asked, and then calls bind. bind finds each required view by ID and builds
 * the instance only when all three exist. It uses ViewBindings rather than data binding, so it
 * keeps no dirty state or variables.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView;

import androidx.viewbinding.ViewBindings;

public final class RakutenrewardUiTabfragmentPoikatsuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView rakutenrewardCurrentpointFragmentComponent;

  @NonNull
  public final ProgressBar rakutenrewardPoikatsuProgress;

  @NonNull
  public final RewardSDKCustomWebView rakutenrewardPoikatsuWebview;

  @NonNull
  public static RakutenrewardUiTabfragmentPoikatsuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiTabfragmentPoikatsuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from that
    // parent; the add happens on the next line instead. Passing true for attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.rakutenreward_ui_tabfragment_poikatsu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private RakutenrewardUiTabfragmentPoikatsuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView rakutenrewardCurrentpointFragmentComponent,
      @NonNull ProgressBar rakutenrewardPoikatsuProgress,
      @NonNull RewardSDKCustomWebView rakutenrewardPoikatsuWebview) {
    this.rootView = rootView;
    this.rakutenrewardCurrentpointFragmentComponent = rakutenrewardCurrentpointFragmentComponent;
    this.rakutenrewardPoikatsuProgress = rakutenrewardPoikatsuProgress;
    this.rakutenrewardPoikatsuWebview = rakutenrewardPoikatsuWebview;
  }

  @NonNull
  public static RakutenrewardUiTabfragmentPoikatsuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was absent.
    // For example, if the progress bar is missing, the first lookup succeeds, id becomes the
    // progress ID, the null check breaks, and the message ends with that resource's full name.
    missingId: {
      id = R.id.rakutenreward_currentpoint_fragment_component;
      FragmentContainerView rakutenrewardCurrentpointFragmentComponent = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardCurrentpointFragmentComponent == null) {
        break missingId;
      }

      id = R.id.rakutenreward_poikatsu_progress;
      ProgressBar rakutenrewardPoikatsuProgress = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPoikatsuProgress == null) {
        break missingId;
      }

      id = R.id.rakutenreward_poikatsu_webview;
      RewardSDKCustomWebView rakutenrewardPoikatsuWebview = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPoikatsuWebview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new RakutenrewardUiTabfragmentPoikatsuBinding((ConstraintLayout) rootView,
          rakutenrewardCurrentpointFragmentComponent, rakutenrewardPoikatsuProgress,
          rakutenrewardPoikatsuWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
