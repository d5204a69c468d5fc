/*
 * Binding for the point-get layout that fills the base class view fields from the inflated views,
 * then keeps the right icon and the title text in step with the view model's drawable and point
 * LiveData. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits, then rereads, re-observes and writes only
 * what they cover. A null view model binds null to both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.valvilio.android.ads.runa.AdView;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListPointGetViewModel;
import app.util2.ViewBindingAdapters;

public class CarDriveLogPointGetBinding extends CarDriveLogPointGetBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with ids but no binding expression get slots 3 to 10 of the bindings array; slots 1 and
   * 2 hold the right icon and title, and slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.closeButton, 3);
    sViewsWithIds.put(R.id.leftIcon, 4);
    sViewsWithIds.put(R.id.endGuideline, 5);
    sViewsWithIds.put(R.id.startGuideline, 6);
    sViewsWithIds.put(R.id.animation_view, 7);
    sViewsWithIds.put(R.id.runaAdView, 8);
    sViewsWithIds.put(R.id.adManagerView, 9);
    sViewsWithIds.put(R.id.subtitleText, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 drawable LiveData changed, 0x2 point LiveData changed, 0x4 view model replaced, 0x8
   * full rebind; it starts at -1 (all bits set) until the constructor's invalidateAll narrows it
   * to 0x8.
   */
  private long mDirtyFlags = -1L;

  public CarDriveLogPointGetBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the size of the bindings array, covering slots 0 to 10 in the map above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CarDriveLogPointGetBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (LottieAnimationView) bindings[7]
        , (AppCompatImageButton) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[10]
        , (Guideline) bindings[6]
        , (Guideline) bindings[5]
        , (AppCompatTextView) bindings[2]
        , (AdManagerAdView) bindings[9]
        , (AdView) bindings[8]
        );
    // Clears the tag that mapBindings used to find each bound view.
    this.rightIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set, but 0x8 lies inside every mask tested in
        // executeBindings (0xf, 0xd, 0xe), so both views are refreshed.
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
    // 92 is the variable id for viewModel; any other id returns false so the caller knows this
    // layout has no such variable.
    if (92 == variableId) {
      setViewModel((CarDriveLogListPointGetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CarDriveLogListPointGetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 falls inside both 0xd and 0xe, so a new view model rereads and writes both the icon
      // and the title.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field ids match the slots given to updateLiveDataRegistration in
            // executeBindings: 0 for drawable, 1 for point.
            return onChangeViewModelDrawable((LiveData<Integer>) object, fieldId);
        case 1 :
            return onChangeViewModelPoint((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDrawable(LiveData<Integer> ViewModelDrawable, int fieldId) {
    // Only a whole-value change (BR._all) counts; returning true tells the base class to schedule
    // a rebind for the 0x1 bit.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPoint(LiveData<String> ViewModelPoint, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits for
    // the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CarDriveLogListPointGetViewModel viewModel = mViewModel;
    LiveData<Integer> viewModelDrawable = null;
    String viewModelPointValue = null;
    LiveData<String> viewModelPoint = null;
    Integer viewModelDrawableValue = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd covers drawable, view model and full rebind, but not a point-only change.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.drawable
                viewModelDrawable = viewModel.getDrawable();
            }
            // Runs on every drawable pass, so a replaced view model's old LiveData stops being
            // watched; passing null drops the observation in slot 0.
            updateLiveDataRegistration(0, viewModelDrawable);

            // Example: a point-only change (0x2) skips this block, and since 0x2 & 0xd is 0 the
            // icon below is left untouched.
            if (viewModelDrawable != null) {
                // read viewModel.drawable.getValue()
                viewModelDrawableValue = viewModelDrawable.getValue();
            }
        }
        // 0xe covers point, view model and full rebind.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.point
                viewModelPoint = viewModel.getPoint();
            }
            updateLiveDataRegistration(1, viewModelPoint);

            if (viewModelPoint != null) {
                // read viewModel.point.getValue()
                viewModelPointValue = viewModelPoint.getValue();
            }
        }
    }
    // Uses the same masks as the reads, so a view is written only when its value was reread in
    // this pass.
    if ((dirtyFlags & 0xdL) != 0) {
        ViewBindingAdapters.setAnimatedImageDrawable(this.rightIcon, viewModelDrawableValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelPointValue);
    }
  }
}
