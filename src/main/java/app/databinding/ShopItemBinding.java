/*
 * Binding for one shop list row that writes a SyberiaShop's distance, brand marker image and
 * display name, and shows or hides the whole row from a highlight flag. The two setters only store
 * a value, set a dirty bit and request a rebind. executeBindings splits the work by mask so the
 * shop fields and the visibility update independently. Neither input is observed, so a changed
 * shop shows only after setShop is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop;
import shop.binding.ShopViewBindingsKt;

public class ShopItemBinding extends ShopItemBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Header and detail texts have no binding expression and take slots 4 and 5; slots 0 to 3 hold
    // the root and the bound views.
    sViewsWithIds.put(R.id.header_text, 4);
    sViewsWithIds.put(R.id.detail_text, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bits: 0x1 shop, 0x2 highlighted, 0x4 full rebind.
   */
  private long mDirtyFlags = -1L;

  public ShopItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ShopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: both inputs are plain values, so onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.distanceText.setTag(null);
    this.brandImage.setTag(null);
    this.shopNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies in both 0x5 and 0x6, so texts, image and visibility are all rewritten.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 80 and 55 are shop and highlighted; an unknown id returns false.
    if (80 == variableId) {
      setShop((SyberiaShop) variable);
    }
    else if (55 == variableId) {
      setHighlighted((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShop(@Nullable SyberiaShop Shop) {
    this.mShop = Shop;
    synchronized(this) {
      // 0x1 matches only 0x5, so the distance, marker image and name are redone and the row's
      // visibility is left as is.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  public void setHighlighted(@Nullable Boolean Highlighted) {
    this.mHighlighted = Highlighted;
    synchronized(this) {
      // 0x2 matches only 0x6, so only the row's visibility is recomputed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SyberiaShop Shop = mShop;
    Boolean Highlighted = mHighlighted;
    String shopDistanceFromCurrentLocationKms = null;
    String shopBrandName = null;
    String shopDisplayShopName = null;
    // Starts at 0 (View.VISIBLE) and is changed only when the highlight check below comes out
    // false.
    int highlightedVisibility = 0;

    if ((dirtyFlags & 0x5L) != 0) {

            // A null shop leaves all three strings null, which clears both texts and passes null
            // to setMarkerImage.
            if (Shop != null) {
                // read shop.brandName
                shopBrandName = Shop.getBrandName();
                // read shop.displayShopName()
                shopDisplayShopName = Shop.displayShopName();
                // read shop.distanceFromCurrentLocationKms
                shopDistanceFromCurrentLocationKms = Shop.getDistanceFromCurrentLocationKms();
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns null into false. Example: setHighlighted(null) sets 0x2, unboxes to
            // false and gives 8, so the row is hidden.
            boolean highlightedUnboxed = ViewDataBinding.safeUnbox(Highlighted);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= highlightedUnboxed ? 0x10L : 0x8L;
            }
            // hidden (GONE) unless highlighted
            if (!highlightedUnboxed) {
                highlightedVisibility = 8;
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Visibility is set on the root LinearLayout, so an unhighlighted item hides entirely.
      this.rootLayout.setVisibility(highlightedVisibility);
    }
    // Written only for a new shop or a full rebind, so toggling the highlight never rewrites the
    // texts or the image.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.distanceText, shopDistanceFromCurrentLocationKms);
      ShopViewBindingsKt.setMarkerImage(this.brandImage, shopBrandName);
      TextViewBindingAdapter.setText(this.shopNameText, shopDisplayShopName);
    }
  }
}
