/*
 * Inflates the claim screen, a ScrollView holding a home link, loading bar, close icon, title, web
 * sheet and custom web view. It adds the view to parent before checking that all six children
 * exist. Unlike the other bindings here, the caller gets back a view that is already attached.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView;

import androidx.viewbinding.ViewBindings;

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
    // parent must be non-null, since addView is called on it next.
    View view = inflater.inflate(R.layout.rakutenreward_core_claim_layout, parent, false);
    // Attaching happens before any lookup, so if a child is missing the exception is thrown with
    // the inflated view still added to parent. Calling inflate twice adds two copies.
    parent.addView(view);
    // id is kept in step with each lookup so the failure message names the first of the six views
    // not found.
    int id = R.id.home_link_button;
    TextView homeLinkButton = ViewBindings.findChildViewById(view, id);
    if (homeLinkButton != null) {
      id = R.id.rakutenreward_adloading;
      ProgressBar adLoading = ViewBindings.findChildViewById(view, id);
      if (adLoading != null) {
        id = R.id.rakutenreward_claim_close;
        ImageView claimClose = ViewBindings.findChildViewById(view, id);
        if (claimClose != null) {
          id = R.id.rakutenreward_claim_title;
          TextView claimTitle = ViewBindings.findChildViewById(view, id);
          if (claimTitle != null) {
            id = R.id.rakutenreward_claimwebsheet;
            FrameLayout claimWebSheet = ViewBindings.findChildViewById(view, id);
            if (claimWebSheet != null) {
              id = R.id.rakutenreward_claimwebview;
              RewardSDKCustomWebView claimWebView = ViewBindings.findChildViewById(view, id);
              if (claimWebView != null) {
                // The cast requires the layout's root to be a ScrollView.
                return new ClaimLayoutBinding((ScrollView) view, homeLinkButton, adLoading,
                    claimClose, claimTitle, claimWebSheet, claimWebView);
              }
            }
          }
        }
      }
    }
    // For example, with only the title missing, id here is the title's id, and its resource name
    // ends the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
