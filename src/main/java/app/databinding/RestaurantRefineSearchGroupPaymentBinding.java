/*
 * Binds a row of two switches and two labels to the search status of a RestaurantSearchFilter.
 * Three ObservableBoolean values decide whether the labels and switches are enabled and whether
 * each switch is checked, and switch changes are sent back to the view model. Observer callbacks
 * and setViewModel set bits in mDirtyFlags. executeBindings takes those bits, reads
 * getSearchStatus, re-registers the three observers and updates the views. Bit 0x10, set by
 * invalidateAll, also installs the checked-change listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.syberia.filter.RestaurantSearchFilter;
import app.syberia.filter.ViewBindingAdapters;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus;
import jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener;

/**
 * Implements OnCheckedChangeListener.Listener so both listeners call
 * _internalCallbackOnCheckedChanged with their id. rootLayout, firstSwitch, secondSwitch and
 * viewModel are not declared here and come from OptionRowQuaternary.
 */
public class RestaurantRefineSearchGroupPaymentBinding extends OptionRowQuaternary implements OnCheckedChangeListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id table, so mapBindings fills all five slots, indices 0 to 4, without one.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView labelEPayment;

  @NonNull
  private final TextView labelGurunavi;

  /**
   * creditCardListener is built with id 2, which calls setSupportsEPayment, and gurunaviListener
   * with id 1, which calls setSupportsCreditCards; only the id decides which setter runs.
   */
  @Nullable
  private final CompoundButton.OnCheckedChangeListener creditCardListener;

  @Nullable
  private final CompoundButton.OnCheckedChangeListener gurunaviListener;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
   */
  private long mDirtyFlags = -1;

  public RestaurantRefineSearchGroupPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RestaurantRefineSearchGroupPaymentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange. Slot 0 is the
    // root layout, 1 and 3 are the labels, 2 is firstSwitch and 4 is secondSwitch.
    super(bindingComponent, root, 3
      , (LinearLayout) bindings[0]
      , (SwitchMaterial) bindings[2]
      , (SwitchMaterial) bindings[4]
      );
    this.rootLayout.setTag(null);
    this.labelEPayment = (TextView) bindings[1];
    this.labelEPayment.setTag(null);
    this.labelGurunavi = (TextView) bindings[3];
    this.labelGurunavi.setTag(null);
    this.firstSwitch.setTag(null);
    this.secondSwitch.setTag(null);
    setRootTag(root);
    // listeners
    this.creditCardListener = new OnCheckedChangeListener(this, 2);
    this.gurunaviListener = new OnCheckedChangeListener(this, 1);
    invalidateAll();
  }

  /**
   * Sets only 0x10. The masks 0x19, 0x1a and 0x1c all contain it, so a full pass refreshes every
   * value and view and installs the listeners.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
    if (63 == variableId) {
      setViewModel((RestaurantSearchFilter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets 0x8, which every value mask includes, so all three observables are read again from the
   * new model's search status. A null model leaves all three values false: both switches are
   * disabled and unchecked, and the observers are unregistered.
   */
  @Override
  public void setViewModel(@Nullable RestaurantSearchFilter ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  /**
   * Slot 0 is supportsEPayment, slot 1 gurunaviEnabled and slot 2 supportsCreditCards, matching
   * the updateRegistration calls. Only BR._all notifications set a bit and return true.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onEPaymentChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onGurunaviEnabledChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onCreditCardsChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onGurunaviEnabledChanged(ObservableBoolean ViewModelGurunaviEnabled, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onCreditCardsChanged(ObservableBoolean ViewModelCreditCards, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onEPaymentChanged(ObservableBoolean ViewModelEPayment, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean viewModelEPayment = false;
    boolean viewModelGurunaviEnabled = false;
    boolean viewModelCreditCards = false;
    RestaurantSearchFilter viewModel = this.viewModel;
    RestaurantSearchStatus viewModelSearchStatus = null;
    ObservableBoolean searchStatusEPayment = null;
    ObservableBoolean searchStatusGurunaviEnabled = null;
    ObservableBoolean searchStatusCreditCards = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        // getSearchStatus is read on every pass with any bit set, because all three values are
        // taken from it.
        if (viewModel != null) {
            // read viewModel.searchStatus
            viewModelSearchStatus = viewModel.getSearchStatus();
        }

        // 0x19 is 0x10 | 0x8 | 0x1, so supportsEPayment is re-read after a full invalidation, a
        // new model, or its own change.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModelSearchStatus != null) {
                    // read viewModel.searchStatus.supportsEPayment
                    searchStatusEPayment = viewModelSearchStatus.getSupportsEPayment();
                }
                updateRegistration(0, searchStatusEPayment);
                if (searchStatusEPayment != null) {
                    viewModelEPayment = searchStatusEPayment.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModelSearchStatus != null) {
                    // read viewModel.searchStatus.gurunaviEnabled
                    searchStatusGurunaviEnabled = viewModelSearchStatus.getGurunaviEnabled();
                }
                updateRegistration(1, searchStatusGurunaviEnabled);
                if (searchStatusGurunaviEnabled != null) {
                    viewModelGurunaviEnabled = searchStatusGurunaviEnabled.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModelSearchStatus != null) {
                    // read viewModel.searchStatus.supportsCreditCards
                    searchStatusCreditCards = viewModelSearchStatus.getSupportsCreditCards();
                }
                updateRegistration(2, searchStatusCreditCards);
                if (searchStatusCreditCards != null) {
                    viewModelCreditCards = searchStatusCreditCards.get();
                }
        }
    }
    // gurunaviEnabled alone enables or disables both labels and both switches. The labels go
    // through setEnabledState from app.syberia.filter.ViewBindingAdapters.
    if ((dirtyFlags & 0x1aL) != 0) {

        ViewBindingAdapters.setEnabledState(this.labelEPayment, viewModelGurunaviEnabled);
        ViewBindingAdapters.setEnabledState(this.labelGurunavi, viewModelGurunaviEnabled);
        this.firstSwitch.setEnabled(viewModelGurunaviEnabled);
        this.secondSwitch.setEnabled(viewModelGurunaviEnabled);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // firstSwitch shows supportsCreditCards and writes back through gurunaviListener (id 1) to
        // setSupportsCreditCards.
        CompoundButtonBindingAdapter.setChecked(this.firstSwitch, viewModelCreditCards);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // Listeners are installed only in the full pass. The null InverseBindingListener means no
        // two-way binding, only the callback.
        CompoundButtonBindingAdapter.setListeners(this.firstSwitch, this.gurunaviListener, (InverseBindingListener)null);
        CompoundButtonBindingAdapter.setListeners(this.secondSwitch, this.creditCardListener, (InverseBindingListener)null);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // secondSwitch shows supportsEPayment and writes back through id 2. On the first full pass
        // this runs after the listeners are installed, so a state change made here reaches
        // setSupportsEPayment. firstSwitch was set above, before its listener existed.
        CompoundButtonBindingAdapter.setChecked(this.secondSwitch, viewModelEPayment);
    }
  }

  /**
   * Receives the new checked state as callbackArg_1 and forwards it to the model. Nothing happens
   * while the model is null or for an id other than 1 or 2.
   */
  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
    // localize variables for thread safety
    RestaurantSearchFilter viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        switch(sourceId) {
            case 2: {
                viewModel.setSupportsEPayment(callbackArg_1);
                break;
            }
            case 1: {
                viewModel.setSupportsCreditCards(callbackArg_1);
                break;
            }
        }
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.searchStatus.supportsEPayment
      flag 1 (0x2L): viewModel.searchStatus.gurunaviEnabled
      flag 2 (0x4L): viewModel.searchStatus.supportsCreditCards
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
