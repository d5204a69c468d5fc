/*
 * An abstract base that keeps the seven views of a restaurant row and the two values last given to
 * it. It neither reads nor shows them itself; the subclass implements setOpenNow and
 * setRestaurant. Callers reach the views through the public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant;

/**
 * Abstract holder for one restaurant row. The two setters below are the only data inputs, and a
 * subclass must store each value and push it into the views.
 */
public abstract class GurunaviRestaurantItemBindingBase extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ratingText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView addressText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView genreText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView budgetText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView photoImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView phoneText;

  /**
   * Boxed Boolean, so null is a third state besides true and false. Subclasses must handle it.
   */
  protected Boolean mOpenNow;

  /**
   * Holds the restaurant last passed to setRestaurant, for the subclass to bind.
   */
  protected GurunaviRestaurant mRestaurant;

  /**
   * Only stores the view references. _localFieldCount goes to ViewDataBinding to size its table of
   * observed fields.
   */
  protected GurunaviRestaurantItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView ratingText, AppCompatTextView addressText,
      AppCompatTextView genreText, AppCompatTextView budgetText, AppCompatImageView photoImage,
      AppCompatTextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.ratingText = ratingText;
    this.addressText = addressText;
    this.genreText = genreText;
    this.budgetText = budgetText;
    this.photoImage = photoImage;
    this.phoneText = phoneText;
  }

  /**
   * How openNow and the restaurant reach the views, and whether a rebind is requested, is left to
   * the subclass.
   */
  public abstract void setOpenNow(Boolean openNow);

  public abstract void setRestaurant(GurunaviRestaurant restaurant);
}
