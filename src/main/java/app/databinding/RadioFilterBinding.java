/*
 * Binding for a sort-option RadioGroup of three buttons driven by a RefineSearchViewModel. The
 * group's visibility follows the model's observable sortPanelVisibility.
 * FilterBindings.bindSortRadio reruns whenever the model is replaced. Checked changes go back to
 * the model's onSortSelected through a callback attached once, on the full rebind. Dirty bits from
 * setViewModel and from the observed field decide which of these steps executeBindings repeats.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener1;
import app.form.FilterBindings;
import app.form.RefineSearchViewModel;

public class RadioFilterBinding extends RadioGroupBase implements OnCheckedChangeListener1.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The three radio buttons have no binding expression and take slots 1 to 3; the RadioGroup
    // root is slot 0.
    sViewsWithIds.put(R.id.refine_list, 1);
    sViewsWithIds.put(R.id.refine_detail, 2);
    sViewsWithIds.put(R.id.refine_map, 3);
  }

  @Nullable
  private final RadioGroup.OnCheckedChangeListener mboundView1androidCheckedAttrChanged;

  /**
   * Bits: 0x1 sortPanelVisibility changed, 0x2 view model replaced, 0x4 full rebind.
   */
  private long mDirtyFlags = -1L;

  public RadioFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RadioFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the model's sortPanelVisibility ObservableInt.
    super(bindingComponent, root, 1
        , (AppCompatRadioButton) bindings[2]
        , (AppCompatRadioButton) bindings[1]
        , (AppCompatRadioButton) bindings[3]
        , (RadioGroup) bindings[0]
        );
    this.optionGroup.setTag(null);
    setRootTag(root);
    // listeners
    mboundView1androidCheckedAttrChanged = new OnCheckedChangeListener1(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies in 0x7, 0x6 and 0x4, so visibility, bindSortRadio and the listener are all
        // applied.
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
    // 63 is the variable id for viewModel; any other id is reported as not set.
    if (63 == variableId) {
      setViewModel((RefineSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RefineSearchViewModel Filter) {
    this.mViewModel = Filter;
    synchronized(this) {
      // 0x2 lies in 0x7 and 0x6, so a new model refreshes visibility and reruns bindSortRadio, but
      // the listener is not reattached.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeFilterSortPanelVisibility((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFilterSortPanelVisibility(ObservableInt FilterSortPanelVisibility, int fieldId) {
    // An ObservableInt change sets 0x1, which reaches the visibility write (0x7) but not
    // bindSortRadio (0x6).
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnCheckedChanged1(int sourceId , RadioGroup callbackArg_0, int callbackArg_1) {
    RefineSearchViewModel Filter = mViewModel;
      if (Filter != null) {
          // callbackArg_1 is the checked button's view id, or -1 when the group's selection is
          // cleared, and it is passed on unchanged; with no model the change is dropped.
          Filter.onSortSelected(callbackArg_1);
      }

  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RefineSearchViewModel Filter = mViewModel;
    // Defaults to 0 (View.VISIBLE), so with a null model or a null field the group stays shown.
    int FilterSortPanelVisibilityGet = 0;
    ObservableInt FilterSortPanelVisibility = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (Filter != null) {
          // read filter.sortPanelVisibility
          FilterSortPanelVisibility = Filter.getSortPanelVisibility();
        }
        updateRegistration(0, FilterSortPanelVisibility);

        if (FilterSortPanelVisibility != null) {
          // read filter.sortPanelVisibility.get()
          FilterSortPanelVisibilityGet = FilterSortPanelVisibility.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.optionGroup.setVisibility(FilterSortPanelVisibilityGet);
    }
    // Skipped for a null model, so clearing the model leaves the radio state as last bound.
    if ((dirtyFlags & 0x6L) != 0 && Filter != null) {
        FilterBindings.bindSortRadio(this.optionGroup, Filter);
    }
    // On the first pass the listener is attached after bindSortRadio, so any check made there is
    // not forwarded to onSortSelected; on later passes the listener is already in place.
    if ((dirtyFlags & 0x4L) != 0) {
        // The null argument means no inverse-binding listener, so selections reach the model only
        // through the callback.
        RadioGroupBindingAdapter.setListeners(this.optionGroup, mboundView1androidCheckedAttrChanged, null);
    }
  }
}
