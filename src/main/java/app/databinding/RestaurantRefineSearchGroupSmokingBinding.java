/*
 * Binds a three-option smoking-preference radio group to a RestaurantSearchFilter presenter and
 * its RestaurantSearchStatus. setPresenter marks a bit and requests a rebind. executeBindings then
 * reads the status's ObservableField preference and ObservableBoolean enabled flag and registers
 * them as local fields 0 and 1, so later changes mark bits 1 and 2. It checks the button matching
 * the preference and enables or disables all three. The group's checked-change listener, attached
 * on the first full pass, sends the chosen view id back to the presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;

import app.syberia.filter.RestaurantSearchFilter;
import app.syberia.filter.ViewBindingAdapters;

import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus;
import jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener1;

public class RestaurantRefineSearchGroupSmokingBinding extends OptionRowSenary implements OnCheckedChangeListener1.Listener {
   private static final IncludedLayouts includedLayouts = null;
   private static final SparseIntArray viewIds;
   /**
    * Bits: 1 preference change, 2 enabled-flag change, 4 new presenter, 8 full invalidation.
    */
   private long dirtyFlags;
   private final RadioGroup.OnCheckedChangeListener checkedChangeListener;

   public RestaurantRefineSearchGroupSmokingBinding(DataBindingComponent component, View view) {
      // Four slots: 0 is the group and 1 to 3 are the buttons. viewIds is null, so no slot is
      // found by view id.
      this(component, view, mapBindings(component, view, 4, includedLayouts, viewIds));
   }

   private RestaurantRefineSearchGroupSmokingBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Two local fields, ids 0 and 1, for the two observables registered in executeBindings.
      super(component, view, 2, (RadioGroup)bindings[0], (AppCompatRadioButton)bindings[3], (AppCompatRadioButton)bindings[1], (AppCompatRadioButton)bindings[2]);
      this.dirtyFlags = -1L;
      this.radioGroup.setTag((Object)null);
      this.radioGroupChildOne.setTag((Object)null);
      this.radioGroupChildTwo.setTag((Object)null);
      this.radioGroupChildThree.setTag((Object)null);
      super.setRootTag(view);
      this.checkedChangeListener = new OnCheckedChangeListener1(this, 1);
      this.invalidateAll();
   }

   /**
    * Only fieldId 0 marks bit 2; any other id is ignored and returns false.
    */
   private boolean onGurunaviEnabledChange(ObservableBoolean gurunaviEnabled, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onSmokingPreferenceChange(ObservableField smokingPreference, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final void _internalCallbackOnCheckedChanged1(int sourceId, RadioGroup group, int checkedId) {
      RestaurantSearchFilter presenter = this.mPresenter;
      if (presenter != null) {
         // Forwards the raw checked view id. With no presenter set, the event is dropped.
         presenter.onSmokingPreferenceSelected(checkedId);
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      RestaurantSearchFilter presenter = this.mPresenter;
      boolean noSmokingChecked;
      boolean notSpecifiedChecked;
      boolean smokingChecked;
      boolean gurunaviEnabled;
      // 15 covers every bit, and the status is fetched once for both branches. A null presenter
      // gives a null status, so all buttons end unchecked and disabled.
      if ((dirtyFlags & 15L) != 0L) {
         RestaurantSearchStatus searchStatus;
         if (presenter != null) {
            searchStatus = presenter.getSearchStatus();
         } else {
            searchStatus = null;
         }

         // 13 is 8 plus 4 plus 1.
         if ((dirtyFlags & 13L) != 0L) {
            ObservableField<RestaurantSearchStatus.SmokingPreference> smokingPreference;
            if (searchStatus != null) {
               smokingPreference = searchStatus.getSmokingPreference();
            } else {
               smokingPreference = null;
            }

            // Moves the observer to the current status's field. A null field unregisters local
            // field 0.
            this.updateRegistration(0, smokingPreference);
            RestaurantSearchStatus.SmokingPreference preference;
            if (smokingPreference != null) {
               preference = smokingPreference.get();
            } else {
               preference = null;
            }

            // Each flag compares against one enum constant. A null preference leaves all three
            // false, so no button is checked.
            noSmokingChecked = preference == RestaurantSearchStatus.SmokingPreference.NO_SMOKING;
            notSpecifiedChecked = preference == RestaurantSearchStatus.SmokingPreference.NOT_SPECIFIED;
            smokingChecked = preference == RestaurantSearchStatus.SmokingPreference.SMOKING;
         } else {
            smokingChecked = false;
            noSmokingChecked = false;
            notSpecifiedChecked = false;
         }

         // 14 is 8 plus 4 plus 2.
         if ((dirtyFlags & 14L) != 0L) {
            ObservableBoolean gurunaviEnabledField;
            if (searchStatus != null) {
               gurunaviEnabledField = searchStatus.getGurunaviEnabled();
            } else {
               gurunaviEnabledField = null;
            }

            this.updateRegistration(1, gurunaviEnabledField);
            if (gurunaviEnabledField != null) {
               gurunaviEnabled = gurunaviEnabledField.get();
            } else {
               gurunaviEnabled = false;
            }
         } else {
            gurunaviEnabled = false;
         }
      } else {
         smokingChecked = false;
         gurunaviEnabled = false;
         noSmokingChecked = false;
         notSpecifiedChecked = false;
      }

      // Only invalidateAll sets bit 8, so the listener is attached on a full pass. No
      // inverse-binding listener is passed.
      if ((dirtyFlags & 8L) != 0L) {
         RadioGroupBindingAdapter.setListeners(this.radioGroup, this.checkedChangeListener, null);
      }

      if ((dirtyFlags & 14L) != 0L) {
         ViewBindingAdapters.setEnabledState(this.radioGroupChildOne, gurunaviEnabled);
         ViewBindingAdapters.setEnabledState(this.radioGroupChildTwo, gurunaviEnabled);
         ViewBindingAdapters.setEnabledState(this.radioGroupChildThree, gurunaviEnabled);
      }

      // Child one shows NOT_SPECIFIED, child two NO_SMOKING and child three SMOKING.
      if ((dirtyFlags & 13L) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.radioGroupChildOne, notSpecifiedChecked);
         CompoundButtonBindingAdapter.setChecked(this.radioGroupChildTwo, noSmokingChecked);
         CompoundButtonBindingAdapter.setChecked(this.radioGroupChildThree, smokingChecked);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 8 is in every mask, so the next pass rebuilds everything, including the listener.
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         // Field 0 routes to the preference handler and field 1 to the enabled handler. Other ids
         // return false.
         return localFieldId != 1 ? false : this.onGurunaviEnabledChange((ObservableBoolean)object, fieldId);
      } else {
         return this.onSmokingPreferenceChange((ObservableField)object, fieldId);
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Variable id 63 is the only one accepted, and here it carries the presenter.
      if (63 == variableId) {
         this.setPresenter((RestaurantSearchFilter)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setPresenter(RestaurantSearchFilter presenter) {
      this.mPresenter = presenter;
      synchronized(this) {
         // Bit 4 hits masks 13 and 14, so both observables are re-read from the new presenter's
         // status.
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(63);
      super.requestRebind();
   }

   static {
      viewIds = null;
   }
}
