package com.valvilio.gap.ads.mission_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvilio.gap.ads.mission_core.AppResources;
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView;

import viewutil.ChildViewFinder;

/**
 * Unlike the other bindings, inflate attaches the view to parent itself.
 */
public final class ClaimLayoutBinding {
  public final ScrollView rootView;

  public final TextView homeLinkButton;

  public final ProgressBar adLoading;

  public final ImageView claimClose;

  public final TextView claimTitle;

  public final FrameLayout claimWebSheet;

  public final RewardSDKCustomWebView claimWebView;

  public ClaimLayoutBinding(ScrollView rootView, TextView homeLinkButton, ProgressBar adLoading,
      ImageView claimClose, TextView claimTitle, FrameLayout claimWebSheet,
      RewardSDKCustomWebView claimWebView) {
    this.rootView = rootView;
    this.homeLinkButton = homeLinkButton;
    this.adLoading = adLoading;
    this.claimClose = claimClose;
    this.claimTitle = claimTitle;
    this.claimWebSheet = claimWebSheet;
    this.claimWebView = claimWebView;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ClaimLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflated with attachToRoot false and then added explicitly on the next line, so parent must
    // be non-null.
    View view = inflater.inflate(AppResources.layout.rakutenreward_core_claim_layout, parent, false);
    // The view is added before the children are checked, so it stays attached to parent even if
    // the exception below is thrown.
    parent.addView(view);
    int id = AppResources.ViewIds.home_link_button;
    TextView homeLinkButton = ChildViewFinder.findChildView(view, id);
    if (homeLinkButton != null) {
      id = AppResources.ViewIds.rakutenreward_adloading;
      ProgressBar adLoading = ChildViewFinder.findChildView(view, id);
      if (adLoading != null) {
        id = AppResources.ViewIds.rakutenreward_claim_close;
        ImageView claimClose = ChildViewFinder.findChildView(view, id);
        if (claimClose != null) {
          id = AppResources.ViewIds.rakutenreward_claim_title;
          TextView claimTitle = ChildViewFinder.findChildView(view, id);
          if (claimTitle != null) {
            id = AppResources.ViewIds.rakutenreward_claimwebsheet;
            FrameLayout claimWebSheet = ChildViewFinder.findChildView(view, id);
            if (claimWebSheet != null) {
              id = AppResources.ViewIds.rakutenreward_claimwebview;
              RewardSDKCustomWebView claimWebView = ChildViewFinder.findChildView(view, id);
              if (claimWebView != null) {
                return new ClaimLayoutBinding((ScrollView) view, homeLinkButton, adLoading,
                    claimClose, claimTitle, claimWebSheet, claimWebView);
              }
            }
          }
        }
      }
    }
    // id names the first of the six children that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
