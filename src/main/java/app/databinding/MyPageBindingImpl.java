/*
 * Keeps a drawer screen's views in step with a MyPageViewModel and turns taps on ten views into
 * MyPageViewEvent values sent to it. Changes arrive through setViewModel, invalidateAll or the
 * four LiveData observers that onFieldChange routes. Each of these only sets a bit in mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings then takes and clears those bits
 * and reads only the LiveData whose own bit, the view-model bit or the full-rebind bit is set. It
 * writes two texts and the image and visibility of cardIconLeft. Click listeners are attached on a
 * full rebind and look up the current view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.navigation.NavigationView;
import com.valvilio.android.ads.runa.AdView;

import app.util2.ViewBindingAdapters;
import androidx.lifecycle.LiveData;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent;
import jp.co.valvilio.carlifeapp.myPage.MyPageViewModel;

// 下部のリスナー用のクラスは「implements OnClickListener.Listener」としている。

public class MyPageBindingImpl extends MyPageBinding implements jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {

    /**
     * Null means mapBindings has no included sub-layouts to create child bindings for.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the bindings array that mapBindings fills. The 39
     * entries cover slots 14 to 52, which are views with no binding expression. Slots 0 to 13 are
     * found through the views' binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363363, 14);
        sViewsWithIds.put(2131363329, 15);
        sViewsWithIds.put(2131363353, 16);
        sViewsWithIds.put(2131363316, 17);
        sViewsWithIds.put(2131363337, 18);
        sViewsWithIds.put(2131363338, 19);
        sViewsWithIds.put(2131363340, 20);
        sViewsWithIds.put(2131363342, 21);
        sViewsWithIds.put(2131363317, 22);
        sViewsWithIds.put(2131363319, 23);
        sViewsWithIds.put(2131363322, 24);
        sViewsWithIds.put(2131363321, 25);
        sViewsWithIds.put(2131363358, 26);
        sViewsWithIds.put(2131363361, 27);
        sViewsWithIds.put(2131363360, 28);
        sViewsWithIds.put(2131363349, 29);
        sViewsWithIds.put(2131363352, 30);
        sViewsWithIds.put(2131363351, 31);
        sViewsWithIds.put(2131363333, 32);
        sViewsWithIds.put(2131363335, 33);
        sViewsWithIds.put(2131363336, 34);
        sViewsWithIds.put(2131363343, 35);
        sViewsWithIds.put(2131363346, 36);
        sViewsWithIds.put(2131363345, 37);
        sViewsWithIds.put(2131363354, 38);
        sViewsWithIds.put(2131363357, 39);
        sViewsWithIds.put(2131363356, 40);
        sViewsWithIds.put(2131363347, 41);
        sViewsWithIds.put(2131363348, 42);
        sViewsWithIds.put(2131363324, 43);
        sViewsWithIds.put(2131363325, 44);
        sViewsWithIds.put(2131363328, 45);
        sViewsWithIds.put(2131363327, 46);
        sViewsWithIds.put(2131363332, 47);
        sViewsWithIds.put(2131363331, 48);
        sViewsWithIds.put(2131363362, 49);
        sViewsWithIds.put(2131363313, 50);
        sViewsWithIds.put(2131363314, 51);
        sViewsWithIds.put(2131363312, 52);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Like mCallback8 above and the others below, this is a listener built once in the
     * constructor. The digit in the name is the sourceId it reports to _internalCallbackOnClick,
     * so mCallback7 reports 7.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    /**
     * The 53 is the size of the bindings array, enough for slot indices 0 through 52 used by the
     * casts in the private constructor.
     */
    public MyPageBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to the superclass is the number of observer slots, matching localFieldId 0 to 3
     * in onFieldChange and the indices given to updateLiveDataRegistration. The casts must follow
     * the superclass constructor's parameter order, so moving a view to another slot means
     * changing both the table and this list.
     */
    private MyPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (DrawerLayout) bindings[0], (ExpandableListView) bindings[52], (AdManagerAdView) bindings[50],
                (NavigationView) bindings[51], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[23],
                (ConstraintLayout) bindings[5], (View) bindings[25], (AppCompatImageView) bindings[24], (ConstraintLayout) bindings[11],
                (View) bindings[43], (AppCompatTextView) bindings[44], (ConstraintLayout) bindings[12], (View) bindings[46],
                (AppCompatImageView) bindings[45], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[13], (View) bindings[48],
                (View) bindings[47], (AppCompatTextView) bindings[32], (View) bindings[8], (AppCompatImageView) bindings[33], (View) bindings[34],
                (AppCompatTextView) bindings[18], (View) bindings[19], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[20],
                (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[21], (AppCompatTextView) bindings[35], (View) bindings[9],
                (View) bindings[37], (AppCompatImageView) bindings[36], (AppCompatTextView) bindings[41], (AppCompatImageView) bindings[42],
                (AppCompatTextView) bindings[29], (ConstraintLayout) bindings[7], (View) bindings[31], (AppCompatImageView) bindings[30],
                (NestedScrollView) bindings[16], (AppCompatTextView) bindings[38], (View) bindings[10], (View) bindings[40],
                (AppCompatImageView) bindings[39], (AppCompatTextView) bindings[26], (ConstraintLayout) bindings[6], (View) bindings[28],
                (AppCompatImageView) bindings[27], (AdView) bindings[49], (Toolbar) bindings[14]);
        // The fourteen views located by their binding tags get those tags cleared once they are
        // captured, so the tags are not left on the live views.
        this.drawerLayout.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.headerLayout.setTag(null);
        this.sectionLayout.setTag(null);
        this.rowLayout.setTag(null);
        this.rowSubtitle.setTag(null);
        this.badgeDivider.setTag(null);
        this.cardIconLeft.setTag(null);
        this.cardLayout.setTag(null);
        this.actionDividerTop.setTag(null);
        this.actionLayout.setTag(null);
        this.contentTopRule.setTag(null);
        this.contentLayout.setTag(null);
        // Tagging the root lets the data binding library find this binding object again from the
        // root view.
        setRootTag(root);
        // listeners
        mCallback8 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 8);
        mCallback7 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 7);
        mCallback3 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 3);
        mCallback9 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 9);
        mCallback4 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 4);
        mCallback10 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 10);
        mCallback5 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 5);
        mCallback1 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 1);
        mCallback6 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 6);
        mCallback2 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 2);
        // Runs last, after every listener field is assigned, because the first binding pass it
        // schedules attaches those listeners under the 0x20 bit.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 63 is accepted and it goes to setViewModel. Any other id returns false
        // so the caller knows this layout does not use that variable.
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((jp.co.valvilio.carlifeapp.myPage.MyPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.carlifeapp.myPage.MyPageViewModel ViewModel) {
        // The field is written before the lock, and the 0x10 bit set inside it is part of every
        // property mask in executeBindings. So a new view model re-reads and re-registers all four
        // LiveData. It does not re-attach click listeners, because 0x20 is not set.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Clearing other pending bits is harmless
                // because 0x20 alone passes every mask in executeBindings and forces all reads and
                // all writes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending. With no included layouts, no child bindings need
            // to be asked as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index the observer was registered under. Returning true makes
        // the base class schedule a rebind, while an unknown slot returns false and nothing is
        // rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRankLabelResource((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelNameText((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPointText((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelRankNotNormal((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRankLabelResource(LiveData ViewModelGetRankLabelResourceObservable, int fieldId) {
        // For a LiveData observer the field id is 0 when the whole value changes. Any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameText(LiveData ViewModelGetNameTextObservable, int fieldId) {
        // Bit 0x2 gates both reading nameText and writing it into statusText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPointText(LiveData ViewModelGetPointTextObservable, int fieldId) {
        // Bit 0x4 gates both reading pointText and writing it into titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRankNotNormal(LiveData ViewModelGetRankNotNormalObservable, int fieldId) {
        // Bit 0x8 gates the rankNotNormal read and the visibility of cardIconLeft.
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
        // Taking and zeroing the flags in one locked step means a change that arrives while
        // binding sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null, or 0 for the visibility, when their block is skipped. Each value
        // is only written to a view under the same mask that would have filled it.
        LiveData ViewModelGetRankLabelResourceObservable = null;
        java.lang.Integer ViewModelRankLabelResourceInt = null;
        jp.co.valvilio.carlifeapp.myPage.MyPageViewModel viewModel = mViewModel;
        LiveData ViewModelGetRankNotNormalObservable = null;
        java.lang.Boolean ViewModelRankNotNormalBoolean = null;
        LiveData ViewModelGetNameTextObservable = null;
        java.lang.String ViewModelNameTextString = null;
        LiveData ViewModelGetPointTextObservable = null;
        java.lang.String ViewModelPointTextString = null;
        int ViewModelRankNotNormalViewGONE = 0;

        // 0x3f covers bits 0 to 5, every bit that can be set from outside this method, so any
        // pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each property block's mask joins its own bit with 0x10 (view model replaced) and
            // 0x20 (full rebind). For example, 0x31 = 0x20 | 0x10 | 0x1, so the rank label resource
            // is read again when its LiveData fires, when a new view model is set, or after invalidateAll.
            if ((dirtyFlags & 0x31L) != 0) {

                // With no view model the observable stays null, the later registration drops any
                // old observer, and the image receives a null resource.
                if (viewModel != null) {
                    // read viewModel.getRankLabelResource()
                    ViewModelGetRankLabelResourceObservable = viewModel.getRankLabelResource();
                }

                // Registration runs even when the view model is null, so the binding stops
                // observing the LiveData of a view model it no longer holds. The slot index must
                // match the localFieldId that onFieldChange routes to onChangeViewModelRankLabelResource.
                updateLiveDataRegistration(0, ViewModelGetRankLabelResourceObservable);

                // A LiveData that has never been given a value returns null here, which is passed
                // on unchanged to the image adapter.
                if (ViewModelGetRankLabelResourceObservable != null) {
                    // read viewModel.getRankLabelResource().getValue()
                    ViewModelRankLabelResourceInt = (java.lang.Integer) ViewModelGetRankLabelResourceObservable.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNameText()
                    ViewModelGetNameTextObservable = viewModel.getNameText();
                }

                // Slot 1 must stay paired with onChangeViewModelNameText and the 0x2 bit. If the slot
                // and bit are moved apart, nameText changes will not refresh userName.
                updateLiveDataRegistration(1, ViewModelGetNameTextObservable);

                // A null name value reaches statusText as null text.
                if (ViewModelGetNameTextObservable != null) {
                    // read viewModel.getNameText().getValue()
                    ViewModelNameTextString = (java.lang.String) ViewModelGetNameTextObservable.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPointText()
                    ViewModelGetPointTextObservable = viewModel.getPointText();
                }

                // Slot 2 must stay paired with onChangeViewModelPointText and the 0x4 bit, which gates
                // the point text below.
                updateLiveDataRegistration(2, ViewModelGetPointTextObservable);

                // For example, if only bit 0x2 is dirty, 0x34 fails here and pointText is neither
                // read nor re-registered.
                if (ViewModelGetPointTextObservable != null) {
                    // read viewModel.getPointText().getValue()
                    ViewModelPointTextString = (java.lang.String) ViewModelGetPointTextObservable.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getRankNotNormal()
                    ViewModelGetRankNotNormalObservable = viewModel.getRankNotNormal();
                }

                // Slot 3 must stay paired with onChangeViewModelRankNotNormal and the 0x8 bit, which
                // gates the rank image visibility below.
                updateLiveDataRegistration(3, ViewModelGetRankNotNormalObservable);

                // The Boolean may be null when the LiveData holds no value or the view model is
                // absent.
                if (ViewModelGetRankNotNormalObservable != null) {
                    // read viewModel.getRankNotNormal().getValue()
                    ViewModelRankNotNormalBoolean = (java.lang.Boolean) ViewModelGetRankNotNormalObservable.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getRankNotNormal().getValue())
                boolean ViewModelRankNotNormalAndroidxDatabindingViewDataBindingSafeUnboxViewModelGetRankNotNormalBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelRankNotNormalBoolean);

                if((dirtyFlags & 0x38L) != 0) {
                    // These bits are added only to the local copy taken from mDirtyFlags, so they
                    // end when this method returns.
                    if(ViewModelRankNotNormalAndroidxDatabindingViewDataBindingSafeUnboxViewModelGetRankNotNormalBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getRankNotNormal().getValue()) ? View.VISIBLE : View.GONE
                ViewModelRankNotNormalViewGONE = ((ViewModelRankNotNormalAndroidxDatabindingViewDataBindingSafeUnboxViewModelGetRankNotNormalBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // titleText shows the pointText value, and statusText below shows nameText. Each write
        // uses the same mask as its read block, so the string written is the one just read.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ViewModelPointTextString);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, ViewModelNameTextString);
        }
        // Only a full rebind from invalidateAll sets 0x20. Setting a new view model leaves the
        // listeners in place, since each click reads mViewModel when it happens.
        if ((dirtyFlags & 0x20L) != 0) {
            this.headerLayout.setOnClickListener(mCallback2);
            this.sectionLayout.setOnClickListener(mCallback8);
            this.rowLayout.setOnClickListener(mCallback9);
            this.rowSubtitle.setOnClickListener(mCallback10);
            this.badgeDivider.setOnClickListener(mCallback5);
            this.cardLayout.setOnClickListener(mCallback1);
            this.actionDividerTop.setOnClickListener(mCallback6);
            this.actionLayout.setOnClickListener(mCallback4);
            this.contentTopRule.setOnClickListener(mCallback7);
            this.contentLayout.setOnClickListener(mCallback3);
        }
        // Visibility and image come from separate LiveData. A rankNotNormal change alone leaves
        // the image untouched, and a rankLabelResource change alone leaves the visibility untouched.
        if ((dirtyFlags & 0x31L) != 0) {
            // The Integer is passed through without unboxing, so a missing resource value reaches
            // the adapter as null.
            ViewBindingAdapters.setTagAndImageResource(this.cardIconLeft, ViewModelRankLabelResourceInt);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // safeUnbox turns a null Boolean into false. Null or false hides the icon with GONE,
            // and true shows it with VISIBLE.
            this.cardIconLeft.setVisibility(ViewModelRankNotNormalViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.valvilio.carlifeapp.myPage.MyPageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the tap is dropped silently. A sourceId outside 1 to 10 also matches
        // no case and does nothing.
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    // sourceId 1 comes from mCallback1 on cardLayout. Likewise headerLayout
                    // reports 2, contentLayout 3, actionLayout 4 and badgeDivider 5.
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent myCarEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.MY_CAR;
                    viewModel.setViewEvent(myCarEvent);
                    break;
                }
                case 2: {
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent driveHistoryEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.DRIVE_HISTORY;
                    viewModel.setViewEvent(driveHistoryEvent);
                    break;
                }
                case 3: {
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent carWashHistoryEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.CAR_WASH_HISTORY;
                    viewModel.setViewEvent(carWashHistoryEvent);
                    break;
                }
                case 4: {
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent carInspectionHistoryEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.CAR_INSPECTION_HISTORY;
                    viewModel.setViewEvent(carInspectionHistoryEvent);
                    break;
                }
                case 5: {
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent maintenanceEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.MAINTENANCE;
                    viewModel.setViewEvent(maintenanceEvent);
                    break;
                }
                case 6: {
                    // sourceId 6 comes from actionDividerTop. contentTopRule reports 7 and
                    // sectionLayout reports 8.
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent repairEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.REPAIR;
                    viewModel.setViewEvent(repairEvent);
                    break;
                }
                case 7: {
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent trialAndPurchaseConsultHistoryEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.TRIAL_AND_PURCHASE_CONSULT_HISTORY;
                    viewModel.setViewEvent(trialAndPurchaseConsultHistoryEvent);
                    break;
                }
                case 8: {
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent favoriteListEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.FAVORITE_LIST;
                    viewModel.setViewEvent(favoriteListEvent);
                    break;
                }
                case 9: {
                    // sourceId 9 comes from mCallback9, which is attached to rowLayout.
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent gurunaviEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.GURUNAVI;
                    viewModel.setViewEvent(gurunaviEvent);
                    break;
                }
                case 10: {
                    // rowSubtitle carries mCallback10, so tapping it arrives here as sourceId 10
                    // and posts LOGOUT to the view model.
                    jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent logoutEvent = jp.co.valvilio.carlifeapp.myPage.MyPageViewEvent.LOGOUT;
                    viewModel.setViewEvent(logoutEvent);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rankLabelResource
        flag 1 (0x2L): viewModel.nameText
        flag 2 (0x4L): viewModel.pointText
        flag 3 (0x8L): viewModel.rankNotNormal
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): click listeners
        flag 6 (0x40L): viewModel.rankNotNormal ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.rankNotNormal ? View.VISIBLE : View.GONE
    flag mapping end*/
}
