/*
 * Declares the views of an inspection shop layout and three variables, a shop, a brand name and an
 * item list, which a subclass stores through abstract setters. Unlike the other bindings here, it
 * has no nullability or @Bindable annotations, no getters and no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;

/**
 * Base of an inspection shop block: name, address, discount and privilege texts and the item list.
 */
public abstract class InspectionShopBase extends ViewDataBinding {

  /**
   * Fourteen final view references set once in the constructor; twelve are TextViews, so only the
   * argument position tells those apart.
   */
  public final TextView discountAttentionText;
  public final TextView maxDiscountText;
  public final RecyclerView itemsRecyclerView;
  public final TextView maxDiscountLabel;
  public final LinearLayout maxDiscountLayout;
  public final TextView privilegeText;
  public final TextView maxDiscountTitle;
  public final NestedScrollView itemContainer;
  public final TextView shopAddressText;
  public final TextView shopNameText;
  public final TextView shopStaticMapWithDistance;
  public final TextView storeDiscountValueText;
  public final TextView privilegeLabel;
  public final TextView privilegeValueText;
  protected InspectionShop mShop;
  protected String mBrandName;
  /**
   * A raw List: any list is accepted, its elements come back as Object, and a wrong element type
   * fails only where a cast is made.
   */
  protected List mItems;

  protected InspectionShopBase(Object _bindingComponent, View _root, int _localFieldCount, TextView discountAttentionText, TextView maxDiscountText, RecyclerView itemsRecyclerView, TextView maxDiscountLabel, LinearLayout maxDiscountLayout, TextView privilegeText, TextView maxDiscountTitle, NestedScrollView itemContainer, TextView shopAddressText, TextView shopNameText, TextView shopStaticMapWithDistance, TextView storeDiscountValueText, TextView privilegeLabel, TextView privilegeValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountAttentionText = discountAttentionText;
    this.maxDiscountText = maxDiscountText;
    this.itemsRecyclerView = itemsRecyclerView;
    this.maxDiscountLabel = maxDiscountLabel;
    this.maxDiscountLayout = maxDiscountLayout;
    this.privilegeText = privilegeText;
    this.maxDiscountTitle = maxDiscountTitle;
    this.itemContainer = itemContainer;
    this.shopAddressText = shopAddressText;
    this.shopNameText = shopNameText;
    this.shopStaticMapWithDistance = shopStaticMapWithDistance;
    this.storeDiscountValueText = storeDiscountValueText;
    this.privilegeLabel = privilegeLabel;
    this.privilegeValueText = privilegeValueText;
  }

  /**
   * No setter is implemented here, so each concrete subclass decides whether the shop, brand name
   * and items may be null.
   */
  public abstract void setShop(InspectionShop Shop);

  public abstract void setBrandName(String BrandName);

  public abstract void setItems(List Items);
}
