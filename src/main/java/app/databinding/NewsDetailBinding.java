/*
 * Declares the typed handle for a news detail layout. It holds six views that a subclass supplies
 * through the constructor, and a bindable view model that changes only through the abstract
 * setViewModel. Callers reach the views directly and push a model in through the setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivityViewModel;

public abstract class NewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @Bindable
  protected NewsDetailActivityViewModel viewModel;

  /**
   * Parameters arrive in a different order from the field declarations, with thumbnailImage before
   * container, so a subclass must pass its arguments in this parameter order.
   */
  protected NewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateText, AppCompatTextView descriptionText, AppCompatImageView thumbnailImage,
      LinearLayout container, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.container = container;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable NewsDetailActivityViewModel viewModel);
}
