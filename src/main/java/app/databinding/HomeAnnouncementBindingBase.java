/*
 * Declares the views and bindable variables of an announcement layout and leaves storing those
 * variables to a subclass through three abstract setters. No getters or inflate helper exist here,
 * so callers get a concrete instance elsewhere and can only write the variables, while subclasses
 * read them from the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.HeaderState;
import jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData;

/**
 * Binding for an announcement banner: an image, text and a close button between two guidelines.
 * Its three bindable variables are all nullable.
 */
public abstract class HomeAnnouncementBindingBase extends ViewDataBinding {
  /**
   * Final view references, set once by the constructor and never reassigned.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Header state for the layout; with no getter, only subclasses or classes in this package can
   * read it back.
   */
  @Bindable
  protected HeaderState mViewModel;

  /**
   * A boxed Boolean that may be null. Unboxing it without a null check throws
   * NullPointerException.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected HomeAnnouncementData mAnnouncement;

  /**
   * Views are assigned by position. image and closeButton share a type, as do the two guidelines,
   * so swapped arguments still compile.
   */
  protected HomeAnnouncementBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatImageView image, AppCompatImageView closeButton,
      AppCompatTextView text, Guideline startGuideline, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.image = image;
    this.closeButton = closeButton;
    this.text = text;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  /**
   * All three setters accept null, and each concrete subclass must implement every one of them.
   */
  public abstract void setViewModel(@Nullable HeaderState viewModel);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setAnnouncement(@Nullable HomeAnnouncementData announcement);
}
