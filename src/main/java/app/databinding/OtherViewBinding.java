/*
 * Binds a screen with a DrawerLayout root, driven by an OtherViewModel: a version text, two views
 * whose visibility follows the model's loaded state, and nine clickable views that each route to
 * one model action. Construction maps 39 views into an array, clears the tags of the twelve views
 * in slots 0 to 11, creates nine callbacks and schedules a first pass with invalidateAll.
 * executeBindings works on two flags. 0x1, raised by setViewModel, refreshes only the text and
 * visibility. 0x2, raised by invalidateAll, refreshes those and also attaches every listener.
 * Clicks read mViewModel when they happen and are ignored while it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.navigation.NavigationView;
import com.valvilio.android.ads.runa.AdView;

import jp.co.valvilio.carlifeapp.common.Page;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import jp.co.valvilio.carlifeapp.other.OtherViewModel;

public class OtherViewBinding extends OtherViewBindingBase   implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Pairs layout view ids with array slots 12 through 38. Slots 0 to 11 are not listed; they
        // are the twelve views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363460, 12);
        sViewsWithIds.put(2131363440, 13);
        sViewsWithIds.put(2131363453, 14);
        sViewsWithIds.put(2131363448, 15);
        sViewsWithIds.put(2131363447, 16);
        sViewsWithIds.put(2131363433, 17);
        sViewsWithIds.put(2131363431, 18);
        sViewsWithIds.put(2131363437, 19);
        sViewsWithIds.put(2131363435, 20);
        sViewsWithIds.put(2131363438, 21);
        sViewsWithIds.put(2131363454, 22);
        sViewsWithIds.put(2131363456, 23);
        sViewsWithIds.put(2131363444, 24);
        sViewsWithIds.put(2131363442, 25);
        sViewsWithIds.put(2131363445, 26);
        sViewsWithIds.put(2131363449, 27);
        sViewsWithIds.put(2131363451, 28);
        sViewsWithIds.put(2131363428, 29);
        sViewsWithIds.put(2131363427, 30);
        sViewsWithIds.put(2131363458, 31);
        sViewsWithIds.put(2131363457, 32);
        sViewsWithIds.put(2131363424, 33);
        sViewsWithIds.put(2131363426, 34);
        sViewsWithIds.put(2131363452, 35);
        sViewsWithIds.put(2131363439, 36);
        sViewsWithIds.put(2131363441, 37);
        sViewsWithIds.put(2131363434, 38);
    }
    /**
     * The number in each callback field's name is not its source id; go by the constructor
     * argument, for example mCallback18 is built with id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public OtherViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots, indexes 0 to 38, matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private OtherViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange never runs. Casts
        // are by slot and throw here if the layout puts another widget type in a slot; slot 0 is
        // the DrawerLayout root.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[10]
            , (View) bindings[11]
            , (AppCompatTextView) bindings[33]
            , (ConstraintLayout) bindings[9]
            , (View) bindings[34]
            , (View) bindings[30]
            , (AppCompatTextView) bindings[29]
            , (LinearLayout) bindings[7]
            , (DrawerLayout) bindings[0]
            , (AppCompatTextView) bindings[18]
            , (LinearLayout) bindings[2]
            , (View) bindings[17]
            , (ExpandableListView) bindings[38]
            , (AppCompatTextView) bindings[20]
            , (LinearLayout) bindings[3]
            , (View) bindings[19]
            , (View) bindings[21]
            , (AdManagerAdView) bindings[36]
            , (AppCompatTextView) bindings[13]
            , (NavigationView) bindings[37]
            , (AppCompatTextView) bindings[25]
            , (LinearLayout) bindings[5]
            , (View) bindings[24]
            , (View) bindings[26]
            , (LinearLayout) bindings[1]
            , (View) bindings[16]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[27]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[28]
            , (AdView) bindings[35]
            , (ScrollView) bindings[14]
            , (AppCompatTextView) bindings[22]
            , (LinearLayout) bindings[4]
            , (View) bindings[23]
            , (View) bindings[32]
            , (AppCompatTextView) bindings[31]
            , (ConstraintLayout) bindings[8]
            , (Toolbar) bindings[12]
            );
        this.accountAppCompatTextView.setTag(null);
        this.accountDivider.setTag(null);
        this.accountView.setTag(null);
        this.connectionLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.helpLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.ordersLayout.setTag(null);
        this.settingsLayout.setTag(null);
        this.connectionView.setTag(null);
        this.logoutLayout.setTag(null);
        this.helpView.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can return it from the
        // view.
        setRootTag(root);
        // Each number is the sourceId matched in _internalCallbackOnClick; executeBindings decides
        // which view receives which callback.
        mCallback4 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 7);
        mCallback7 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 3);
        mCallback19 = new OnClickListener(this, 6);
        mCallback25 = new OnClickListener(this, 8);
        mCallback18 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 9);
        // Sets 0x2 and requests the first pass, which fills the text and visibility and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of ORing it. A pending 0x1 still gets handled, because the
                // only check 0x1 satisfies, a test against 0x3, also matches 0x2.
                mDirtyFlags = 0x2L;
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
        // Any other id is refused with false; a null view model passes the cast and is stored.
        if (63 == variableId) {
            setViewModel((OtherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OtherViewModel ViewModel) {
        // Null is allowed, and clicks then do nothing because every case checks for null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Raises only 0x1. For example, from mDirtyFlags 0 the pass sees 0x1. 0x1 & 0x3 is
            // nonzero, so text and visibility are rebound. 0x1 & 0x2 is 0, so the listeners stay
            // as attached.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 63 changed, then schedules the pass.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a flag raised while this pass runs is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoaded = false;
        java.lang.String viewModelVersionText = null;
        int viewModelIsLoadedViewVISIBLEViewGONE = 0;
        // Read once into a local, so every value in this pass comes from the same view model even
        // if setViewModel runs meanwhile.
        jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;

        // Either flag leads to a fresh read of versionText and isLoaded.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves the text null and isLoaded false, so the name and
                // state views are hidden (GONE).
                if (viewModel != null) {
                    // read viewModel.versionText
                    viewModelVersionText = viewModel.getVersionText();
                    // read viewModel.isLoaded
                    viewModelIsLoaded = viewModel.isLoaded();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsLoaded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.isLoaded ? View.VISIBLE : View.GONE
                viewModelIsLoadedViewVISIBLEViewGONE = ((viewModelIsLoaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.accountAppCompatTextView, viewModelVersionText);
            this.accountAppCompatTextView.setVisibility(viewModelIsLoadedViewVISIBLEViewGONE);
            this.accountDivider.setVisibility(viewModelIsLoadedViewVISIBLEViewGONE);
        }
        // Only invalidateAll sets 0x2, so listeners are attached on the first pass and after full
        // invalidations, not after setViewModel alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.accountView.setOnClickListener(mCallback16);
            this.connectionLayout.setOnClickListener(mCallback22);
            this.helpLayout.setOnClickListener(mCallback1);
            this.infoLayout.setOnClickListener(mCallback10);
            this.ordersLayout.setOnClickListener(mCallback7);
            this.settingsLayout.setOnClickListener(mCallback18);
            this.connectionView.setOnClickListener(mCallback19);
            this.logoutLayout.setOnClickListener(mCallback4);
            this.helpView.setOnClickListener(mCallback25);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mViewModel, calls one action only if it is non-null, and breaks; an id
        // with no case does nothing.
        switch(sourceId) {
            // Id 4 comes from mCallback4, which is set on logoutLayout.
            case 4: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openAppShare();
                }
                break;
            }
            // Id 7 comes from mCallback22, which is set on connectionLayout.
            case 7: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPage(Page.COPYRIGHT);
                }
                break;
            }
            // Id 5 comes from mCallback7, which is set on ordersLayout.
            case 5: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPage(Page.PRIVACY_POLICY);
                }
                break;
            }
            // Id 2 comes from mCallback1, which is set on helpLayout.
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openDefectEnquiries();
                }
                break;
            }
            // Id 3 comes from mCallback10, which is set on infoLayout.
            case 3: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openFeedback();
                }
                break;
            }
            // Id 6 comes from mCallback19, which is set on connectionView.
            case 6: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPage(Page.RAKUTEN_MEMBER);
                }
                break;
            }
            // Id 8 comes from mCallback25, which is set on helpView.
            case 8: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPage(Page.DRIVING_REGULATION_TERMS_OF_USE);
                }
                break;
            }
            // Id 1 comes from mCallback18, which is set on settingsLayout.
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPage(Page.PUSH_NOTIFICATION);
                }
                break;
            }
            // Id 9 comes from mCallback16, which is set on accountView.
            case 9: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.other.OtherViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPage(Page.CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION);
                }
                break;
            }
        }
    }
    /**
     * Every bit is set at first, but the constructor's invalidateAll replaces this with 0x2 before
     * construction ends.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.isLoaded ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.isLoaded ? View.VISIBLE : View.GONE
    flag mapping end*/
}
