/*
 * Abstract binding base for a shop row. It holds public final references to the header, detail,
 * distance, brand image and shop name views. It also holds two bindable inputs, a SyberiaShop and
 * a boxed Boolean highlight flag, which the subclass's setters store and bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop;

public abstract class ShopItemBase extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView brandImage;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView shopNameText;

  @Bindable
  protected SyberiaShop mShop;

  /**
   * Boxed, so it can be null; ShopItemBinding unboxes null as false.
   */
  @Bindable
  protected Boolean mHighlighted;

  /**
   * The parameter order differs from the field order; the subclass passes views in this parameter
   * order.
   */
  protected ShopItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, AppCompatTextView detailText, AppCompatTextView distanceText,
      AppCompatImageView brandImage, AppCompatTextView shopNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandImage = brandImage;
    this.detailText = detailText;
    this.distanceText = distanceText;
    this.headerText = headerText;
    this.shopNameText = shopNameText;
  }

  public abstract void setShop(@Nullable SyberiaShop shop);

  public abstract void setHighlighted(@Nullable Boolean highlighted);
}
