/*
 * Drives a card of lottery buttons from four LiveData values on a view model: two counts, a status
 * and a message. setViewModel or a LiveData change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes the bits and re-reads and re-registers only the LiveData
 * whose own bit, the viewModel bit or the full-rebind bit is set. It pushes icons, text colours,
 * visibility and text through ViewBindingAdapters. Six click listeners are attached only on a full
 * rebind and all lead into _internalCallbackOnClick, which reads the status at click time and
 * calls the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.carlifeapp.data.HomeLuckyLotteryStatusType;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

import app.home.DrivingPermissionHandler;
import androidx.lifecycle.LiveData;
import app.util2.ViewBindingAdapters;

public class HomeLuckyLotteryLayoutBinding extends app.databinding.LuckyLotteryCardBinding implements OnClickListener.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The views with ids but no expressions fill slots 14 to 16, which the constructor passes
        // on as cardView (14), iconSeventh (15) and iconFirst (16); none of them is bound later.
        sViewsWithIds.put(2131362873, 14);
        sViewsWithIds.put(2131362891, 15);
        sViewsWithIds.put(2131362875, 16);
    }

    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each callback carries a source id from 1 to 6, which _internalCallbackOnClick switches on.
     * executeBindings attaches id 1 to titleFirst, 2 to iconSixth, 3 to iconSecond, 4 to
     * iconThird, 5 to iconFourth and 6 to iconFifth.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public HomeLuckyLotteryLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 17 slots, one for each view passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HomeLuckyLotteryLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observer slot for each LiveData read in executeBindings: 0 for
        // firstCount, 1 for secondCount, 2 for status and 3 for message. The views that follow
        // must be in the superclass's parameter order.
        super(bindingComponent, root, 4
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            );
        this.titleFirst.setTag(null);
        this.contentLayout.setTag(null);
        this.iconSecond.setTag(null);
        this.titleSecond.setTag(null);
        this.iconThird.setTag(null);
        this.titleThird.setTag(null);
        this.iconFourth.setTag(null);
        this.titleFourth.setTag(null);
        this.iconFifth.setTag(null);
        this.titleFifth.setTag(null);
        this.descriptionOne.setTag(null);
        this.descriptionTwo.setTag(null);
        this.iconSixth.setTag(null);
        this.titleSixth.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5 (0x20). Every mask in executeBindings includes 0x20, so a full
                // invalidation re-reads all four LiveData values and also attaches the click
                // listeners.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 74 is accepted; any other id returns false.
        if (74 == variableId) {
            setViewModel((app.home.DrivingPermissionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.home.DrivingPermissionHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 (0x10) is part of all four LiveData masks, so a new view model makes every
            // LiveData be re-read and re-registered. The listeners are left alone because they
            // read mViewModel at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration. A true result
        // tells the framework to schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstCount((LiveData) object, fieldId);
            case 1 :
                return onChangeSecondCount((LiveData) object, fieldId);
            case 2 :
                return onChangeStatus((LiveData) object, fieldId);
            case 3 :
                return onChangeMessage((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstCount(LiveData ViewModelFirstCount, int fieldId) {
        // Only fieldId 0 sets the firstCount bit 0x1; any other id leaves the flags untouched and
        // returns false. The next three handlers follow the same pattern with bits 0x2, 0x4 and
        // 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondCount(LiveData ViewModelSecondCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(LiveData ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(LiveData ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a change during this pass
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        DrivingPermissionHandler viewModel = mViewModel;
        // These defaults stay in place when viewModel, a LiveData or its value is null: the values
        // stay null and the colour ids stay 0, and the adapters below still receive them.
        java.lang.String viewModelMessageGetValue = null;
        java.lang.Integer viewModelFirstCountGetValue = null;
        java.lang.Integer viewModelSecondCountGetValue = null;
        HomeLuckyLotteryStatusType viewModelStatusGetValue = null;
        int textColorAtPosition1 = 0;
        int textColorAtPosition2 = 0;
        int textColorAtPosition3 = 0;
        int textColorAtPosition4 = 0;

        // 0x3f covers every flag. Each inner mask is one LiveData bit plus 0x30 (viewModel and
        // full rebind); for example, 0x31 is used for firstCount.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData viewModelFirstCount = null;
                if (viewModel != null) {
                    // read viewModel.firstCount
                    viewModelFirstCount = viewModel.getFirstCount();
                }
                // Registering on every pass swaps the observer when the view model returns a
                // different LiveData, and a null argument drops the observer held in slot 0.
                updateLiveDataRegistration(0, viewModelFirstCount);
                if (viewModelFirstCount != null) {
                    // read viewModel.firstCount.getValue()
                    viewModelFirstCountGetValue = (java.lang.Integer) viewModelFirstCount.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData viewModelSecondCount = null;
                if (viewModel != null) {
                    // read viewModel.secondCount
                    viewModelSecondCount = viewModel.getSecondCount();
                }
                updateLiveDataRegistration(1, viewModelSecondCount);
                if (viewModelSecondCount != null) {
                    // read viewModel.secondCount.getValue()
                    viewModelSecondCountGetValue = (java.lang.Integer) viewModelSecondCount.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData viewModelStatus = null;
                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                updateLiveDataRegistration(2, viewModelStatus);
                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = (HomeLuckyLotteryStatusType) viewModelStatus.getValue();
                }
                // Positions 1 to 4 give the text colours for titleSecond through titleFifth; when
                // there is no status value, all four stay 0.
                if (viewModelStatusGetValue != null) {
                    // read viewModel.status.getValue().getHomeLuckyLotteryLotTextColorAtPosition(3)
                    textColorAtPosition3 = viewModelStatusGetValue.getHomeLuckyLotteryLotTextColorAtPosition(3);
                    // read viewModel.status.getValue().getHomeLuckyLotteryLotTextColorAtPosition(4)
                    textColorAtPosition4 = viewModelStatusGetValue.getHomeLuckyLotteryLotTextColorAtPosition(4);
                    // read viewModel.status.getValue().getHomeLuckyLotteryLotTextColorAtPosition(2)
                    textColorAtPosition2 = viewModelStatusGetValue.getHomeLuckyLotteryLotTextColorAtPosition(2);
                    // read viewModel.status.getValue().getHomeLuckyLotteryLotTextColorAtPosition(1)
                    textColorAtPosition1 = viewModelStatusGetValue.getHomeLuckyLotteryLotTextColorAtPosition(1);
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.LiveData viewModelMessage = null;
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                updateLiveDataRegistration(3, viewModelMessage);
                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = (java.lang.String) viewModelMessage.getValue();
                }
            }
        }
        // Only a full rebind attaches the listeners; setViewModel and LiveData changes skip this
        // block.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleFirst.setOnClickListener(mCallback1);
            this.iconSecond.setOnClickListener(mCallback3);
            this.iconThird.setOnClickListener(mCallback4);
            this.iconFourth.setOnClickListener(mCallback5);
            this.iconFifth.setOnClickListener(mCallback6);
            this.iconSixth.setOnClickListener(mCallback2);
        }
        // The status sets the button images of iconSecond to iconFifth with indexes 0 to 3, plus
        // the matching title colours. For example, a status change alone sets 0x4, and 0x4 & 0x34
        // = 4, so this block runs but the message block (mask 0x38) does not.
        if ((dirtyFlags & 0x34L) != 0) {
                    ViewBindingAdapters.setLotteryButtonImage(this.iconSecond, viewModelStatusGetValue, 0);
                    ViewBindingAdapters.setTextColorFromRes(this.titleSecond, textColorAtPosition1);
                    ViewBindingAdapters.setLotteryButtonImage(this.iconThird, viewModelStatusGetValue, 1);
                    ViewBindingAdapters.setTextColorFromRes(this.titleThird, textColorAtPosition2);
                    ViewBindingAdapters.setLotteryButtonImage(this.iconFourth, viewModelStatusGetValue, 2);
                    ViewBindingAdapters.setTextColorFromRes(this.titleFourth, textColorAtPosition3);
                    ViewBindingAdapters.setLotteryButtonImage(this.iconFifth, viewModelStatusGetValue, 3);
                    ViewBindingAdapters.setTextColorFromRes(this.titleFifth, textColorAtPosition4);
        }
        // descriptionOne only has its visibility tied to the message, while descriptionTwo gets
        // both the text and the visibility.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdapters.setVisibleIfNotEmpty(this.descriptionOne, viewModelMessageGetValue);
            TextViewBindingAdapter.setText(this.descriptionTwo, viewModelMessageGetValue);
            ViewBindingAdapters.setVisibleIfNotEmpty(this.descriptionTwo, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // firstCount goes to iconSixth through setTagAndImageResource, and secondCount below
            // sets the text colour of titleSixth.
            ViewBindingAdapters.setTagAndImageResource(this.iconSixth, viewModelFirstCountGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                    ViewBindingAdapters.setTextColorFromRes(this.titleSixth, viewModelSecondCountGetValue);
        }
    }

    /**
     * Runs for every listener built in the constructor. The view model and its status are fetched
     * at click time, not taken from the last binding pass.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        app.home.DrivingPermissionHandler viewModel = mViewModel;
        // viewModel.status
        androidx.lifecycle.LiveData viewModelStatus = null;
        // viewModel.status.getValue()
        jp.co.valvilio.carlifeapp.data.HomeLuckyLotteryStatusType viewModelStatusGetValue = null;

        switch(sourceId) {
            // Source 3 comes from iconSecond and sends lot index 1. Sources 4, 5 and 6 come from
            // iconThird, iconFourth and iconFifth and send 2, 3 and 4, and source 2 comes from
            // iconSixth and sends 0. The call is skipped when viewModel or its status LiveData is
            // null, but a null status value is still passed on.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelStatus = viewModel.getStatus();
                    if (viewModelStatus != null) {
                        viewModelStatusGetValue = (HomeLuckyLotteryStatusType) viewModelStatus.getValue();
                        viewModel.onLotClick(viewModelStatusGetValue, 1);
                    }
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelStatus = viewModel.getStatus();
                    if (viewModelStatus != null) {
                        viewModelStatusGetValue = (HomeLuckyLotteryStatusType) viewModelStatus.getValue();
                        viewModel.onLotClick(viewModelStatusGetValue, 3);
                    }
                }
                break;
            }
            // Source 1 comes from titleFirst and needs only a non-null view model before calling
            // onTitleClick.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTitleClick();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelStatus = viewModel.getStatus();
                    if (viewModelStatus != null) {
                        viewModelStatusGetValue = (HomeLuckyLotteryStatusType) viewModelStatus.getValue();
                        viewModel.onLotClick(viewModelStatusGetValue, 4);
                    }
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelStatus = viewModel.getStatus();
                    if (viewModelStatus != null) {
                        viewModelStatusGetValue = (HomeLuckyLotteryStatusType) viewModelStatus.getValue();
                        viewModel.onLotClick(viewModelStatusGetValue, 2);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelStatus = viewModel.getStatus();
                    if (viewModelStatus != null) {
                        viewModelStatusGetValue = (HomeLuckyLotteryStatusType) viewModelStatus.getValue();
                        viewModel.onLotClick(viewModelStatusGetValue, 0);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstCount
        flag 1 (0x2L): viewModel.secondCount
        flag 2 (0x4L): viewModel.status
        flag 3 (0x8L): viewModel.message
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
