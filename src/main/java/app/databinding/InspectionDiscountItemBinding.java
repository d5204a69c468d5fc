/*
 * Binds one inspection-discount row from an InspectionDiscount, filling in its name, description
 * and a formatted price. setDiscount stores the value, sets bit 0x1 and requests a rebind. When
 * executeBindings finds the discount bit or the full-invalidation bit 0x2, it reads all three
 * fields and sets all three texts. A null discount leaves the name and description null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount;

public class InspectionDiscountItemBinding extends ItemDiscountBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * 0x1 marks a new discount and 0x2 a full invalidation. The constructor replaces this initial
   * value with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  private final android.widget.LinearLayout rootLayout;

  public InspectionDiscountItemBinding(DataBindingComponent bindingComponent, View root
      ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private InspectionDiscountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.descText.setTag(null);
    this.nameText.setTag(null);
    this.priceText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 17 is the only id handled here; any other id returns false.
    if (17 == variableId) {
      setDiscount((InspectionDiscount) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDiscount(InspectionDiscount Discount) {
    this.mDiscount = Discount;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String discountPriceText = null;
    jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount discount = mDiscount;
    java.lang.String discountDesc = null;
    java.lang.String discountName = null;
    java.lang.Integer discountPrice = null;

    // Either bit redraws all three texts together, because no field has its own dirty bit.
    if ((dirtyFlags & 0x3L) != 0) {
        // read discount
        discount = mDiscount;


        if (discount != null) {
            // read discount.desc
            discountDesc = discount.getDesc();
            // read discount.name
            discountName = discount.getName();
            // read discount.price
            discountPrice = discount.getPrice();
        }
        // Builds the text from a leading minus, the price grouped with the default locale's
        // separator and a fixed suffix character. For a price of 12000 in a locale that groups
        // with commas, the text begins with -12,000.
        discountPriceText = String.format("-%,d\u5186", discountPrice);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, discountDesc);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, discountName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, discountPriceText);
    }
  }
}
