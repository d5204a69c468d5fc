package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.syberia.filter.RestaurantSearchFilter;
import app.syberia.filter.ViewBindingAdapters;

/**
 * Binds a budget spinner and an icon to a RestaurantSearchFilter; bits 0x1 and 0x2 mark observable
 * changes, 0x8 a new view model, 0x10 a full rebind.
 */
public class RestaurantSearchBinding extends app.databinding.SpinnerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView2;
  // 0 = minAverageCost
  // 1 = gurunaviEnabled
  // state
  private long mDirtyFlags = -1;

  public RestaurantSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three views are mapped: index 0 is the frame root, 1 the spinner, 2 the icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RestaurantSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 reserves local observable slots 0 and 1 for minAverageCost and gurunaviEnabled.
    super(bindingComponent, root, 2
        , (android.widget.Spinner) bindings[1]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.spinner.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the full-rebind bit; every branch mask in executeBindings includes it, so all
      // bindings run once.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The numbers are generated variable ids; 63 must equal the id the base class notifies in
    // setViewModel.
    if (59 == variableId) {
      setName((String) variable);
    } else if (63 == variableId) {
      setViewModel((RestaurantSearchFilter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the name; no dirty bit is set and no rebind is requested, so a name change alone
   * does not refresh the views.
   */
  public void setName(@Nullable String Name) {
    this.mName = Name;
  }

  @Override
  public void setViewModel(@Nullable RestaurantSearchFilter ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelMinAverageCost((androidx.databinding.ObservableField<jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus.BudgetLevel>) object, fieldId);
      case 1:
        return onChangeViewModelGurunaviEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelMinAverageCost(
      androidx.databinding.ObservableField<jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus.BudgetLevel> ViewModelMinAverageCost, int fieldId) {
    // Field id 0 means the whole observable changed, which is the only change that matters here.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelGurunaviEnabled(
      androidx.databinding.ObservableBoolean ViewModelGurunaviEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are taken and cleared under the lock so that changes arriving during the bind set
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus.BudgetLevel viewModelMinAverageCostGet = null;
    jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus viewModelSearchStatus = null;
    android.graphics.drawable.Drawable mboundView2AndroidDrawableGetBack = null;
    androidx.databinding.ObservableField<jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus.BudgetLevel> viewModelMinAverageCost = null;
    androidx.databinding.ObservableBoolean viewModelGurunaviEnabled = null;
    boolean booleanViewModelGurunaviEnabledGet = false;
    app.syberia.filter.RestaurantSearchFilter viewModel = this.viewModel;

    if (((dirtyFlags & 0x1fL) != 0)) {
      // read viewModel != null ? viewModel.getSearchStatus() : null

      if (((dirtyFlags & 0x1bL) != 0)) {
        // Read when either observable or the view model is dirty (0x1b covers 0x1, 0x2, 0x8,
        // 0x10); a null view model leaves both observables null.
        viewModelSearchStatus = ((viewModel) != null) ? viewModel.getSearchStatus() : null;
      }
    }

    if (((dirtyFlags & 0x19L) != 0)) {

      if (viewModelSearchStatus != null) {
        // read viewModel.minAverageCost
        viewModelMinAverageCost = viewModelSearchStatus.getMinAverageCost();
      }
      // Registering null removes the listener for slot 0, so a replaced search status stops
      // driving this binding.
      updateRegistration(0, viewModelMinAverageCost);


      if (viewModelMinAverageCost != null) {
        // read viewModel.minAverageCost.get()
        viewModelMinAverageCostGet = viewModelMinAverageCost.get();
      }
    }


    if (((dirtyFlags & 0x1aL) != 0)) {

      if (viewModelSearchStatus != null) {
        // read viewModel.gurunaviEnabled
        viewModelGurunaviEnabled = viewModelSearchStatus.getGurunaviEnabled();
      }
      updateRegistration(1, viewModelGurunaviEnabled);


      if (viewModelGurunaviEnabled != null) {
        // read viewModel.gurunaviEnabled.get()
        booleanViewModelGurunaviEnabledGet = viewModelGurunaviEnabled.get();
      }
      // The 0x20 and 0x40 bits only record which drawable branch was taken; no later check reads
      // them.
      if ((dirtyFlags & 0x1aL) != 0) {
        if (booleanViewModelGurunaviEnabledGet) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }


      // The drawable is picked by the enabled flag, so it and the flag always change together.
      mboundView2AndroidDrawableGetBack = AppCompatResources.getDrawable(this.spinner.getContext(), booleanViewModelGurunaviEnabledGet ? 2131231580 : 2131231579);
    }
    // batch bindings
    if ((dirtyFlags & 0x1aL) != 0) {

      // Runs under the same mask as the drawable computation, so the background is never applied
      // from a stale value.
      ViewBindingAdapters.setImageIconEnabled(this.mboundView2, booleanViewModelGurunaviEnabledGet);
      app.syberia.filter.ViewBindingAdapters.setBackgroundEnabledState(this.spinner, booleanViewModelGurunaviEnabledGet);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.spinner, mboundView2AndroidDrawableGetBack);
    }

    if ((dirtyFlags & 0x19L) != 0) {

      // Receives the observable itself, not its value; null when there is no view model or search
      // status.
      app.syberia.filter.ViewBindingAdapters.selectBudgetLevel(this.spinner, viewModelMinAverageCost);
    }
  }
}
