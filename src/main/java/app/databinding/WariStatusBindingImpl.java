/*
 * Drives a modal's group visibility and owner image from four LiveData values on its view model.
 * loadFinished shows the member group, loaded shows the owner icon, failed shows the car group,
 * and drawable supplies the owner icon's image. Bits 0x1, 0x2, 0x4 and 0x8 mark a change in each
 * of those LiveData, 0x10 marks a new view model and 0x20 a full refresh. executeBindings takes
 * and clears the bits. For each value whose own bit, 0x10 or 0x20 is set, it re-reads the LiveData
 * from the view model, re-registers it in its local slot and applies the result; values whose bits
 * are all clear are left alone.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.HomeModalViewModel;
import app.home.ImageViewUtilsKt;
import jp.co.valvilio.carlifeapp.R;

public class WariStatusBindingImpl extends WariStatusBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Views without binding expressions are found by id at slots 4 to 8; slots 0 to 3 hold the
    // tagged root, member group, car group and owner icon.
    viewIdMap.put(R.id.overlay, 4);
    viewIdMap.put(R.id.car_icon, 5);
    viewIdMap.put(R.id.member_icon, 6);
    viewIdMap.put(R.id.confirm_button, 7);
    viewIdMap.put(R.id.close_button, 8);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public WariStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }
  private WariStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local slots, one per observed LiveData: 0 loadFinished, 1 loaded, 2 drawable, 3 failed.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (android.view.View) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.constraintlayout.widget.Group) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[1]
        );
    this.carGroup.setTag(null);
    this.ownerIcon.setTag(null);
    this.memberGroup.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Sets 0x20 so the first pass reads all four values even if setViewModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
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

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 92 is accepted; other ids return false and leave the view model unchanged.
    if (92 == variableId) {
      setViewModel((HomeModalViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(HomeModalViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 is inside every mask below, so a new view model makes all four LiveData be fetched
      // again from it.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers must match those passed to updateLiveDataRegistration in executeBindings, or a
    // change would mark the wrong value dirty.
    switch (localFieldId) {
      case 0 :
        return onLoadFinishedChanged((androidx.lifecycle.LiveData) object, fieldId);
      case 1 :
        return onLoadedChanged((androidx.lifecycle.LiveData) object, fieldId);
      case 2 :
        return onDrawableChanged((androidx.lifecycle.LiveData) object, fieldId);
      case 3 :
        return onFailedChanged((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onLoadFinishedChanged(androidx.lifecycle.LiveData object, int fieldId) {
    switch (fieldId) {
      // Field id 0 is the only one handled; returning true tells the framework to schedule a
      // rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLoadedChanged(androidx.lifecycle.LiveData object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onDrawableChanged(androidx.lifecycle.LiveData object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFailedChanged(androidx.lifecycle.LiveData object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a LiveData change during this pass sets a new bit
      // for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData viewModelLoadFinished = null;
    HomeModalViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData viewModelDrawable = null;
    Drawable viewModelDrawableGet = null;
    androidx.lifecycle.LiveData viewModelFailed = null;
    int ownerIconVISIBLEViewGONE = 0;
    java.lang.Boolean viewModelFailedGet1 = null;
    androidx.lifecycle.LiveData viewModelLoaded = null;
    java.lang.Boolean viewModelLoadFinishedGet3 = null;
    boolean viewModelFailedGet2 = false;
    int carGroupGONEViewVISIBLE = 0;
    java.lang.Boolean viewModelLoaded1 = null;
    boolean viewModelLoadedGet = false;
    boolean viewModelLoadFinishedGet4 = false;
    int memberGroupVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadFinished
                    viewModelLoadFinished = viewModel.getLoadFinishedLive();
                }
                // Replaces the observer in slot 0, and a null LiveData clears it; LiveData changes
                // are observed once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, viewModelLoadFinished);

                if (viewModelLoadFinished != null) {
                    viewModelLoadFinishedGet3 = (java.lang.Boolean) viewModelLoadFinished.getValue();
                }

                // A null LiveData or a null value unboxes to false.
                viewModelLoadFinishedGet4 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadFinishedGet3);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelLoadFinishedGet4) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // True gives VISIBLE; false gives INVISIBLE rather than GONE, so the group keeps
                // its layout space.
                memberGroupVISIBLEViewGONE = ((viewModelLoadFinishedGet4) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loaded
                    viewModelLoaded = viewModel.getLoadedLive();
                }
                updateLiveDataRegistration(1, viewModelLoaded);

                if (viewModelLoaded != null) {
                    viewModelLoaded1 = (java.lang.Boolean) viewModelLoaded.getValue();
                }

                viewModelLoadedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoaded1);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelLoadedGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                ownerIconVISIBLEViewGONE = ((viewModelLoadedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.drawable
                    viewModelDrawable = viewModel.getDrawableLive();
                }
                updateLiveDataRegistration(2, viewModelDrawable);

                if (viewModelDrawable != null) {
                    // The drawable may be null and is passed on as is.
                    viewModelDrawableGet = (Drawable) viewModelDrawable.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.failed
                    viewModelFailed = viewModel.getFailedLive();
                }
                updateLiveDataRegistration(3, viewModelFailed);

                if (viewModelFailed != null) {
                    viewModelFailedGet1 = (java.lang.Boolean) viewModelFailed.getValue();
                }

                viewModelFailedGet2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFailedGet1);
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelFailedGet2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // Despite the variable name, true gives VISIBLE and false or null gives INVISIBLE.
                carGroupGONEViewVISIBLE = ((viewModelFailedGet2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
    }
    // Worked example: if only failed changes, the flags are 0x8; masking with 0x31, 0x32 and 0x34
    // gives zero and with 0x38 gives 0x8, so only the car group is updated.
    if ((dirtyFlags & 0x38L) != 0) {
            this.carGroup.setVisibility(carGroupGONEViewVISIBLE);
        }
    if ((dirtyFlags & 0x32L) != 0) {
            this.ownerIcon.setVisibility(ownerIconVISIBLEViewGONE);
        }
    if ((dirtyFlags & 0x34L) != 0) {
            // Runs after the owner icon's visibility step whenever both are dirty, as on the 0x20
            // or 0x10 pass.
            ImageViewUtilsKt.setDrawableIfNotNull(this.ownerIcon, viewModelDrawableGet);
        }
    if ((dirtyFlags & 0x31L) != 0) {
            this.memberGroup.setVisibility(memberGroupVISIBLEViewGONE);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
