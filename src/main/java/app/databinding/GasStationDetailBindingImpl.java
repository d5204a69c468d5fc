/*
 * Keeps the views of a gas station detail screen in step with seven LiveData values from a view
 * model: a shop list, a loading flag, a favourite icon and checked flag, and gasoline, inspection
 * and wash shop records. Each LiveData is observed in a numbered slot. When one changes,
 * onFieldChange sets that slot's bit in mDirtyFlags and a rebind is requested. The later
 * executeBindings pass reads only the values whose bits are set and pushes text, visibility, click
 * state and listeners onto the views. Conditions found along the way, such as whether a shop id is
 * present, add extra bits to a local copy of the flags, so that later steps read only the data
 * they need.
 */
package app.databinding;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.gasstation.detail.GasStationDetailBindings;
import androidx.lifecycle.LiveData;
import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.common.map.RouteMapHelper;
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop;
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;
import jp.co.valvilio.carlifeapp.data.firestore.WashShop;
import jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailViewModel;

/**
 * Bits of mDirtyFlags: 0x1 wash shop, 0x2 favourite icon, 0x4 inspection shop, 0x8 loading flag,
 * 0x10 shop list, 0x20 gasoline shop, 0x40 favourite checked, 0x80 view model, 0x100 full refresh.
 * Every update mask in executeBindings contains 0x180, so a new view model or invalidateAll reruns
 * every update.
 */
public class GasStationDetailBindingImpl extends GasStationDetailBinding {

    /**
     * sIncludes is null because the layout has no included sub-layouts. Each pair in sViewsWithIds
     * maps a view id to its slot in the bindings array. Slots 21 to 67 are views that have an id
     * but no binding expression.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362716, 21);
        sViewsWithIds.put(2131362705, 22);
        sViewsWithIds.put(2131362736, 23);
        sViewsWithIds.put(2131362712, 24);
        sViewsWithIds.put(2131362734, 25);
        sViewsWithIds.put(2131362727, 26);
        sViewsWithIds.put(2131362730, 27);
        sViewsWithIds.put(2131362728, 28);
        sViewsWithIds.put(2131362723, 29);
        sViewsWithIds.put(2131362726, 30);
        sViewsWithIds.put(2131362724, 31);
        sViewsWithIds.put(2131362722, 32);
        sViewsWithIds.put(2131362720, 33);
        sViewsWithIds.put(2131362721, 34);
        sViewsWithIds.put(2131362731, 35);
        sViewsWithIds.put(2131362749, 36);
        sViewsWithIds.put(2131362745, 37);
        sViewsWithIds.put(2131362746, 38);
        sViewsWithIds.put(2131362748, 39);
        sViewsWithIds.put(2131362741, 40);
        sViewsWithIds.put(2131362742, 41);
        sViewsWithIds.put(2131362757, 42);
        sViewsWithIds.put(2131362756, 43);
        sViewsWithIds.put(2131362758, 44);
        sViewsWithIds.put(2131362760, 45);
        sViewsWithIds.put(2131362732, 46);
        sViewsWithIds.put(2131362713, 47);
        sViewsWithIds.put(2131362715, 48);
        sViewsWithIds.put(2131362711, 49);
        sViewsWithIds.put(2131362710, 50);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.back_toolbar_action, 51);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.oil_map_action, 52);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.gas_station_map_action, 53);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.inspection_action, 54);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.wash_action, 55);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.gas_station_check_in_action, 56);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.shop_list_layout, 57);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.wash_layout, 58);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.lowest_cost_text, 59);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.point_description_text, 60);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.discount_first_layout, 61);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.discount_second_layout, 62);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.promotion_text, 63);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.point_rate_text, 64);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.point_layout, 65);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.discounted_price_text, 66);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.discount_badge_text, 67);
    }
    /**
     * Root view taken from slot 0. It is kept only so that its tag can be cleared, and no value is
     * ever bound to it.
     */
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * mapBindings fills an array of 68 slots: slots 0 to 20 are tagged bound views, and the rest
     * come from sViewsWithIds.
     */
    public GasStationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Delegates to the private constructor once mapBindings has walked the view tree and
        // filled the 68-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                68, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type that the base class field expects, so a layout change that
     * moves a view to a different slot or type fails here with a ClassCastException. The 7 passed
     * to the base class matches the LiveData slots 0 to 6 used by onFieldChange and
     * updateLiveDataRegistration.
     */
    private GasStationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (me.relex.circleindicator.CircleIndicator3) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[48]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[29]
            , (android.view.View) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (com.valvilio.android.ads.runa.AdView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[42]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[44]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (jp.co.valvilio.carlifeapp.ui.GoogleMapMaskImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[53]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (android.widget.LinearLayout) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            );
        // Clears the layout tags on every view that later receives a bound value, leaving those
        // tags free once mapBindings no longer needs them.
        this.photoPager.setTag(null);
        this.pagerIndicator.setTag(null);
        this.shopListLayout.setTag(null);
        this.callButton.setTag(null);
        this.oilMapAction.setTag(null);
        this.inspectionAction.setTag(null);
        this.washLayout.setTag(null);
        this.lowestCostText.setTag(null);
        this.phoneText.setTag(null);
        this.pointDescriptionText.setTag(null);
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.discountFirstLayout.setTag(null);
        this.discountSecondLayout.setTag(null);
        this.promotionText.setTag(null);
        this.pointRateText.setTag(null);
        this.pointLayout.setTag(null);
        this.discountedPriceText.setTag(null);
        this.discountBadgeText.setTag(null);
        this.directionButton.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Swaps the all-ones starting value of mDirtyFlags for 0x100 and schedules the first pass,
        // so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone already matches every update mask
                // and covers any bits that were pending.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has been recorded that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted, and it is routed to setViewModel. Any other id returns
        // false, which tells the caller that this layout has no such variable. An object of the
        // wrong type throws ClassCastException at the cast.
        if (63 == variableId) {
            setViewModel((jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every update mask. A new view model therefore makes every LiveData be
            // fetched and registered again, which moves the observers off the old view model's
            // LiveData.
            mDirtyFlags |= 0x80L;
        }
        // Tells property listeners on this binding that variable 63 changed. requestRebind then
        // schedules executeBindings instead of running it on the spot.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration. Each case must
        // map to the handler whose bit that slot's update reads. An unknown slot returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWashShop((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPointRate((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelInspectionShop((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelBoolean((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelShopList((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelGasolineShop((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelFlag((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value as a whole changed. The handler sets its bit and
     * returns true, so the base class requests a rebind. Any other fieldId is ignored. Each
     * handler below follows the same pattern with its own bit.
     */
    private boolean onChangeViewModelWashShop(LiveData ViewModelWashShop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPointRate(LiveData ViewModelPointRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInspectionShop(LiveData ViewModelInspectionShop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the view model's getLoadingVisible LiveData. Its bit 0x8 drives the clickable
     * state of the call button.
     */
    private boolean onChangeViewModelBoolean(LiveData ViewModelBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopList(LiveData ViewModelShopList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds getFavoriteChecked. Bit 0x40 reruns the update that sets the clickable state of
     * oilMapAction.
     */
    private boolean onChangeViewModelFlag(LiveData ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the gasoline shop. Bit 0x20 feeds the masks 0x1a0, 0x1a1 and 0x1a4, so a new
     * gasoline shop also re-evaluates whether the wash and inspection layouts are shown.
     */
    private boolean onChangeViewModelGasolineShop(LiveData ViewModelGasolineShop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock. A change that arrives while this pass runs
        // sets fresh bits and triggers another pass instead of being lost. Bits added later in
        // this method go only into the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once, so that the whole pass works against a single instance even
        // if setViewModel is called meanwhile.
        GasStationDetailViewModel viewModel = mViewModel;
        LiveData viewModelWashShop = null;
        WashShop viewModelWashShopE = null;
        String viewModelWashShopGetPromotionalCoatingCourseName = null;
        String viewModelWashShopGetPromotionalHandWashCourseName = null;
        boolean hasPromotionalCoatingCourseName = false;
        String pointRateString = null;
        int viewModelPointLayoutVisibility = 0;
        Integer viewModelRankImageValue = null;
        LiveData viewModelInspectionShop = null;
        InspectionShop viewModelInspectionShopE = null;
        String lowestCostString = null;
        boolean viewModelBooleanEBooleanValue = false;
        List viewModelShopListE = null;
        GasolineShop viewModelGasolineShopE = null;
        boolean shakenShopIdIsNull = false;
        boolean washShopIdIsNull = false;
        String gasolineShopAddress = null;
        String gasolineShopPhone = null;
        String gasolineShopName = null;
        View.OnClickListener viewModelRouteClickListener = null;
        boolean rankImageClickable = false;

        // 0x1ff covers all nine stored bits. The bits from 0x200 upward are never stored in
        // mDirtyFlags; they are only set on the local copy below.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Runs when the wash shop changed, the view model changed, or everything is refreshed.
            // With no view model, registering null in slot 0 drops the old observer, and every
            // wash-derived value stays null.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        viewModelWashShop = viewModel.getWashShopData();
                    }
                    updateLiveDataRegistration(0, viewModelWashShop);

                    if (viewModelWashShop != null) {
                        viewModelWashShopE = (WashShop) viewModelWashShop.getValue();
                    }

                    Integer viewModelWashShopGetPointRate = null;
                    if (viewModelWashShopE != null) {
                        viewModelWashShopGetPromotionalCoatingCourseName = viewModelWashShopE.getPromotionalCoatingCourseName();
                        viewModelWashShopGetPointRate = viewModelWashShopE.getPointRate();
                    }

                    // Example: a point rate of 5 gives "5%", and a missing wash shop or rate gives
                    // "null%".
                    hasPromotionalCoatingCourseName = viewModelWashShopGetPromotionalCoatingCourseName != null;
                    pointRateString = String.format("%s%%", viewModelWashShopGetPointRate);

                    // the hand wash course name is only read when there is no coating course name
                    if((dirtyFlags & 0x181L) != 0) {
                        // 0x1000 marks that a coating course name is present. 0x800 asks the block
                        // that follows to fetch the hand wash course name instead.
                        if(hasPromotionalCoatingCourseName) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // safeUnbox turns null into 0. A missing rate therefore hides the point
                    // layout, while a rate of 3 shows it.
                    boolean hasPointRate = ViewDataBinding.safeUnbox(viewModelWashShopGetPointRate) > 0;
                    if((dirtyFlags & 0x181L) != 0) {
                        if(hasPointRate) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    viewModelPointLayoutVisibility = hasPointRate ? View.VISIBLE : View.GONE;
            }
            // Reruns on bit 0x2. The Integer read here is handed unchanged to
            // setTagAndImageResource on oilMapAction.
            if ((dirtyFlags & 0x182L) != 0) {
                    LiveData viewModelRankImage = null;

                    if (viewModel != null) {
                        viewModelRankImage = viewModel.getFavoriteIcon();
                    }
                    // Registers in slot 1 so that a later set on the favourite icon marks bit
                    // 0x2.
                    updateLiveDataRegistration(1, viewModelRankImage);

                    if (viewModelRankImage != null) {
                        viewModelRankImageValue = (Integer) viewModelRankImage.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        viewModelInspectionShop = viewModel.getInspectionShopData();
                    }
                    updateLiveDataRegistration(2, viewModelInspectionShop);

                    if (viewModelInspectionShop != null) {
                        viewModelInspectionShopE = (InspectionShop) viewModelInspectionShop.getValue();
                    }

                    // The comma flag groups digits in the default locale, so 12000 gives "12,000"
                    // in an English locale. A missing inspection shop or cost prints as "null".
                    lowestCostString = String.format("%,d", viewModelInspectionShopE != null ? viewModelInspectionShopE.getLowestCost() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    LiveData viewModelBoolean = null;

                    if (viewModel != null) {
                        viewModelBoolean = viewModel.getLoadingVisible();
                    }
                    updateLiveDataRegistration(3, viewModelBoolean);

                    // A missing LiveData or a null value becomes false.
                    viewModelBooleanEBooleanValue = ViewDataBinding.safeUnbox(viewModelBoolean != null ? (Boolean) viewModelBoolean.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    LiveData viewModelShopList = null;

                    if (viewModel != null) {
                        viewModelShopList = viewModel.getShopListData();
                    }
                    updateLiveDataRegistration(4, viewModelShopList);

                    // The raw list, which may be null, is passed unchanged to the pager, the
                    // indicator and the list layout adapters. Those adapters decide how to handle
                    // null or empty input.
                    if (viewModelShopList != null) {
                        viewModelShopListE = (List) viewModelShopList.getValue();
                    }
            }
            // Runs for a gasoline, wash or inspection change. The shaken and wash shop ids on the
            // gasoline shop decide whether the inspection and wash shop records are needed at all.
            if ((dirtyFlags & 0x1a5L) != 0) {
                    LiveData viewModelGasolineShop = null;

                    if (viewModel != null) {
                        viewModelGasolineShop = viewModel.getGasolineShopData();
                    }
                    updateLiveDataRegistration(5, viewModelGasolineShop);

                    if (viewModelGasolineShop != null) {
                        viewModelGasolineShopE = (GasolineShop) viewModelGasolineShop.getValue();
                    }

                    if ((dirtyFlags & 0x1a4L) != 0) {

                            // A missing gasoline shop counts as a missing shaken shop id.
                            shakenShopIdIsNull = (viewModelGasolineShopE != null ? viewModelGasolineShopE.getShakenShopId() : null) == null;
                        // the inspection shop is only checked when a shaken shop id exists
                        if((dirtyFlags & 0x1a4L) != 0) {
                            // 0x20000 (id present) makes the block below read the inspection shop.
                            // 0x40000 hides the related layouts without reading it.
                            if(shakenShopIdIsNull) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x1a1L) != 0) {

                            // A missing gasoline shop counts as a missing wash shop id.
                            washShopIdIsNull = (viewModelGasolineShopE != null ? viewModelGasolineShopE.getWashShopId() : null) == null;
                        // the wash shop is only checked when a wash shop id exists
                        if((dirtyFlags & 0x1a1L) != 0) {
                            // 0x8000 (id present) makes the block below read the wash shop to see
                            // whether it exists. 0x10000 hides the discount layouts without
                            // reading it.
                            if(washShopIdIsNull) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                    }

                    // Only a gasoline shop change or a full refresh reaches here. The name,
                    // address, phone and corrected coordinates all come from the same shop record.
                    if ((dirtyFlags & 0x1a0L) != 0) {
                            Double gasolineShopLat = null;
                            Double gasolineShopLng = null;

                            if (viewModelGasolineShopE != null) {
                                gasolineShopLat = viewModelGasolineShopE.getCorrectedLat();
                                gasolineShopAddress = viewModelGasolineShopE.getAddress();
                                gasolineShopLng = viewModelGasolineShopE.getCorrectedLng();
                                gasolineShopPhone = viewModelGasolineShopE.getPhoneNumber();
                                gasolineShopName = viewModelGasolineShopE.getName();
                            }

                            // The route listener is built from the root view's context. Without a
                            // view model the listener stays null, and the direction button loses
                            // its click handler.
                            if(viewModel != null) {
                                Context context = getRoot().getContext();
                                viewModelRouteClickListener = viewModel.createRouteClickListener(context, gasolineShopName, gasolineShopAddress, gasolineShopLat, gasolineShopLng, RouteMapHelper.Screen.GASOLINE);
                            }
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    LiveData viewModelFlag = null;

                    if (viewModel != null) {
                        viewModelFlag = viewModel.getFavoriteChecked();
                    }
                    updateLiveDataRegistration(6, viewModelFlag);

                    // A missing flag counts as false, so the rank image stays clickable unless
                    // getFavoriteChecked holds true.
                    rankImageClickable = !ViewDataBinding.safeUnbox(viewModelFlag != null ? (Boolean) viewModelFlag.getValue() : null);
            }
        }

        // Reads the wash shop again when a wash shop id exists (0x8000) or when the hand wash name
        // is needed (0x800). Either path can be reached without the earlier wash block having read
        // it.
        boolean washShopIsNull = false;
        if ((dirtyFlags & 0x8800L) != 0) {

                if (viewModel != null) {
                    viewModelWashShop = viewModel.getWashShopData();
                }
                updateLiveDataRegistration(0, viewModelWashShop);

                if (viewModelWashShop != null) {
                    viewModelWashShopE = (WashShop) viewModelWashShop.getValue();
                }

                if ((dirtyFlags & 0x8000L) != 0) {
                    // Left false when the wash shop id is missing; that case already hides the
                    // layouts through washShopIdIsNull.
                    washShopIsNull = viewModelWashShopE == null;
                }
                if ((dirtyFlags & 0x800L) != 0 && viewModelWashShopE != null) {
                    viewModelWashShopGetPromotionalHandWashCourseName = viewModelWashShopE.getPromotionalHandWashCourseName();
                }
        }

        boolean inspectionShopIsNull = false;
        // Only runs when the gasoline shop has a shaken shop id. The result tells whether the
        // inspection shop record also exists.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (viewModel != null) {
                    viewModelInspectionShop = viewModel.getInspectionShopData();
                }
                updateLiveDataRegistration(2, viewModelInspectionShop);

                if (viewModelInspectionShop != null) {
                    viewModelInspectionShopE = (InspectionShop) viewModelInspectionShop.getValue();
                }
                inspectionShopIsNull = viewModelInspectionShopE == null;
        }

        String promotionString = null;
        if ((dirtyFlags & 0x181L) != 0) {
            // The coating course name wins. The hand wash name is used only when the coating name
            // is null, and if both are null the promotion text is set to null.
            promotionString = hasPromotionalCoatingCourseName ? viewModelWashShopGetPromotionalCoatingCourseName : viewModelWashShopGetPromotionalHandWashCourseName;
        }

        int washLayoutVisibility = 0;
        if ((dirtyFlags & 0x1a1L) != 0) {
            // Example: a gasoline shop with a wash shop id whose wash LiveData holds null gives
            // hide true, so both discount layouts become GONE. They show only when both the id and
            // the record exist.
            boolean hideWashLayouts = washShopIdIsNull || washShopIsNull;
            if((dirtyFlags & 0x1a1L) != 0) {
                dirtyFlags |= hideWashLayouts ? 0x100000L : 0x80000L;
            }
            washLayoutVisibility = hideWashLayouts ? View.GONE : View.VISIBLE;
        }

        int shakenLayoutVisibility = 0;
        if ((dirtyFlags & 0x1a4L) != 0) {
            // The same rule applies to inspection: a shaken shop id without an inspection record,
            // or with no id at all, gives GONE.
            boolean hideShakenLayouts = shakenShopIdIsNull || inspectionShopIsNull;
            if((dirtyFlags & 0x1a4L) != 0) {
                dirtyFlags |= hideShakenLayouts ? 0x400L : 0x200L;
            }
            shakenLayoutVisibility = hideShakenLayouts ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x190L) != 0) {
            // The same list drives the photo pager, its indicator and the visibility of the shop
            // list layout.
            GasStationDetailBindings.setBannerItems(this.photoPager, viewModelShopListE);
            GasStationDetailBindings.bindIndicatorVisibility(this.pagerIndicator, viewModelShopListE);
            GasStationDetailBindings.bindLayoutVisibility(this.shopListLayout, viewModelShopListE);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The call button's clickable state follows the loading flag, and is false when the
            // flag is missing.
            this.callButton.setClickable(viewModelBooleanEBooleanValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Clickable unless the favourite flag is true.
            this.oilMapAction.setClickable(rankImageClickable);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingAdapters.setTagAndImageResource(this.oilMapAction, viewModelRankImageValue);
        }
        if ((dirtyFlags & 0x1a4L) != 0) {
            // Both views take the visibility derived from the shaken shop id and the inspection
            // shop.
            this.inspectionAction.setVisibility(shakenLayoutVisibility);
            this.washLayout.setVisibility(shakenLayoutVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.lowestCostText, lowestCostString);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Each text field accepts null. The point description adapter gets the whole gasoline
            // shop, which can be null.
            TextViewBindingAdapter.setText(this.phoneText, gasolineShopPhone);
            GasStationDetailBindings.bindPointDescription(this.pointDescriptionText, viewModelGasolineShopE);
            TextViewBindingAdapter.setText(this.addressText, gasolineShopAddress);
            TextViewBindingAdapter.setText(this.nameText, gasolineShopName);
            this.directionButton.setOnClickListener(viewModelRouteClickListener);
        }
        if ((dirtyFlags & 0x1a1L) != 0) {
            // Both discount layouts follow the visibility derived from the wash shop id and the
            // wash shop record.
            this.discountFirstLayout.setVisibility(washLayoutVisibility);
            this.discountSecondLayout.setVisibility(washLayoutVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The discounted price and badge adapters get the whole wash shop, which can be null.
            // The promotion and point texts use the strings derived above.
            TextViewBindingAdapter.setText(this.promotionText, promotionString);
            TextViewBindingAdapter.setText(this.pointRateText, pointRateString);
            this.pointLayout.setVisibility(viewModelPointLayoutVisibility);
            GasStationDetailBindings.bindDiscountedPrice(this.discountedPriceText, viewModelWashShopE);
            GasStationDetailBindings.bindDiscountBadgeVisibility(this.discountBadgeText, viewModelWashShopE);
        }
    }
    // bit set of the bindings that still have to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
