/*
 * Binds the car finder screen to a CarFinderViewModel. Four observable integers read from the
 * model set the visibility of buttons and the car info image, and six click callbacks forward taps
 * to model methods. Setters and observer callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set. Listeners are attached on passes that follow invalidateAll, while
 * visibility is re-read whenever the model is replaced or one of its observed fields changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

/**
 * Acts as the listener for its own click callbacks: each OnClickListener built in the constructor
 * carries a numeric source id and hands it back to _internalCallbackOnClick.
 */
public class ActivityCarFinderBinding extends CarFinderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps six layout ids to slots 8 to 13 of the array that mapBindings fills, which is why the
     * constructor asks for 14 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map_element, 8);
        sViewsWithIds.put(R.id.memo, 9);
        sViewsWithIds.put(R.id.menu_navigation_fragment, 10);
        sViewsWithIds.put(R.id.menu_close_icon, 11);
        sViewsWithIds.put(R.id.nav_menu_view, 12);
        sViewsWithIds.put(R.id.menu_list, 13);
    }

    // bits 0x1-0x8: observed visibilities, 0x10: viewModel, 0x20: listener setup
    private long mDirtyFlags = -1L;

    public ActivityCarFinderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views under root into a 14-slot array, then hands it to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds));
    }
    private ActivityCarFinderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding may register, matching local ids 0
        // to 3 used by updateRegistration and onFieldChange. Arguments are positional, so the slot
        // order follows the superclass parameters rather than rising slot numbers.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.ExpandableListView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.fragment.app.FragmentContainerView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.google.android.material.navigation.NavigationView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
        // Clears the tag of each view this binding updates; setRootTag then ties this binding to
        // the root view.
        this.moveCameraButton.setTag(null);
        this.drawerLayout.setTag(null);
        this.menuButton.setTag(null);
        this.carInfoImage.setTag(null);
        this.memoButton.setTag(null);
        this.navigateButton.setTag(null);
        this.setPinButton.setTag(null);
        this.resetButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Source ids 1 to 6 select the branch in _internalCallbackOnClick; executeBindings
        // attaches 1 to the menu button, 2 memo, 3 move camera, 4 navigate, 5 reset and 6 set pin.
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        // Comes last, after every final field is assigned, because it schedules the first
        // executeBindings pass that reads those fields; it also replaces the all-ones start value
        // with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the listener bit is enough for a full pass because every visibility
                // mask in executeBindings also contains 0x20. Example: 0x20 & 0x31 = 0x20, which
                // is non-zero, so the memo field is re-read too.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 63, the same id setViewModel reports through notifyPropertyChanged, is accepted;
        // any other id changes nothing and returns false.
        if (63 == variableId) {
            setViewModel((jp.co.valvilio.carlifeapp.carFinder.CarFinderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.carlifeapp.carFinder.CarFinderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four visibility masks (0x31, 0x32, 0x34, 0x38), so a new model
            // re-reads every field and moves each observer registration to the new model's fields.
            // Listeners are not re-attached, since 0x10 & 0x20 is zero.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the slots passed to updateRegistration in executeBindings, each
        // mapping to one dirty bit from 0x1 to 0x8. Returning true asks the base class to schedule
        // a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMemoButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCarInfoVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSetPinButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelNavigateButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMemoButtonVisibility(androidx.databinding.ObservableInt ViewModelMemoButtonVisibility, int fieldId) {
        // Only a whole-value notification (BR._all), which ObservableInt.set sends, marks the
        // field dirty; any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarInfoVisibility(androidx.databinding.ObservableInt ViewModelCarInfoVisibility, int fieldId) {
        // Same rule as the memo handler; bit 0x2 is read back under mask 0x32.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetPinButtonVisibility(androidx.databinding.ObservableInt ViewModelSetPinButtonVisibility, int fieldId) {
        // Same rule; bit 0x4 is read back under mask 0x34.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNavigateButtonVisibility(androidx.databinding.ObservableInt ViewModelNavigateButtonVisibility, int fieldId) {
        // Same rule; bit 0x8 is read back under mask 0x38.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step, so a change that arrives while
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Visibility locals default to 0, which is View.VISIBLE, so a missing model or field
        // leaves the affected views visible.
        int viewModelNavigateButtonVisibilityGetVisibility = 0;
        int viewModelMemoButtonVisibilityGetVisibility = 0;
        int viewModelCarInfoVisibilityGetVisibility = 0;
        jp.co.valvilio.carlifeapp.carFinder.CarFinderViewModel viewModel = mViewModel;
        int viewModelSetPinButtonVisibilityGetVisibility = 0;
        androidx.databinding.ObservableInt viewModelMemoButtonVisibility = null;
        androidx.databinding.ObservableInt viewModelCarInfoVisibility = null;
        androidx.databinding.ObservableInt viewModelNavigateButtonVisibility = null;
        androidx.databinding.ObservableInt viewModelSetPinButtonVisibility = null;

        // 0x3f covers every bit. Each inner mask adds one field bit to 0x30, so a model swap or a
        // full invalidate refreshes all four fields, while a single field change refreshes only
        // its own.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.memoButtonVisibility
                    viewModelMemoButtonVisibility = viewModel.getMemoVisibility();
                }
                // Runs even when the value is null, so a removed or replaced model drops its old
                // observer for slot 0, and a present field becomes observed.
                updateRegistration(0, viewModelMemoButtonVisibility);

                if (viewModelMemoButtonVisibility != null) {
                    // read viewModel.memoButtonVisibility.get()
                    viewModelMemoButtonVisibilityGetVisibility = viewModelMemoButtonVisibility.get();
                }
            }


            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.carInfoVisibility
                    viewModelCarInfoVisibility = viewModel.getCarInfoVisibility();
                }
                // Registers slot 1 so that later changes reach onChangeViewModelCarInfoVisibility
                // through onFieldChange; slots 2 and 3 below follow the same pattern.
                updateRegistration(1, viewModelCarInfoVisibility);

                if (viewModelCarInfoVisibility != null) {
                    // read viewModel.carInfoVisibility.get()
                    viewModelCarInfoVisibilityGetVisibility = viewModelCarInfoVisibility.get();
                }
            }


            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.setPinButtonVisibility
                    viewModelSetPinButtonVisibility = viewModel.getPinVisibility();
                }
                updateRegistration(2, viewModelSetPinButtonVisibility);

                if (viewModelSetPinButtonVisibility != null) {
                    // read viewModel.setPinButtonVisibility.get()
                    viewModelSetPinButtonVisibilityGetVisibility = viewModelSetPinButtonVisibility.get();
                }
            }


            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.navigateButtonVisibility
                    viewModelNavigateButtonVisibility = viewModel.getNaviVisibility();
                }
                updateRegistration(3, viewModelNavigateButtonVisibility);

                if (viewModelNavigateButtonVisibility != null) {
                    // read viewModel.navigateButtonVisibility.get()
                    viewModelNavigateButtonVisibilityGetVisibility = viewModelNavigateButtonVisibility.get();
                }
            }
        }

        // Listeners are attached only on passes after invalidateAll. A model swap does not need
        // them re-set, because each callback reads mViewModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.moveCameraButton.setOnClickListener(mCallback3);
            this.memoButton.setOnClickListener(mCallback2);
            this.navigateButton.setOnClickListener(mCallback4);
            this.setPinButton.setOnClickListener(mCallback6);
            this.resetButton.setOnClickListener(mCallback5);
            this.menuButton.setOnClickListener(mCallback1);
        }
        // Each visibility write uses the same mask as the read that produced its value, so it
        // never applies a default left by a skipped read.
        if ((dirtyFlags & 0x34L) != 0) {

            this.moveCameraButton.setVisibility(viewModelSetPinButtonVisibilityGetVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.carInfoImage.setVisibility(viewModelCarInfoVisibilityGetVisibility);
        }
        // One field value drives two views here, and both are updated together whenever bit 0x1,
        // 0x10 or 0x20 is set.
        if ((dirtyFlags & 0x31L) != 0) {

            this.navigateButton.setVisibility(viewModelMemoButtonVisibilityGetVisibility);
            this.resetButton.setVisibility(viewModelMemoButtonVisibilityGetVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.setPinButton.setVisibility(viewModelNavigateButtonVisibilityGetVisibility);
        }
    }
    /**
     * The six callbacks are final and assigned in the constructor; each holds this binding and its
     * own source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * sourceId is the number given to the callback at construction. mViewModel is read once, so
     * every branch works on one reference, and each branch does nothing when no model has been
     * set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.valvilio.carlifeapp.carFinder.CarFinderViewModel viewModel = mViewModel;



        // A source id with no case leaves the switch with no effect.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onMenuClick()
                    viewModel.showManual();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onResetClick()
                    viewModel.resetCar();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onMoveCameraClick()
                    viewModel.moveCameraToCar();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onNavigateClick()
                    viewModel.navigateToCar();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onSetPinClick()
                    viewModel.setCarPin();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onMemoClick()
                    viewModel.showMemo();
                }
                break;
            }
        }
    }
}
