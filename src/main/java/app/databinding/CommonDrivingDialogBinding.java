/*
 * Binds the driving dialog layout, whose root is a NestedScrollView, and declares no data
 * variables. The constructor maps ten views, passes nine of them to the base class, keeps the root
 * in mboundView0 and schedules a first bind. executeBindings only clears the dirty flag, so every
 * view keeps whatever the layout itself sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

public class CommonDrivingDialogBinding extends GuidelineItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Lists ids for slots 1 through 9 of the mapped array. Slot 0 is the root, which mapBindings
   * fills on its own.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.startGuideline, 3);
    sViewsWithIds.put(R.id.iconImage, 4);
    sViewsWithIds.put(R.id.bodyText, 5);
    sViewsWithIds.put(R.id.endGuideline, 6);
    sViewsWithIds.put(R.id.checkText, 7);
    sViewsWithIds.put(R.id.indicatorStartGuideline, 8);
    sViewsWithIds.put(R.id.detailText, 9);

  }

  /**
   * The constructor's invalidateAll overwrites this with 0x1, the only bit this binding uses.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  private final androidx.core.widget.NestedScrollView mboundView0;

  public CommonDrivingDialogBinding(DataBindingComponent bindingComponent, View root
      ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CommonDrivingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // The root's tag is cleared right after mapping, and setRootTag on the next line then stores
    // this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // No observable field is registered (the count passed to super is 0), so a field change never
    // marks anything dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
