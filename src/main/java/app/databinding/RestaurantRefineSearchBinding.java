/*
 * Binds the restaurant refine-search screen to a RestaurantSearchFilter view model. It owns 36
 * mapped views, six of them included child bindings, watches fourteen observable slots, and
 * forwards clicks and switch changes back to the model. When an observable changes, onFieldChange
 * sets one bit per slot in mDirtyFlags and asks for a rebind, while setViewModel adds 0x4000 and
 * invalidateAll sets 0x8000. executeBindings takes and clears the flags, reads only the values
 * whose bits are set, and writes them to views. It then passes the model to the child bindings and
 * runs their pending bindings. Each listener object carries a numeric id, and the two
 * _internalCallback methods switch on that id.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableParcelable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.syberia.filter.RestaurantSearchFilter;
import app.syberia.filter.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.RestaurantGenre;
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus;
import jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import androidx.appcompat.content.res.AppCompatResources;

public class RestaurantRefineSearchBinding extends InspectionOptionsBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * These views are held here rather than in the superclass. The constructor takes them from
     * array slots 10, 15, 16, 6 and 7.
     */
    private final LinearLayout budgetLayout;
    private final LinearLayout minBudgetLayout;
    private final TextView genreLabel;
    private final LinearLayout driveThruLayout;
    private final FrameLayout searchToggleContainer;
    /**
     * There is one listener per callback id. The number given to each constructor is the case that
     * the matching _internalCallback method runs, so onClickListener6 reaches
     * toggleSyberiaVisibility.
     */
    private final View.OnClickListener onClickListener6;
    private final View.OnClickListener onClickListener2;
    private final CompoundButton.OnCheckedChangeListener onCheckedListener7;
    private final CompoundButton.OnCheckedChangeListener onCheckedListener3;
    private final View.OnClickListener onClickListener4;
    private final CompoundButton.OnCheckedChangeListener onCheckedListener5;
    private final View.OnClickListener onClickListener1;
    /**
     * Observable slot n uses bit 1<<n for slots 0 to 13, 0x4000 marks a new view model and 0x8000
     * a full invalidate. Bits 0x10000 to 0x80000 record branch results inside executeBindings. The
     * all-ones start value is replaced by invalidateAll before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // 36 is the size of the mapped array. Each setIncludes call gives the parent slot that
        // holds included layouts, their layout tags, the array slots their bindings fill, and
        // their layout resources.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(6, new String[]{"restaurant_refine_search_group_smoking", "restaurant_refine_search_group_preference", "restaurant_refine_search_group_payment"},
                new int[]{21, 22, 23}, new int[]{R.layout.restaurant_refine_search_group_smoking, R.layout.restaurant_refine_search_group_preference, R.layout.restaurant_refine_search_group_payment});
        sIncludes.setIncludes(10, new String[]{"restaurant_refine_search_budget_min_area", "restaurant_refine_search_budget_max_area"},
                new int[]{19, 20}, new int[]{R.layout.restaurant_refine_search_budget_min_area, R.layout.restaurant_refine_search_budget_max_area});
        sIncludes.setIncludes(15, new String[]{"restaurant_refine_search_group_brand"},
                new int[]{24}, new int[]{R.layout.restaurant_refine_search_group_brand});
        // These views are found by id rather than by binding tag. They take slots 25 to 35, after
        // the slots used by bound and included views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_title_label, 25);
        sViewsWithIds.put(R.id.y_left, 26);
        sViewsWithIds.put(R.id.toolbar_container, 27);
        sViewsWithIds.put(R.id.y_right, 28);
        sViewsWithIds.put(R.id.layout_row_a_container, 29);
        sViewsWithIds.put(R.id.layout_row_a_margin, 30);
        sViewsWithIds.put(R.id.layout_row_b_container, 31);
        sViewsWithIds.put(R.id.layout_row_b_margin, 32);
        sViewsWithIds.put(R.id.layout_row_e_container, 33);
        sViewsWithIds.put(R.id.layout_row_e_margin, 34);
        sViewsWithIds.put(R.id.layout_row_f_container, 35);
    }

    private RestaurantRefineSearchBinding(final DataBindingComponent dataBindingComponent, final View root, final Object[] array) {
        // The 14 passed on is the observable slot count, which matches slots 0 to 13 in
        // onFieldChange. Every array index cast here must agree with the slot numbers in sIncludes
        // and sViewsWithIds.
        super(dataBindingComponent, root, 14, (LinearLayout) array[0], (ImageView) array[5], (ImageView) array[31], (ImageView) array[33], (ImageView) array[14], (ImageView) array[35], (ImageView) array[1], (OptionRowPrimary) array[20], (SpinnerBinding) array[19], (View) array[29], (TextView) array[11], (TextView) array[18], (SwitchMaterial) array[3], (SwitchMaterial) array[12], (LinearLayout) array[4], (LinearLayout) array[13], (View) array[30], (View) array[32], (View) array[34], (OptionRowTertiary) array[24], (OptionRowQuaternary) array[23], (OptionRowQuinary) array[22], (OptionRowSenary) array[21], (LinearLayout) array[25], (ScrollView) array[27], (TextView) array[2], (SwitchMaterial) array[17], (TextView) array[26], (LinearLayout) array[28], (ImageView) array[9], (TextView) array[8]);
        this.budgetLayout = (LinearLayout) array[10];
        // Each setTag(null) removes the tag that mapBindings used to locate a bound view.
        this.budgetLayout.setTag((Object) null);
        this.minBudgetLayout = (LinearLayout) array[15];
        this.minBudgetLayout.setTag((Object) null);
        this.genreLabel = (TextView) array[16];
        this.genreLabel.setTag((Object) null);
        this.driveThruLayout = (LinearLayout) array[6];
        this.driveThruLayout.setTag((Object) null);
        this.searchToggleContainer = (FrameLayout) array[7];
        this.searchToggleContainer.setTag((Object) null);
        this.optionsRoot.setTag((Object) null);
        this.iconBack.setTag((Object) null);
        this.iconInfo.setTag((Object) null);
        this.iconSearch.setTag((Object) null);
        // Registers the included binding as contained in this one, so that rebind requests from
        // the child are routed through this binding.
        this.setContainedBinding((ViewDataBinding) this.rowPrimary);
        this.setContainedBinding((ViewDataBinding) this.rowSecondary);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.switchNotify.setTag((Object) null);
        this.switchAuto.setTag((Object) null);
        this.layoutRowA.setTag((Object) null);
        this.layoutRowB.setTag((Object) null);
        this.setContainedBinding((ViewDataBinding) this.rowC);
        this.setContainedBinding((ViewDataBinding) this.rowD);
        this.setContainedBinding((ViewDataBinding) this.rowE);
        this.setContainedBinding((ViewDataBinding) this.rowF);
        this.footerText.setTag((Object) null);
        this.switchEnabled.setTag((Object) null);
        this.iconFooter.setTag((Object) null);
        this.labelExtra.setTag((Object) null);
        // Stores this binding on the root view so it can later be found from that view.
        this.setRootTag(root);
        this.onClickListener6 = new OnClickListener(this, 6);
        this.onClickListener2 = new OnClickListener(this, 2);
        this.onCheckedListener7 = new OnCheckedChangeListener(this, 7);
        this.onCheckedListener3 = new OnCheckedChangeListener(this, 3);
        this.onClickListener4 = new OnClickListener(this, 4);
        this.onCheckedListener5 = new OnCheckedChangeListener(this, 5);
        this.onClickListener1 = new OnClickListener(this, 1);
        // Leaves only bit 0x8000 set. That bit selects every value block plus the listener setup
        // in executeBindings.
        this.invalidateAll();
    }

    public RestaurantRefineSearchBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 36, RestaurantRefineSearchBinding.sIncludes, RestaurantRefineSearchBinding.sViewsWithIds));
    }

    /**
     * Handles slot 0, which executeBindings fills from getGurunaviIcon. Only property id 0, the
     * whole-object change that ObservableInt sends from set, marks the slot dirty; any other id
     * returns false, so no rebind is requested.
     */
    private boolean onChangeMinBudgetIndex(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 13, which is registered from getGurunaviVisibility. Bit 0x2000 reruns only the
     * driveThruLayout visibility block.
     */
    private boolean onChangeMaxBudgetIndex(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBudgetCount(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x400 (1024) belongs to slot 10, which is filled from getSyberiaIcon.
                this.mDirtyFlags |= 1024L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBudgetMax(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x800 (2048) belongs to slot 11, which is filled from getSyberiaVisibility.
                this.mDirtyFlags |= 2048L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 9, the gurunavi-enabled flag. Bit 0x200 redraws the toggle background,
     * switchNotify, iconFooter and the enabled look of labelExtra.
     */
    private boolean onChangeGurunaviEnabled(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 6, hasDriveThru. Bit 0x40 only updates the checked state of switchEnabled.
     */
    private boolean onChangeHasDriveThru(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 3, the selected genre. Bit 0x8 rebuilds the text shown in labelExtra.
     */
    private boolean onChangeSelectedGenre(final ObservableParcelable observableParcelable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSyberiaEnabled(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x4 belongs to slot 2, the syberia-enabled flag.
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12 holds an included binding. Its bit 0x1000 is not tested by any value block in
     * executeBindings, so a change here only causes a pass, and that pass still runs
     * executeBindingsOn for every child.
     */
    private boolean onChangeBudgetLayout(final OptionRowPrimary optionRowPrimary, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 5 with bit 0x20, following the same pattern as slot 12: no value block reads
     * the bit, so it only schedules a pass.
     */
    private boolean onChangeSmokingGroup(final SpinnerBinding spinnerBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1 with bit 0x2. No value mask includes this bit, so it only marks the binding
     * dirty.
     */
    private boolean onChangeBrandGroup(final OptionRowTertiary optionRowTertiary, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 4 with bit 0x10. This bit is also outside every value mask.
     */
    private boolean onChangePreferenceGroup(final OptionRowQuaternary optionRowQuaternary, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 8 with bit 0x100, which makes hasPendingBindings true until the next pass
     * clears it.
     */
    private boolean onChangePaymentGroup(final OptionRowQuinary optionRowQuinary, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 7 with bit 0x80, the last of the six included-binding slots.
     */
    private boolean onChangeStatusGroup(final OptionRowSenary optionRowSenary, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(final int n, final CompoundButton compoundButton, final boolean b) {
        switch (n) {
            default: {
                break;
            }
            case 3: {
                final RestaurantSearchFilter mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.setGurunaviEnabled(b);
                    return;
                }
                break;
            }
            case 5: {
                final RestaurantSearchFilter mViewModel2 = this.mViewModel;
                if (mViewModel2 != null) {
                    mViewModel2.setSyberiaEnabled(b);
                    return;
                }
                break;
            }
            case 7: {
                final RestaurantSearchFilter mViewModel3 = this.mViewModel;
                if (mViewModel3 != null) {
                    mViewModel3.setHasDriveThru(b);
                }
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        switch (n) {
            default: {
                break;
            }
            case 6: {
                final RestaurantSearchFilter mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.toggleSyberiaVisibility();
                    return;
                }
                break;
            }
            case 4: {
                final RestaurantSearchFilter mViewModel2 = this.mViewModel;
                if (mViewModel2 != null) {
                    mViewModel2.toggleGurunaviVisibility();
                    return;
                }
                break;
            }
            case 2: {
                final RestaurantSearchFilter mViewModel3 = this.mViewModel;
                if (mViewModel3 != null) {
                    mViewModel3.submitSearch();
                    return;
                }
                break;
            }
            case 1: {
                final RestaurantSearchFilter mViewModel4 = this.mViewModel;
                if (mViewModel4 != null) {
                    mViewModel4.close();
                }
            }
        }
    }

    @Override
    public void setViewModel(final RestaurantSearchFilter mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16384L;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags2;
        // Takes and clears the flags under the lock. A change that lands while views are being
        // updated then sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final RestaurantSearchFilter mViewModel = this.mViewModel;
        // Each derived value starts at its default, so a null model or observable leaves ints at 0
        // and flags false. A visibility of 0 equals View.VISIBLE.
        int get = 0;
        int n = 0;
        boolean get2 = false;
        boolean get3 = false;
        boolean get4 = false;
        Drawable b = null;
        boolean b3 = false;
        boolean b5 = false;
        RestaurantGenre restaurantGenre = null;
        int n2 = 0;
        String s = null;
        String name = null;
        int get5 = 0;
        int get6 = 0;
        // 0xEE4D is the union of every bit that feeds a view-model value: 0x8000, 0x4000, 0x2000,
        // 0x800, 0x400, 0x200, 0x40, 0x8, 0x4 and 0x1. The six child-binding bits are left out.
        if ((0xEE4DL & mDirtyFlags2) != 0x0L) {
            if ((mDirtyFlags2 & 0xC001L) != 0x0L) {
                ObservableInt gurunaviIcon = null;
                if (mViewModel != null) {
                    gurunaviIcon = mViewModel.getGurunaviIcon();
                }
                // Points slot 0 at the current icon observable, replacing any earlier one, so
                // later set calls return through onFieldChange as slot 0.
                this.updateRegistration(0, gurunaviIcon);
                if (gurunaviIcon != null) {
                    get = gurunaviIcon.get();
                }
            }
            // Everything in this block is read through getSearchStatus. A null model or null
            // status leaves each value here at its default.
            if ((mDirtyFlags2 & 0xC24CL) != 0x0L) {
                RestaurantSearchStatus searchStatus = null;
                if (mViewModel != null) {
                    searchStatus = mViewModel.getSearchStatus();
                }
                // Set while no genre is selected, so the hint text is shown
                n2 = 1;
                if ((mDirtyFlags2 & 0xC000L) != 0x0L) {
                    // With a null status both defaults are false, so b3 and b5 come out true.
                    final boolean gurunaviDefault = searchStatus != null && searchStatus.isGurunaviDefault();
                    final boolean syberiaDefault = searchStatus != null && searchStatus.isSyberiaDefault();
                    b3 = !gurunaviDefault;
                    b5 = !syberiaDefault;
                }
                if ((mDirtyFlags2 & 0xC004L) != 0x0L) {
                    ObservableBoolean observableBoolean;
                    if (searchStatus == null) {
                        observableBoolean = null;
                    } else {
                        observableBoolean = searchStatus.getSyberiaEnabled();
                    }
                    this.updateRegistration(2, observableBoolean);
                    if (observableBoolean != null) {
                        get4 = observableBoolean.get();
                    }
                }
                if ((mDirtyFlags2 & 0xC008L) != 0x0L) {
                    ObservableField selectedGurunaviGenre = null;
                    if (searchStatus != null) {
                        selectedGurunaviGenre = searchStatus.getSelectedGurunaviGenre();
                    }
                    this.updateRegistration(3, selectedGurunaviGenre);
                    if (selectedGurunaviGenre != null) {
                        restaurantGenre = (RestaurantGenre) selectedGurunaviGenre.get();
                    }
                    if (restaurantGenre != null) {
                        n2 = 0;
                    }
                    // Records which text branch applies: 0x20000 when no genre is selected and
                    // 0x10000 when one is. The genre name is fetched only in the second case.
                    if ((mDirtyFlags2 & 0xC008L) != 0x0L) {
                        mDirtyFlags2 = ((n2 != 0) ? (mDirtyFlags2 | 0x20000L) : (mDirtyFlags2 | 0x10000L));
                    }
                } else {
                    // Without the genre bit, the hint flag drops back to 0. The text block that
                    // reads it is guarded by the same bit and is skipped.
                    n2 = 0;
                }
                if ((mDirtyFlags2 & 0xC040L) != 0x0L) {
                    ObservableBoolean hasDriveThru = null;
                    if (searchStatus != null) {
                        hasDriveThru = searchStatus.getHasDriveThru();
                    }
                    this.updateRegistration(6, hasDriveThru);
                    if (hasDriveThru != null) {
                        get2 = hasDriveThru.get();
                    }
                }
                if ((mDirtyFlags2 & 0xC200L) != 0x0L) {
                    ObservableBoolean gurunaviEnabled = null;
                    if (searchStatus != null) {
                        gurunaviEnabled = searchStatus.getGurunaviEnabled();
                    }
                    this.updateRegistration(9, gurunaviEnabled);
                    if (gurunaviEnabled != null) {
                        get3 = gurunaviEnabled.get();
                    }
                    if ((mDirtyFlags2 & 0xC200L) != 0x0L) {
                        mDirtyFlags2 = (get3 ? (mDirtyFlags2 | 0x80000L) : (mDirtyFlags2 | 0x40000L));
                    }
                    // Chooses between two drawable resources for the toggle container's background
                    // by the gurunavi-enabled flag, loading it with that view's context.
                    b = AppCompatResources.getDrawable(this.searchToggleContainer.getContext(), get3 ? 2131231580 : 2131231579);
                }
            }
            // Slots 10, 11 and 13 are read straight from the view model, not from the search
            // status. They are fetched even when no status bit is set.
            if ((mDirtyFlags2 & 0xC400L) != 0x0L) {
                ObservableInt syberiaIcon = null;
                if (mViewModel != null) {
                    syberiaIcon = mViewModel.getSyberiaIcon();
                }
                this.updateRegistration(10, syberiaIcon);
                if (syberiaIcon != null) {
                    n = syberiaIcon.get();
                }
            }
            if ((mDirtyFlags2 & 0xC800L) != 0x0L) {
                ObservableInt syberiaVisibility = null;
                if (mViewModel != null) {
                    syberiaVisibility = mViewModel.getSyberiaVisibility();
                }
                this.updateRegistration(11, syberiaVisibility);
                if (syberiaVisibility != null) {
                    get5 = syberiaVisibility.get();
                }
            }
            if ((mDirtyFlags2 & 0xE000L) != 0x0L) {
                ObservableInt gurunaviVisibility = null;
                if (mViewModel != null) {
                    gurunaviVisibility = mViewModel.getGurunaviVisibility();
                }
                this.updateRegistration(13, gurunaviVisibility);
                if (gurunaviVisibility != null) {
                    get6 = gurunaviVisibility.get();
                }
            }
        }
        // Bit 0x10000 is set above only when a genre was found, and the null check repeats that
        // guard, so getName is never called on a missing genre.
        if ((mDirtyFlags2 & 0x10000L) != 0x0L && restaurantGenre != null) {
            name = restaurantGenre.getName();
        }
        // Example: with no genre selected the hint flag stays 1, and labelExtra receives the fixed
        // hint string. Once a genre is chosen, its name is shown instead.
        if ((mDirtyFlags2 & 0xC008L) != 0x0L) {
            String genreHint;
            if (n2 != 0) {
                genreHint = "ジャンルを選ぶ";
            }
            else {
                genreHint = name;
            }
            s = genreHint;
        }
        // Visibility values go straight to setVisibility, so the observables must hold
        // View.VISIBLE, INVISIBLE or GONE.
        if ((mDirtyFlags2 & 0xC800L) != 0x0L) {
            this.minBudgetLayout.setVisibility(get5);
        }
        // One syberia-enabled flag drives three views: genreLabel's enabled look, switchAuto's
        // checked state, and whether switchEnabled can be toggled.
        if ((mDirtyFlags2 & 0xC004L) != 0x0L) {
            ViewBindingAdapters.setEnabledState(this.genreLabel, get4);
            CompoundButtonBindingAdapter.setChecked((CompoundButton) this.switchAuto, get4);
            this.switchEnabled.setEnabled(get4);
        }
        if ((mDirtyFlags2 & 0xE000L) != 0x0L) {
            this.driveThruLayout.setVisibility(get6);
        }
        if ((mDirtyFlags2 & 0xC200L) != 0x0L) {
            ViewBindingAdapter.setBackground((View) this.searchToggleContainer, b);
            CompoundButtonBindingAdapter.setChecked((CompoundButton) this.switchNotify, get3);
            ViewBindingAdapters.setImageGrayscaleIcon(this.iconFooter, get3);
            ViewBindingAdapters.setBackgroundEnabledState(this.labelExtra, get3);
            ViewBindingAdapters.setCompoundDrawableEnabled(this.labelExtra, get3);
        }
        // The ObservableInt values are used directly as drawable resource ids.
        if ((mDirtyFlags2 & 0xC001L) != 0x0L) {
            this.iconBack.setImageResource(get);
        }
        if ((mDirtyFlags2 & 0xC400L) != 0x0L) {
            this.iconInfo.setImageResource(n);
        }
        // Listeners are attached only on a full invalidate, which the constructor performs, so a
        // new view model does not reattach them. Each listener reads mViewModel at the moment it
        // fires.
        if ((mDirtyFlags2 & 0x8000L) != 0x0L) {
            this.iconSearch.setOnClickListener(this.onClickListener1);
            CompoundButtonBindingAdapter.setListeners((CompoundButton) this.switchNotify, this.onCheckedListener3, null);
            CompoundButtonBindingAdapter.setListeners((CompoundButton) this.switchAuto, this.onCheckedListener5, null);
            this.layoutRowA.setOnClickListener(this.onClickListener4);
            this.layoutRowB.setOnClickListener(this.onClickListener6);
            this.footerText.setOnClickListener(this.onClickListener2);
            CompoundButtonBindingAdapter.setListeners((CompoundButton) this.switchEnabled, this.onCheckedListener7, null);
        }
        // A new model or a full invalidate hands the model to all six included bindings; rowF
        // takes it through setPresenter.
        if ((mDirtyFlags2 & 0xC000L) != 0x0L) {
            this.rowPrimary.setViewModel(mViewModel);
            this.rowSecondary.setViewModel(mViewModel);
            ViewBindingAdapters.setTextEnabledState(this.titleText, b3);
            ViewBindingAdapters.setTextEnabledState(this.subtitleText, b5);
            this.rowC.setViewModel(mViewModel);
            this.rowD.setViewModel(mViewModel);
            this.rowE.setViewModel(mViewModel);
            this.rowF.setPresenter(mViewModel);
        }
        if ((mDirtyFlags2 & 0xC040L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked((CompoundButton) this.switchEnabled, get2);
        }
        if ((mDirtyFlags2 & 0xC008L) != 0x0L) {
            TextViewBindingAdapter.setText((TextView) this.labelExtra, s);
        }
        // Children run at once, after the parent has set their models, so they bind the new model
        // in this same pass rather than on a later frame.
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.rowSecondary);
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.rowPrimary);
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.rowF);
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.rowE);
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.rowD);
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.rowC);
    }

    /**
     * A pass is pending if this binding has any dirty bit or any of the six children does. The
     * children are asked only after the parent's lock is released.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return this.rowSecondary.hasPendingBindings() || this.rowPrimary.hasPendingBindings() || this.rowF.hasPendingBindings() || this.rowE.hasPendingBindings() || this.rowD.hasPendingBindings() || this.rowC.hasPendingBindings();
    }

    /**
     * Replaces the flags rather than adding to them, because 0x8000 alone selects every block. It
     * then invalidates each child before requesting one rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32768L;
        }
        this.rowSecondary.invalidateAll();
        this.rowPrimary.invalidateAll();
        this.rowF.invalidateAll();
        this.rowE.invalidateAll();
        this.rowD.invalidateAll();
        this.rowC.invalidateAll();
        this.requestRebind();
    }

    /**
     * Routes a change by observable slot number to its handler. An unknown slot returns false, so
     * no rebind follows.
     */
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 13: {
                return this.onChangeMaxBudgetIndex((ObservableInt) o, n2);
            }
            case 12: {
                return this.onChangeBudgetLayout((OptionRowPrimary) o, n2);
            }
            case 11: {
                return this.onChangeBudgetMax((ObservableInt) o, n2);
            }
            case 10: {
                return this.onChangeBudgetCount((ObservableInt) o, n2);
            }
            case 9: {
                return this.onChangeGurunaviEnabled((ObservableBoolean) o, n2);
            }
            case 8: {
                return this.onChangePaymentGroup((OptionRowQuinary) o, n2);
            }
            case 7: {
                return this.onChangeStatusGroup((OptionRowSenary) o, n2);
            }
            case 6: {
                return this.onChangeHasDriveThru((ObservableBoolean) o, n2);
            }
            case 5: {
                return this.onChangeSmokingGroup((SpinnerBinding) o, n2);
            }
            case 4: {
                return this.onChangePreferenceGroup((OptionRowQuaternary) o, n2);
            }
            case 3: {
                return this.onChangeSelectedGenre((ObservableParcelable) o, n2);
            }
            case 2: {
                return this.onChangeSyberiaEnabled((ObservableBoolean) o, n2);
            }
            case 1: {
                return this.onChangeBrandGroup((OptionRowTertiary) o, n2);
            }
            case 0: {
                return this.onChangeMinBudgetIndex((ObservableInt) o, n2);
            }
        }
    }

    /**
     * Gives the children the same lifecycle owner, so their observation follows the same lifecycle
     * as this binding.
     */
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.rowSecondary.setLifecycleOwner(lifecycleOwner);
        this.rowPrimary.setLifecycleOwner(lifecycleOwner);
        this.rowF.setLifecycleOwner(lifecycleOwner);
        this.rowE.setLifecycleOwner(lifecycleOwner);
        this.rowD.setLifecycleOwner(lifecycleOwner);
        this.rowC.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 63 is accepted. The value is cast directly, so it must be a
     * RestaurantSearchFilter or null.
     */
    public boolean setVariable(final int n, final Object o) {
        if (63 == n) {
            this.setViewModel((RestaurantSearchFilter) o);
            return true;
        }
        return false;
    }
}
