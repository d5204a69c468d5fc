/*
 * Binding for an inspection shop panel that turns three plain inputs, a shop, a brand name and an
 * item list, into texts and visibilities. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings then recomputes only the groups whose mask matches: shop
 * fields under 0x9, the brand heading under 0xa and the item list under 0xc. Rows for privilege,
 * discount attention and max discount are hidden when their value is empty or null. Nothing is
 * observed, so changes inside a shop object show only after setShop is called again.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;

public class InspectionShopBinding extends InspectionShopBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views with no binding expression take slots 11 to 16; slots 0 to 10 hold the root and the
    // bound views.
    sViewsWithIds.put(R.id.item_container, 11);
    sViewsWithIds.put(R.id.items_recycler_view, 12);
    sViewsWithIds.put(R.id.privilege_label, 13);
    sViewsWithIds.put(R.id.privilege_text, 14);
    sViewsWithIds.put(R.id.max_discount_label, 15);
    sViewsWithIds.put(R.id.max_discount_text, 16);
  }

  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Shown only when the shop's privilege text is non-empty.
   */
  @Nullable
  private final LinearLayout privilegeLayout;
  /**
   * Shown only when the shop's discount attention text is non-empty.
   */
  @Nullable
  private final LinearLayout attentionLayout;

  /**
   * Bits: 0x1 shop, 0x2 brand name, 0x4 items, 0x8 full rebind; -1 until the constructor's
   * invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;

  public InspectionShopBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the size of the bindings array, slots 0 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private InspectionShopBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: the three inputs are plain values, so nothing is registered and
    // onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (TextView) bindings[10]
        , (TextView) bindings[16]
        , (RecyclerView) bindings[12]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[15]
        , (NestedScrollView) bindings[11]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        );
    this.discountAttentionText.setTag(null);
    this.itemsRecyclerView.setTag(null);
    this.maxDiscountLabel.setTag(null);
    this.privilegeText.setTag(null);
    this.shopAddressText.setTag(null);
    this.shopNameText.setTag(null);
    this.shopStaticMapWithDistance.setTag(null);
    this.storeDiscountValueText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.privilegeLayout = (LinearLayout) bindings[7];
    this.privilegeLayout.setTag(null);
    this.attentionLayout = (LinearLayout) bindings[9];
    this.attentionLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in all three masks (0x9, 0xa, 0xc), so every view group is rewritten.
        mDirtyFlags = 0x8L;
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
    // Ids 80, 15 and 18 are shop, brandName and items; an unknown id returns false.
    if (80 == variableId) {
      setShop((InspectionShop) variable);
    }
    else if (15 == variableId) {
      setBrandName((String) variable);
    }
    else if (18 == variableId) {
      setItems((List) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShop(@Nullable InspectionShop Shop) {
    this.mShop = Shop;
    synchronized(this) {
      // 0x1 matches only mask 0x9, so the shop texts and the three row visibilities are redone,
      // not the heading or the list.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  public void setBrandName(@Nullable String BrandName) {
    this.mBrandName = BrandName;
    synchronized(this) {
      // 0x2 matches only mask 0xa, so just the brand heading is rebuilt.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setItems(@Nullable List Items) {
    this.mItems = Items;
    synchronized(this) {
      // 0x4 matches only mask 0xc, so just the list visibility is recomputed.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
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
    InspectionShop Shop = mShop;
    String brandName = mBrandName;
    List items = mItems;
    String shopDiscountAttention;
    String shopName;
    String shopMaxDiscountText;
    int attentionVisibility;
    int privilegeVisibility;
    int maxDiscountVisibility;
    String shopAddress;
    String shopPrivilege;

    // Reached for a new shop or a full rebind; a null shop yields null texts and, through the
    // checks below, hides all three optional rows.
    if ((dirtyFlags & 0x9L) != 0) {
        Integer shopMaxDiscount;
        if (Shop != null) {
            // read shop.discountAttention
            shopDiscountAttention = Shop.getDiscountAttention();
            // read shop.maxDiscount
            shopMaxDiscount = Shop.getMaxDiscount();
            // read shop.address
            shopAddress = Shop.getAddress();
            // read shop.privilege
            shopPrivilege = Shop.getPrivilege();
            // read shop.name
            shopName = Shop.getName();
        } else {
            shopName = null;
            shopDiscountAttention = null;
            shopMaxDiscount = null;
            shopAddress = null;
            shopPrivilege = null;
        }
        boolean shopDiscountAttentionIsEmpty = TextUtils.isEmpty(shopDiscountAttention);
        // A null maxDiscount leaves the text null and hides the label; otherwise 12000 becomes
        // -12,000 followed by the yen sign, grouped per the default locale.
        boolean shopMaxDiscountIsNull = shopMaxDiscount == null;
        // negative yen amount with thousands separators
        shopMaxDiscountText = shopMaxDiscountIsNull ? null : String.format("-%,d\u5186", shopMaxDiscount);
        boolean shopPrivilegeIsEmpty = TextUtils.isEmpty(shopPrivilege);
        if ((dirtyFlags & 0x9L) != 0) {
            dirtyFlags |= shopDiscountAttentionIsEmpty ? 0x800L : 0x400L;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            dirtyFlags |= shopMaxDiscountIsNull ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            dirtyFlags |= shopPrivilegeIsEmpty ? 0x200L : 0x100L;
        }
        // 8 is View.GONE and 0 is View.VISIBLE; TextUtils.isEmpty treats null and "" alike, so
        // either hides the row.
        attentionVisibility = shopDiscountAttentionIsEmpty ? 8 : 0;
        privilegeVisibility = shopPrivilegeIsEmpty ? 8 : 0;
        maxDiscountVisibility = shopMaxDiscountIsNull ? 8 : 0;
    } else {
        // These values are never applied: every write of them below is guarded by the same 0x9
        // mask that skipped this block.
        shopName = null;
        attentionVisibility = 0;
        shopMaxDiscountText = null;
        privilegeVisibility = 0;
        maxDiscountVisibility = 0;
        shopAddress = null;
        shopDiscountAttention = null;
        shopPrivilege = null;
    }
    // heading naming the brand's maximum discount
    String brandNameTitle = (dirtyFlags & 0xaL) != 0 && brandName != null ? String.format("\u300c%s\u300d\u306e\u6700\u5927\u5272\u5f15", brandName) : null;
    int noItemsVisibility;
    if ((dirtyFlags & 0xcL) != 0) {
        // Null and empty lists both count as no items. Example: an empty list gives 8 and hides
        // itemsRecyclerView, while a list of 3 gives 0.
        boolean hasItems = items != null && items.size() > 0;
        if ((dirtyFlags & 0xcL) != 0) {
            dirtyFlags |= hasItems ? 0x20L : 0x10L;
        }
        noItemsVisibility = hasItems ? 0 : 8;
    } else {
        noItemsVisibility = 0;
    }
    // Each view group is written only under the mask it was computed for, so setting items alone
    // leaves the shop texts as they were.
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.discountAttentionText, shopDiscountAttention);
        this.maxDiscountLabel.setVisibility(maxDiscountVisibility);
        TextViewBindingAdapter.setText(this.privilegeText, shopPrivilege);
        TextViewBindingAdapter.setText(this.shopAddressText, shopAddress);
        TextViewBindingAdapter.setText(this.shopNameText, shopName);
        TextViewBindingAdapter.setText(this.storeDiscountValueText, shopMaxDiscountText);
        this.privilegeLayout.setVisibility(privilegeVisibility);
        this.attentionLayout.setVisibility(attentionVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.itemsRecyclerView.setVisibility(noItemsVisibility);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.shopStaticMapWithDistance, brandNameTitle);
    }
  }
}
