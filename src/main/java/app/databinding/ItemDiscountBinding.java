/*
 * Base type for the discount row binding. It holds the three text views and the current discount,
 * and the subclass decides how setDiscount redraws them. Both inflate overloads create the layout
 * with no parent and unattached, so the caller must add the returned root to a parent itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount;

public abstract class ItemDiscountBinding extends ViewDataBinding {

  protected InspectionDiscount mDiscount;
  public final TextView descText;
  public final TextView nameText;
  public final TextView priceText;

  protected ItemDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView descText, TextView nameText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.nameText = nameText;
    this.priceText = priceText;
  }
  public abstract void setDiscount(InspectionDiscount Discount);

  public InspectionDiscount getDiscount() {
    return mDiscount;
  }

  public static ItemDiscountBinding inflate(LayoutInflater inflater) {
      // Passes the default component from DataBindingUtil to the two-argument overload.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemDiscountBinding inflate(LayoutInflater inflater,
      Object component) {
      return (ItemDiscountBinding) ViewDataBinding.inflateInternal(inflater, 2131558568, null, false, component);
  }
}
