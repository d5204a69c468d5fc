/*
 * Keeps a panel of thirteen service switches in step with a refine-search view model in both
 * directions. executeBindings reads the panel visibility and the service flags of the model's
 * search status and pushes them onto the root layout and the switches. Each switch's change
 * listener calls back into _internalCallbackOnCheckedChanged, which tells the view model which
 * service was turned on or off. A dirty-flag bitmask in mDirtyFlags, guarded by
 * synchronized(this), records what must be refreshed: setViewModel, a visibility change and
 * invalidateAll each set a bit and request a rebind, and executeBindings clears the mask before
 * redrawing only what the bits call for.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.co.valvilio.carlifeapp.domain.InspectionRefineSearchServiceType;
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus;
import jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener;
import app.form.RefineSearchViewModel;

/**
 * Implements the generated listener interface so the thirteen callback objects can all route to
 * this one dispatch method by source id.
 */
public class RefineSearchServiceBinding extends RefineSearchServiceBindingBase implements OnCheckedChangeListener.Listener {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	/**
	 * Maps ids of views that carry no binding expression to their slots in the bindings array,
	 * filling slots 14 to 26; slots 0 to 13 are the root and the tagged switches.
	 */
	private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
	static {
		VIEW_ID_MAP.put(2131363147, 14);
		VIEW_ID_MAP.put(2131363160, 15);
		VIEW_ID_MAP.put(2131363150, 16);
		VIEW_ID_MAP.put(2131363155, 17);
		VIEW_ID_MAP.put(2131363154, 18);
		VIEW_ID_MAP.put(2131363157, 19);
		VIEW_ID_MAP.put(2131363156, 20);
		VIEW_ID_MAP.put(2131363143, 21);
		VIEW_ID_MAP.put(2131363153, 22);
		VIEW_ID_MAP.put(2131363149, 23);
		VIEW_ID_MAP.put(2131363151, 24);
		VIEW_ID_MAP.put(2131363152, 25);
		VIEW_ID_MAP.put(2131363148, 26);
	}
	/**
	 * One listener per switch, each created with a distinct source id from 1 to 13 so the shared
	 * callback can tell switches apart.
	 */
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback10;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback11;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback12;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback13;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback9;

	public RefineSearchServiceBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings fills a 27-element array, one slot for every view the base class needs,
		// before the private constructor unpacks it.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 27, INCLUDES, VIEW_ID_MAP));
	}
	private RefineSearchServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 1 is the single observable tracked: the panel visibility, registered
		// as field 0 in executeBindings. The casts below must follow the base constructor's
		// parameter order exactly; a slot passed in the wrong position would be stored under the
		// wrong field or fail its cast.
		super(bindingComponent, root, 1
			, (LinearLayout) bindings[0]
			, (AppCompatTextView) bindings[21]
			, (AppCompatTextView) bindings[14]
			, (AppCompatTextView) bindings[26]
			, (AppCompatTextView) bindings[23]
			, (AppCompatTextView) bindings[16]
			, (AppCompatTextView) bindings[24]
			, (AppCompatTextView) bindings[25]
			, (AppCompatTextView) bindings[22]
			, (AppCompatTextView) bindings[18]
			, (AppCompatTextView) bindings[17]
			, (AppCompatTextView) bindings[20]
			, (TextView) bindings[19]
			, (AppCompatTextView) bindings[15]
			, (SwitchMaterial) bindings[1]
			, (SwitchMaterial) bindings[13]
			, (SwitchMaterial) bindings[10]
			, (SwitchMaterial) bindings[3]
			, (SwitchMaterial) bindings[11]
			, (SwitchMaterial) bindings[12]
			, (SwitchMaterial) bindings[8]
			, (SwitchMaterial) bindings[9]
			, (SwitchMaterial) bindings[5]
			, (SwitchMaterial) bindings[4]
			, (SwitchMaterial) bindings[7]
			, (SwitchMaterial) bindings[6]
			, (SwitchMaterial) bindings[2]
			);
		// Clears the tags mapBindings used to locate bound views, so they no longer carry binding
		// markers; setRootTag then ties the root back to this binding.
		this.rootLayout.setTag(null);
		this.switchCar.setTag(null);
		this.switchComputer.setTag(null);
		this.switchCredit.setTag(null);
		this.switchDay.setTag(null);
		this.switchEarly.setTag(null);
		this.switchFirstClass.setTag(null);
		this.switchHybrid.setTag(null);
		this.switchImport.setTag(null);
		this.switchMaintenance.setTag(null);
		this.switchMinute.setTag(null);
		this.switchNightAccept.setTag(null);
		this.switchReceive.setTag(null);
		this.switchWeekend.setTag(null);
		setRootTag(root);
		// Listeners are built before invalidateAll so the first binding pass has them ready to
		// attach.
		mCallback10 = new OnCheckedChangeListener(this, 10);
		mCallback6 = new OnCheckedChangeListener(this, 6);
		mCallback1 = new OnCheckedChangeListener(this, 1);
		mCallback13 = new OnCheckedChangeListener(this, 13);
		mCallback7 = new OnCheckedChangeListener(this, 7);
		mCallback2 = new OnCheckedChangeListener(this, 2);
		mCallback8 = new OnCheckedChangeListener(this, 8);
		mCallback3 = new OnCheckedChangeListener(this, 3);
		mCallback11 = new OnCheckedChangeListener(this, 11);
		mCallback9 = new OnCheckedChangeListener(this, 9);
		mCallback5 = new OnCheckedChangeListener(this, 5);
		mCallback4 = new OnCheckedChangeListener(this, 4);
		mCallback12 = new OnCheckedChangeListener(this, 12);
		// Schedules the first full binding pass with the initial-binding flag.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs. 0x4 falls inside both the 0x7 and 0x6 masks, so the
				// next pass refreshes visibility and switches and also attaches the listeners; any
				// pending bits are overwritten, but all of their work is covered.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True whenever any flag is still set, that is, a change has been recorded but
			// executeBindings has not yet consumed it.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Only variable id 63 belongs to this layout; any other id leaves state untouched and
		// returns false so the caller can tell it was not accepted.
		if (63 == variableId) {
			setViewModel((RefineSearchViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(RefineSearchViewModel ViewModel) {
		// The field is written before the flag is raised, so a rebind triggered by the flag always
		// sees the new model.
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		// Notifies observers of variable 63 on this binding, then requests a rebind that will run
		// with flag 0x2.
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the ObservableInt registered in executeBindings; other ids are not
		// tracked here and report no change.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelVisibility(((ObservableInt) object), fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelVisibility(ObservableInt viewModelVisibility, int fieldId) {
		// fieldId 0 means the observable as a whole changed. Only then is flag 0x1 set, which
		// refreshes the visibility alone because 0x1 is outside the 0x6 mask.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
		// and triggers another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean serviceHybrid = false;
		// Defaults used when the model or its values are null: visibility 0, which is
		// View.VISIBLE, and every service false, which unchecks each switch.
		int visibility = 0;
		boolean serviceFirstClass = false;
		boolean serviceMinute = false;
		boolean serviceComputer = false;
		ObservableInt viewModelVisibility = null;
		boolean serviceReceive = false;
		boolean serviceCredit = false;
		boolean serviceWeekend = false;
		boolean serviceNightAccept = false;
		boolean serviceMaintenance = false;
		boolean serviceDay = false;
		boolean serviceImport = false;
		boolean serviceCar = false;
		boolean serviceEarly = false;
		InspectionSearchStatus viewModelSearchStatus = null;
		RefineSearchViewModel viewModel = mViewModel;

		// Example: setViewModel leaves 0x2, and 0x2 & 0x7 = 0x2, so the visibility is re-read. A
		// visibility change alone leaves 0x1, which passes this test but not the 0x6 test below.
		if ((dirtyFlags & 0x7L) != 0) {
			if (viewModel != null) {
				viewModelVisibility = viewModel.getFilterPanelVisibility();
			}
			// Re-registers local field 0 against the current model's observable, so later changes
			// to it reach onFieldChange.
			updateRegistration(0, viewModelVisibility);

			if (viewModelVisibility != null) {
				visibility = viewModelVisibility.get();
			}
		}
		// The search status is not observed, so the switches refresh only when the view model is
		// replaced or everything is invalidated.
		if ((dirtyFlags & 0x6L) != 0) {
			if (viewModel != null) {
				viewModelSearchStatus = viewModel.getSearchStatus();
			}

			if (viewModelSearchStatus != null) {
				serviceHybrid = viewModelSearchStatus.isServiceHybrid();
				serviceFirstClass = viewModelSearchStatus.isServiceFirstClass();
				serviceMinute = viewModelSearchStatus.isServiceMinute();
				serviceComputer = viewModelSearchStatus.isServiceComputer();
				serviceReceive = viewModelSearchStatus.isServiceReceive();
				serviceCredit = viewModelSearchStatus.isServiceCredit();
				serviceWeekend = viewModelSearchStatus.isServiceWeekend();
				serviceNightAccept = viewModelSearchStatus.isServiceNightAccept();
				serviceMaintenance = viewModelSearchStatus.isServiceMaintenance();
				serviceDay = viewModelSearchStatus.isServiceDay();
				serviceImport = viewModelSearchStatus.isServiceImport();
				serviceCar = viewModelSearchStatus.isServiceCar();
				serviceEarly = viewModelSearchStatus.isServiceEarly();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			this.rootLayout.setVisibility(visibility);
		}
		// On the first pass this runs before any listener is attached, so restoring the checked
		// states does not call back into the view model.
		if ((dirtyFlags & 0x6L) != 0) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCar, serviceCar);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchComputer, serviceComputer);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCredit, serviceCredit);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchDay, serviceDay);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchEarly, serviceEarly);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchFirstClass, serviceFirstClass);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchHybrid, serviceHybrid);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchImport, serviceImport);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchMaintenance, serviceMaintenance);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchMinute, serviceMinute);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchNightAccept, serviceNightAccept);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchReceive, serviceReceive);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchWeekend, serviceWeekend);
		}
		// Only the initial-binding pass attaches listeners, and each switch keeps its listener
		// afterwards. The pairs must match the switch statement: for example, switchCredit uses
		// mCallback10, which case 10 maps to CREDIT. No inverse listener is set, so the view model
		// learns of changes only through these callbacks.
		if ((dirtyFlags & 0x4L) != 0) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchCar, mCallback1, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchComputer, mCallback13, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchCredit, mCallback10, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchDay, mCallback3, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchEarly, mCallback11, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchFirstClass, mCallback12, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchHybrid, mCallback8, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchImport, mCallback9, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchMaintenance, mCallback5, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchMinute, mCallback4, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchNightAccept, mCallback7, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchReceive, mCallback6, (androidx.databinding.InverseBindingListener)null);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchWeekend, mCallback2, (androidx.databinding.InverseBindingListener)null);
		}
	}

	// Forwards each switch change to the view model with the service type the switch stands for
	@Override
	public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
		// The model is read into a local each time, so a switch toggled before any view model is
		// set is ignored. callbackArg_1 is the new checked state, and ids outside 1 to 13 fall to
		// default and do nothing.
		switch(sourceId) {
			case 10: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.CREDIT);
				}
				break;
			}
			case 6: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.RECEIVE);
				}
				break;
			}
			case 1: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.CAR);
				}
				break;
			}
			case 13: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.COMPUTER);
				}
				break;
			}
			case 7: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.NIGHT_ACCEPT);
				}
				break;
			}
			case 2: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.WEEKEND);
				}
				break;
			}
			case 8: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.HYBRID);
				}
				break;
			}
			case 3: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.DAY);
				}
				break;
			}
			case 11: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.EARLY);
				}
				break;
			}
			case 9: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.IMPORT);
				}
				break;
			}
			case 5: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.MAINTENANCE);
				}
				break;
			}
			case 4: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.MINUTE);
				}
				break;
			}
			case 12: {
				RefineSearchViewModel viewModel = mViewModel;
				if (viewModel != null) {
					viewModel.setServiceEnabled(callbackArg_1, InspectionRefineSearchServiceType.FIRST_CLASS);
				}
				break;
			}
			default:
				break;
		}
	}
	/**
	 * Starts with every bit set, then invalidateAll at the end of the constructor replaces it with
	 * 0x4; every later read and write happens inside synchronized(this).
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel visibility
		flag 1 (0x2L): viewModel
		flag 2 (0x4L): initial binding
	flag mapping end*/
}
