package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

/**
 * Row for one favorite shop. The whole row and the detail text each forward clicks to the handler.
 */
public class FavoriteShopItemBinding extends FavoriteShopBinding implements OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 handler, 0x2 favoriteShop, 0x4 full invalidation. All are set until the constructor
   * runs invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  private final android.widget.LinearLayout mboundView0;

  private final android.view.View.OnClickListener mCallback2;

  private final android.view.View.OnClickListener mCallback1;

  public FavoriteShopItemBinding(DataBindingComponent bindingComponent, View root
      ) {
    // Six slots: root 0, icon 1, name 2, address 3, distance 4, detail 5. Views are found by tag,
    // so there is no id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FavoriteShopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.addressText.setTag(null);
    this.detailText.setTag(null);
    this.distanceText.setTag(null);
    this.iconImage.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    // The second argument is the source id that _internalCallbackOnClick switches on: 1 for the
    // row, 2 for the detail text.
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is set here. Every mask in executeBindings includes 0x4, so a full invalidation
        // redraws all views and reattaches listeners.
        mDirtyFlags = 0x4L;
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
    // 74 is the handler id and 80 the favoriteShop id, matching the ids passed to
    // notifyPropertyChanged.
    if (74 == variableId) {
      setHandler((shoplist.FavoriteShopHandler) variable);
    }
    else if (80 == variableId) {
      setFavoriteShop((jp.co.valvilio.carlifeapp.data.FavoriteShop) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(shoplist.FavoriteShopHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }
  @Override
  public void setFavoriteShop(jp.co.valvilio.carlifeapp.data.FavoriteShop FavoriteShop) {
    this.mFavoriteShop = FavoriteShop;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    jp.co.valvilio.carlifeapp.data.FavoriteShop favoriteShop = this.mFavoriteShop;
    java.lang.String favoriteShopAdr = null;
    java.lang.String favoriteShopImage = null;
    java.lang.String favoriteShopName = null;

    // 0x6 means the shop changed or everything is invalid. A handler change alone (0x1) redraws
    // nothing, because clicks read this.mHandler at click time.
    if ((dirtyFlags & 0x6L) != 0) {
        // read favoriteShop
        favoriteShop = this.mFavoriteShop;
        // read favoriteShop?.adr
        favoriteShopAdr = favoriteShop != null ? favoriteShop.getAdr() : null;
        // read favoriteShop?.image
        favoriteShopImage = favoriteShop != null ? favoriteShop.getImage() : null;
        // read favoriteShop?.name
        favoriteShopName = favoriteShop != null ? favoriteShop.getName() : null;
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, favoriteShopAdr);
      app.util2.ViewBindingAdapters.loadCenterCropImage(this.iconImage, favoriteShopImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, favoriteShopName);
      // Receives the whole shop, which may be null, rather than a single field.
      app.favorite.FavoriteShopBindingAdapter.bindDistance(this.distanceText, favoriteShop);
    }
    // Listeners are attached only on a full invalidation. The same listener objects are reused for
    // the life of the binding.
    if ((dirtyFlags & 0x4L) != 0) {

      this.detailText.setOnClickListener(mCallback2);
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // handler != null
    boolean handlerJavaLangObjectNull = false;
    // handler
    shoplist.FavoriteShopHandler handler = this.mHandler;
    // favoriteShop
    jp.co.valvilio.carlifeapp.data.FavoriteShop favoriteShop = this.mFavoriteShop;

    // With a null handler the click is dropped. favoriteShop is passed on even when it is null.
    switch(sourceId) {
      case 1: {
        // handler
        handler = this.mHandler;
        // favoriteShop
        favoriteShop = this.mFavoriteShop;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


          handler.onShopClick(favoriteShop);
        }
        break;
      }
      case 2: {
        // handler
        handler = this.mHandler;
        // favoriteShop
        favoriteShop = this.mFavoriteShop;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


          handler.onDeleteClick(favoriteShop);
        }
        break;
      }
    }
  }
}
