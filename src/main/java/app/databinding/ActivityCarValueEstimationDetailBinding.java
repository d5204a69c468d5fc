/*
 * Binds a screen's views to a CarValueEstimationDetailViewModel: eight ObservableField<String>
 * values and one LiveData<String> banner URL become view text and an image load, and three click
 * listeners send taps back to the view model. Observer callbacks and setViewModel only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * just the values whose bits are set, re-registers observers on them and writes the matching
 * views. Bit 0x400 marks a full invalidation, which the constructor triggers through
 * invalidateAll; it is the only pass that installs the listeners and the icon drawable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.util2.ViewBindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the three OnClickListener instances built in the
 * constructor call back into _internalCallbackOnClick with their own id. The viewModel field and
 * views such as mainButton are not declared here, so they come from BaseNavigationDrawerBinding.
 */
public class ActivityCarValueEstimationDetailBinding extends BaseNavigationDrawerBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13 to 27 of the bindings array so mapBindings can place those views
     * by id; slots 0 to 12 are filled by mapBindings without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.car_value_estimation_detail_appbar, 13);
        sViewsWithIds.put(R.id.car_value_estimation_detail_tab, 14);
        sViewsWithIds.put(R.id.car_value_estimation_detail_tab_past_price, 15);
        sViewsWithIds.put(R.id.car_value_estimation_detail_tab_now_estimation, 16);
        sViewsWithIds.put(R.id.car_value_estimation_detail_for_owner_layout, 17);
        sViewsWithIds.put(R.id.car_value_estimation_detail_for_owner_title, 18);
        sViewsWithIds.put(R.id.car_value_estimation_detail_for_buyer_layout, 19);
        sViewsWithIds.put(R.id.car_value_estimation_detail_second_estimation_title, 20);
        sViewsWithIds.put(R.id.car_value_estimation_detail_tab_future_estimation, 21);
        sViewsWithIds.put(R.id.car_value_estimation_detail_for_buyer_title, 22);
        sViewsWithIds.put(R.id.car_value_estimation_detail_third_estimation_title, 23);
        sViewsWithIds.put(R.id.car_value_estimation_detail_third_estimation_body_layout, 24);
        sViewsWithIds.put(R.id.car_value_estimation_detail_third_estimation_icon, 25);
        sViewsWithIds.put(R.id.car_value_estimation_detail_for_buyer_body, 26);
        sViewsWithIds.put(R.id.galdera_estimation_detail_scroll_view, 27);
    }

    // views
    @NonNull
    private final android.widget.ImageView iconImage;
    /**
     * One listener per clickable view, created in the constructor with ids 1, 2 and 3 and
     * installed only in the 0x400 pass of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener onMainClickListener;
    @Nullable
    private final android.view.View.OnClickListener onSecondClickListener;
    @Nullable
    private final android.view.View.OnClickListener onThirdClickListener;

    // dirtyFlags
    private long mDirtyFlags = -1L;

    /**
     * Sizes the bindings array at 28 slots, indices 0 to 27, which must cover every index the
     * private constructor reads, including 27 from sViewsWithIds.
     */
    public ActivityCarValueEstimationDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Hands 27 of the mapped views to the superclass and keeps slot 12 as iconImage. The 9 passed
     * to super is the number of observable slots, matching cases 0 to 8 in onFieldChange and the
     * slot numbers used by the registration calls in executeBindings.
     */
    private ActivityCarValueEstimationDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (android.widget.ImageView) bindings[2]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ExpandableListView) bindings[27]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[18]
                , (com.google.android.material.navigation.NavigationView) bindings[26]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[13]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[11]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.view.View) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        this.iconImage = (android.widget.ImageView) bindings[12];
        // Clears the tag of each bound view once mapBindings has filled the array, then tags the
        // root with this binding.
        this.iconImage.setTag(null);
        this.mainButton.setTag(null);
        this.drawerLayout.setTag(null);
        this.bodyText.setTag(null);
        this.bannerImage.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.subtitleText.setTag(null);
        this.buttonText.setTag(null);
        this.priceText.setTag(null);
        this.retakeButton.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // listeners
        this.onMainClickListener = new OnClickListener(this, 1);
        // These ids are compared against sourceId in _internalCallbackOnClick, so each must stay
        // distinct among the three listeners.
        this.onSecondClickListener = new OnClickListener(this, 2);
        this.onThirdClickListener = new OnClickListener(this, 3);
        // Replaces the initial all-ones mDirtyFlags with the single 0x400 bit and schedules the
        // first executeBindings pass.
        invalidateAll();
    }

    /**
     * Requests a complete rebind. Only bit 0x400 is set, yet every mask tested in executeBindings
     * includes it (0x601 through 0x700 for the nine values). The pass therefore re-reads all
     * values, re-registers all observers, rewrites every view, and also installs the click
     * listeners and the icon.
     */
    @Override
    public void invalidateAll() {
        // Locks on this binding, as every access to mDirtyFlags does, so bits set by observer
        // callbacks are not lost while executeBindings swaps them out.
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. executeBindings resets the bits to 0 at its
     * start, so this turns false as soon as a pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 63, the same id setViewModel announces through
     * notifyPropertyChanged; any other id returns false and changes nothing. The cast throws
     * ClassCastException for a value that is not a CarValueEstimationDetailViewModel, while a null
     * passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 0x200, which every per-value mask in executeBindings contains,
     * so the next pass reads all nine values from the new model and moves the observer
     * registrations to them. It does not set 0x400, so listeners are not reinstalled. A null model
     * makes every read yield null and unregisters all nine observers.
     */
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 63 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Routes an observer callback by slot. Slot n is the index passed to updateRegistration or
     * updateLiveDataRegistration for the matching value in executeBindings, so slots 0 to 8 here
     * and there must stay in step. Returning true marks the change as relevant, and the base class
     * then schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            // Slot 2 is the only LiveData; executeBindings reads its value with getValue rather
            // than get.
            case 2:
                return onValueChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onNoteChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onPriceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onDateChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onButtonChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onStatusChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 only for a whole-object notification (BR._all); any other fieldId returns false
     * and causes no rebind. The handlers below follow the same pattern, each owning one bit from
     * 0x2 up to 0x100, and none uses its parameter.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Owns bit 0x4 for the LiveData in slot 2.
     */
    private boolean onValueChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelBannerUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelBodyText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onNoteChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelNoteText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onDateChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onButtonChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Owns bit 0x100, the highest per-value bit. 0x200 and 0x400 are set only by setViewModel and
     * invalidateAll.
     */
    private boolean onStatusChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads each value whose mask matches the dirty bits and
     * refreshes its observer registration, then it writes the views whose masks match. A value
     * whose bit is clear keeps its local null, but the same mask skips its view write, so views
     * never receive those placeholder nulls.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty bits in one locked step. A change that arrives during this
        // pass then sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoteText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        // Reads the model once into a local so every step of this pass uses the same instance,
        // even if setViewModel runs meanwhile.
        jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelDateTextGet = null;
        java.lang.String viewModelPriceTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDateText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
        java.lang.String viewModelStatusTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBodyText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBannerUrl = null;
        java.lang.String viewModelSubtitleTextGet = null;
        java.lang.String viewModelButtonTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitleText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPriceText = null;
        java.lang.String viewModelNoteTextGet = null;
        java.lang.String viewModelBodyTextGet = null;
        java.lang.String viewModelBannerUrlGetValue = null;

        // 0x7ff covers all 11 bits, so the whole read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is 0x400 | 0x200 | 0x1, so the title value is re-read after a full
            // invalidation, a new view model, or a change to the title field itself. For example,
            // dirty bits of 0x10 alone fail this test, and only the 0x610 block runs.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                // Moves slot 0's observer to the current field object. When that object is null,
                // because the model or its field is null, the slot is unregistered and the text
                // below stays null.
                updateRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.get()
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
                updateRegistration(1, viewModelSubtitleText);


                if (viewModelSubtitleText != null) {
                    // read viewModel.subtitleText.get()
                    viewModelSubtitleTextGet = viewModelSubtitleText.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bannerUrl
                    viewModelBannerUrl = viewModel.getBannerUrl();
                }
                // Uses the LiveData form of registration for slot 2. The value comes from
                // getValue, which is null while the LiveData holds no value.
                updateLiveDataRegistration(2, viewModelBannerUrl);


                if (viewModelBannerUrl != null) {
                    // read viewModel.bannerUrl.getValue()
                    viewModelBannerUrlGetValue = viewModelBannerUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bodyText
                    viewModelBodyText = viewModel.getBodyText();
                }
                updateRegistration(3, viewModelBodyText);


                if (viewModelBodyText != null) {
                    // read viewModel.bodyText.get()
                    viewModelBodyTextGet = viewModelBodyText.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noteText
                    viewModelNoteText = viewModel.getNoteText();
                }
                updateRegistration(4, viewModelNoteText);


                if (viewModelNoteText != null) {
                    // read viewModel.noteText.get()
                    viewModelNoteTextGet = viewModelNoteText.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.priceText
                    viewModelPriceText = viewModel.getPriceText();
                }
                updateRegistration(5, viewModelPriceText);


                if (viewModelPriceText != null) {
                    // read viewModel.priceText.get()
                    viewModelPriceTextGet = viewModelPriceText.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dateText
                    viewModelDateText = viewModel.getDateText();
                }
                updateRegistration(6, viewModelDateText);


                if (viewModelDateText != null) {
                    // read viewModel.dateText.get()
                    viewModelDateTextGet = viewModelDateText.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                }
                updateRegistration(7, viewModelButtonText);


                if (viewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
            }
            // 0x700 is 0x400 | 0x200 | 0x100, the status value's mask. The write phase reuses each
            // mask, so a value is written only in a pass that read it.
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getStatusText();
                }
                updateRegistration(8, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
            }
        }
        // Runs only on the full invalidation from the constructor or invalidateAll, since neither
        // setViewModel nor any observer sets 0x400.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mainButton.setOnClickListener(onMainClickListener);
            this.bannerImage.setOnClickListener(onSecondClickListener);
            this.retakeButton.setOnClickListener(onThirdClickListener);
            // Loads a fixed drawable resource id through AppCompatResources, using the icon view's
            // own context.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, AppCompatResources.getDrawable(this.iconImage.getContext(), 2131231293));
        }
        // Each write uses the mask of the value it shows. bodyText shows the title (0x601),
        // titleText the price (0x620), dateText the status (0x700), subtitleText the button value
        // (0x680), buttonText the note (0x610), priceText the body (0x608), statusText the date
        // (0x640) and noteText the subtitle (0x602).
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Passes the banner URL to loadCenterCropImage from app.util2.ViewBindingAdapters. The
            // URL is null when the model, the LiveData or its value is null.
            ViewBindingAdapters.loadCenterCropImage(this.bannerImage, viewModelBannerUrlGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelPriceTextGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonText, viewModelNoteTextGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelBodyTextGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelDateTextGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, viewModelSubtitleTextGet);
        }
    }

    /**
     * Receives clicks from the three OnClickListener instances, with sourceId set to the id each
     * one was built with.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // Clicks are dropped while no view model is set. The model is copied into a local first,
        // so a concurrent setViewModel cannot swap it between the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Follows where each listener is installed: 1 from mainButton calls retakeEstimation,
            // 2 from bannerImage calls openExternalAssessmentSite, and 3 from retakeButton calls
            // openShopSearchShakenPage. Any other id does nothing.
            switch (sourceId) {
                case 2: {
                    viewModel.openExternalAssessmentSite();
                    break;
                }
                case 1: {
                    viewModel.retakeEstimation();
                    break;
                }
                case 3: {
                    viewModel.openShopSearchShakenPage();
                    break;
                }
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.subtitleText
        flag 2 (0x4L): viewModel.bannerUrl
        flag 3 (0x8L): viewModel.bodyText
        flag 4 (0x10L): viewModel.noteText
        flag 5 (0x20L): viewModel.priceText
        flag 6 (0x40L): viewModel.dateText
        flag 7 (0x80L): viewModel.buttonText
        flag 8 (0x100L): viewModel.statusText
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
