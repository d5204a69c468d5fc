/*
 * Binds the wash search filter group: two switches, for coating and hand wash, inside a
 * LinearLayout whose visibility follows the view model's carModelListVisibility. setViewModel sets
 * bit 0x2, the observed ObservableInt sets bit 0x1 through onFieldChange, and invalidateAll sets
 * bit 0x4. executeBindings re-registers the observable, sets the layout's visibility and copies
 * the search status into the switches; only on a full bind does it also attach the listeners.
 * Toggling a switch goes through _internalCallbackOnCheckedChanged into setHandWash or setCoating
 * on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.wash.search.WashSearchViewModel;
import jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener;

public class WashRefineSearchGroupTypeBinding extends WashSettingBinding implements OnCheckedChangeListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 means the visibility observable changed, 0x2 that the view model was replaced and 0x4
   * a full invalidation.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  private final android.widget.CompoundButton.OnCheckedChangeListener mCoatingListener;

  private final android.widget.CompoundButton.OnCheckedChangeListener mHandWashListener;

  public WashRefineSearchGroupTypeBinding(DataBindingComponent bindingComponent, View root
      ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WashRefineSearchGroupTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0, the slot that updateRegistration uses for the
    // visibility observable.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.coatingSwitch.setTag(null);
    this.handWashSwitch.setTag(null);
    setRootTag(root);
    // listeners
    mHandWashListener = new OnCheckedChangeListener(this, 1);
    mCoatingListener = new OnCheckedChangeListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered observable; a change reported for any other slot is
        // ignored.
        return onVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onVisibilityChanged(androidx.databinding.ObservableInt Visibility, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks the visibility dirty and returns true to ask for a rebind; any other
      // id is ignored.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (63 == variableId) {
      setViewModel((WashSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(WashSearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    jp.co.valvilio.carlifeapp.domain.WashSearchStatus viewModelSearchStatus = null;
    boolean washSearchStatusIsCoating = false;
    androidx.databinding.ObservableInt viewModelCarModelListVisibility = null;
    boolean washSearchStatusIsHandWash = false;
    WashSearchViewModel viewModel = mViewModel;
    int viewModelCarModelListVisibilityGet = 0;

    // Visibility is re-read for any of the three bits, because a new view model may hold a
    // different ObservableInt.
    if ((dirtyFlags & 0x7L) != 0) {



        // Switch states depend only on the view model, so a visibility change alone (bit 0x1)
        // skips them.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchStatus
                    viewModelSearchStatus = viewModel.getSearchStatus();
                }


                if (viewModelSearchStatus != null) {
                    // read viewModel.searchStatus.isCoating
                    washSearchStatusIsCoating = viewModelSearchStatus.isCoating();
                    // read viewModel.searchStatus.isHandWash
                    washSearchStatusIsHandWash = viewModelSearchStatus.isHandWash();
                }
        }


        if (viewModel != null) {
            // read viewModel.carModelListVisibility
            viewModelCarModelListVisibility = viewModel.getCarModelListVisibility();
        }
        // Moves slot 0's listener to the current observable, or drops it when the model or its
        // observable is null. After that, the replaced model's old value no longer triggers
        // rebinds.
        updateRegistration(0, viewModelCarModelListVisibility);


        // With no observable the visibility stays 0, which is View.VISIBLE.
        if (viewModelCarModelListVisibility != null) {
            // read viewModel.carModelListVisibility.get()
            viewModelCarModelListVisibilityGet = viewModelCarModelListVisibility.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.rootLayout.setVisibility(viewModelCarModelListVisibilityGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The androidx adapter calls setChecked only when the state differs, so rebinding with the
      // current value does not fire the listeners again.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.coatingSwitch, washSearchStatusIsCoating);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.handWashSwitch, washSearchStatusIsHandWash);
    }
    // Listeners are attached only on a full bind. They read mViewModel at toggle time, so a later
    // model swap needs no reattach. The null inverse listener means no two-way binding is set up.
    if ((dirtyFlags & 0x4L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.coatingSwitch, mCoatingListener, (androidx.databinding.InverseBindingListener)null);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.handWashSwitch, mHandWashListener, (androidx.databinding.InverseBindingListener)null);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    WashSearchViewModel viewModel = mViewModel;

    // Example: checking the hand wash switch calls mHandWashListener with sourceId 1 and true, so
    // the model's setHandWash(true) runs.
    switch(sourceId) {
      case 1: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // If no view model is set, the switch still changes on screen but nothing else is updated.
        if (viewModelJavaLangObjectNull) {

            // callbackArg_1 is the switch's new checked state.
            viewModel.setHandWash(callbackArg_1);
        }
        break;
      }
      case 2: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setCoating(callbackArg_1);
        }
        break;
      }
    }
  }
}
