/*
 * Binds the toolbar's close button icon and title from two plain variables, with no observables.
 * Each setter stores its value, sets its bit and requests a rebind. executeBindings writes only
 * the view whose bit is set, so setting the title never touches the icon.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.BR;

/**
 * Binding of the portal toolbar: the close button and the header title. A title or icon set
 * through the variables is applied when set; the first pass leaves what the screen wrote.
 */
public class RakutenrewardUiToolbarBindingImpl extends RakutenrewardUiToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rakutenreward_portalclose, 1);
    sViewsWithIds.put(R.id.rakutenrewardportal_header_title, 2);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RakutenrewardUiToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the close button at 1 and the title at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RakutenrewardUiToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 matches neither 0x1 nor 0x2 in executeBindings, so a full invalidation alone writes to
      // neither view.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for the two known ids and false for any other. The cast throws
    // ClassCastException if a value of the wrong type comes with a known id.
    if (BR.toolbarLeftIcon == variableId) {
      setToolbarLeftIcon((Drawable) variable);
    } else if (BR.toolbarText == variableId) {
      setToolbarText((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setToolbarLeftIcon(@Nullable Drawable toolbarLeftIcon) {
    // A null icon, once bound, clears the button's image through setImageDrawable(null).
    this.mToolbarLeftIcon = toolbarLeftIcon;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.toolbarLeftIcon);
    super.requestRebind();
  }

  @Override
  public void setToolbarText(@Nullable String toolbarText) {
    this.mToolbarText = toolbarText;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.toolbarText);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each view is written only when its own setter ran since the last pass.
    if ((dirtyFlags & 0x1L) != 0) {
      this.rakutenrewardPortalclose.setImageDrawable(mToolbarLeftIcon);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.rakutenrewardportalHeaderTitle.setText(mToolbarText);
    }
  }
}
