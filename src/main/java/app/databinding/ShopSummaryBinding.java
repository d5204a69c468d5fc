/*
 * Base for a shop summary row. It holds five views (the visibility icon, the open text, and the
 * name, date and address texts) and eight variables that subclasses store through the abstract
 * setters. Those variables cover visibility, open state, review count, point rate, rating, name,
 * date and address.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a shop summary row: open/visibility markers, name, date and address texts.
 */
public abstract class ShopSummaryBinding extends ViewDataBinding {

  public final AppCompatImageView visibilityIcon;
  public final AppCompatTextView openText;
  public final AppCompatTextView shopNameText;
  public final AppCompatTextView dateText;
  public final AppCompatTextView addressText;
  /**
   * The variables are boxed Boolean and Integer values, so null can stand for "not set". Unboxing
   * a null value throws NullPointerException.
   */
  protected Boolean mVisible;
  protected Integer mReviewCount;
  protected String mShopName;
  protected String mDate;
  protected Integer mPointRate;
  protected Integer mRating;
  protected Boolean mOpen;
  protected String mAddress;

  /**
   * Every view is final and assigned here once, after super has registered the root.
   */
  protected ShopSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView visibilityIcon, AppCompatTextView openText, AppCompatTextView shopNameText, AppCompatTextView dateText, AppCompatTextView addressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.visibilityIcon = visibilityIcon;
    this.openText = openText;
    this.shopNameText = shopNameText;
    this.dateText = dateText;
    this.addressText = addressText;
  }

  public abstract void setVisible(Boolean Visible);

  public abstract void setReviewCount(Integer ReviewCount);

  public abstract void setShopName(String ShopName);

  public abstract void setDate(String Date);

  public abstract void setPointRate(Integer PointRate);

  public abstract void setRating(Integer Rating);

  public abstract void setOpen(Boolean Open);

  public abstract void setAddress(String Address);
}
