/*
 * Keeps fifteen brand rows of the restaurant search filter in step with a RestaurantSearchFilter
 * view model, in both directions. Setting the view model or invalidating sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits and, depending on which
 * are set, writes label text, enabled state and switch checked state. The only observable
 * registered, searchStatus.syberiaEnabled, reports back through onFieldChange to set bit 0, so its
 * changes refresh enabled state alone. User toggles flow the other way: each switch's listener
 * carries a source id that _internalCallbackOnCheckedChanged maps to the matching brand setter on
 * the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Map;

import app.syberia.filter.RestaurantSearchFilter;
import app.syberia.filter.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus;
import jp.co.valvilio.carlifeapp.domain.SyberiaBrand;

/**
 * Binding for the brand filter list: fifteen rows, each with a label and a switch. Each label's
 * text comes from a SyberiaBrand name, and each switch's checked state comes from the search status
 * brand map. Every row is enabled or disabled together through the single syberiaEnabled
 * observable.
 */
public class SyberiaFilterBindingImpl extends OptionRowTertiary implements jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Always null, since this layout declares no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once in the static block below, shared by every instance and read only by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 0: syberiaEnabled, bit 1: viewModel, bit 2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Label views of the fifteen rows, kept here rather than in the superclass; odd slots 1 to 29
     * of the bindings array hold these labels, and even slots 2 to 30 hold the switches passed to
     * the superclass.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final TextView mboundView27;
    @NonNull
    private final TextView mboundView29;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;

    /**
     * One checked-change listener per switch, each built in the constructor with a source id from
     * 1 to 15 that routes its callback; which field goes to which switch is fixed in
     * executeBindings, and a field's suffix is not its id.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_1;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_2;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_3;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_4;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_5;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_6;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_7;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_8;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_9;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_10;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_11;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_12;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_13;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener androidCheckedAttrChanged_14;
    static {
        sIncludes = null;
        // Each entry pairs a view id with a slot in the bindings array; the slots run from 31 to
        // 45, one per row container, for views that have an id but no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363727, 31);
        sViewsWithIds.put(2131363718, 32);
        sViewsWithIds.put(2131363717, 33);
        sViewsWithIds.put(2131363729, 34);
        sViewsWithIds.put(2131363722, 35);
        sViewsWithIds.put(2131363723, 36);
        sViewsWithIds.put(2131363721, 37);
        sViewsWithIds.put(2131363730, 38);
        sViewsWithIds.put(2131363725, 39);
        sViewsWithIds.put(2131363720, 40);
        sViewsWithIds.put(2131363728, 41);
        sViewsWithIds.put(2131363719, 42);
        sViewsWithIds.put(2131363731, 43);
        sViewsWithIds.put(2131363724, 44);
        sViewsWithIds.put(2131363726, 45);
    }

    /**
     * mapBindings walks the inflated view tree under root and fills a 46-slot array: slot 0 is a
     * LinearLayout, slots 1 to 30 alternate label and switch, and slots 31 to 45 are the id-only
     * rows.
     */
    public SyberiaFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Order matters: views are cast and their tags cleared, root is tagged, listeners are created,
     * and only then does invalidateAll run, replacing the initial -1 flags with the full-rebind
     * bit alone.
     */
    private SyberiaFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding can register. Only field 0,
        // the syberiaEnabled ObservableBoolean, is used.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[43]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[24]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[20]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[14]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[28]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[18]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[26]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[30]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[22]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[16]
            );
        // The tags only let mapBindings find bound views; clearing them leaves each view's tag
        // free once binding is set up.
        this.container.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.bigboySwitch.setTag(null);
        this.cocosSwitch.setTag(null);
        this.gyuuanSwitch.setTag(null);
        this.hamazushiSwitch.setTag(null);
        this.hanayayoheiSwitch.setTag(null);
        this.jollypastaSwitch.setTag(null);
        this.jollyoxSwitch.setTag(null);
        this.jukuseiyakiSwitch.setTag(null);
        this.kubeiyaSwitch.setTag(null);
        this.kuraburyouriSwitch.setTag(null);
        this.moribacoffeeSwitch.setTag(null);
        this.sukiyaSwitch.setTag(null);
        this.takarajimaSwitch.setTag(null);
        this.vikitoriaSwitch.setTag(null);
        this.washokuyoiSwitch.setTag(null);
        // Tags root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        androidCheckedAttrChanged = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 8);
        // The second argument is the listener's source id, the case label it reaches in
        // _internalCallbackOnCheckedChanged; for example id 2 here is attached to cocosSwitch and
        // ends in setCocos.
        androidCheckedAttrChanged_1 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 2);
        androidCheckedAttrChanged_2 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 9);
        androidCheckedAttrChanged_3 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 3);
        androidCheckedAttrChanged_4 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 14);
        androidCheckedAttrChanged_5 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 15);
        androidCheckedAttrChanged_6 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 1);
        androidCheckedAttrChanged_7 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 12);
        androidCheckedAttrChanged_8 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 7);
        androidCheckedAttrChanged_9 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 13);
        androidCheckedAttrChanged_10 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 10);
        androidCheckedAttrChanged_11 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 4);
        androidCheckedAttrChanged_12 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 11);
        androidCheckedAttrChanged_13 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 6);
        androidCheckedAttrChanged_14 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener(this, 5);
        // Called last because the rebind it requests reads every label, switch and listener field
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops any pending bits, which loses nothing: 4 alone passes
        // every mask used in executeBindings, since 4 & 0x6, 4 & 0x7 and 4 & 0x4 are all nonzero.
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        // Called outside the lock, so scheduling the rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones value held before the constructor's
        // invalidateAll; executeBindings zeroes the flags, making this false until the next
        // change.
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
        // 63 is the id this binding treats as the viewModel variable; any other id leaves the
        // binding untouched and returns false, telling the caller the variable was not taken.
        if (63 == variableId) {
            setViewModel((RestaurantSearchFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RestaurantSearchFilter ViewModel) {
        // Stored before the dirty bit is set so the pass that follows reads the new model; null is
        // accepted and leads to every switch unchecked and every row disabled, since each read in
        // executeBindings falls back to false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding learn that variable 63 changed; bit 1 then makes the next pass
        // re-read the search status, re-register syberiaEnabled and re-apply checked states.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one ever registered, by updateRegistration(0, ...) in
        // executeBindings; any other id returns false, so the base class schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSyberiaEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true lets the base class request a rebind; with bit 0 alone that pass only
     * refreshes enabled state, because 1 passes the 0x7 mask but neither 0x6 nor 0x4.
     */
    private boolean onChangeViewModelSyberiaEnabled(androidx.databinding.ObservableBoolean ViewModelSyberiaEnabled, int fieldId) {
        // fieldId 0 stands for a change of the whole observable. Only that change marks
        // syberiaEnabled dirty, and any other property id returns false without scheduling a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each output group is guarded by a mask of the dirty bits, so the work done depends on what
     * changed. After invalidateAll the bits are 0b100 and every group runs; after setViewModel
     * they are 0b010, so checked and enabled states are refreshed but label text and listeners are
     * not; after a syberiaEnabled change they are 0b001 and only enabled state is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving while views are being written
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        RestaurantSearchFilter viewModel = mViewModel;
        // Stays false when any link in the chain to syberiaEnabled is null.
        boolean viewModelSyberiaEnabled = false;

        // Each brand name serves both as a label's text and as the key into the brands map, so a
        // row's label and its switch use the same name.
        String cocosName = null;
        String gyuuanName = null;
        String yakinikuKurabuIchibanName = null;
        String moribaCoffeeName = null;
        String sukiyaName = null;
        String jollyOxName = null;
        String hamazushiName = null;
        String victoriaStationName = null;
        String kubeiyaName = null;
        String bigBoyName = null;
        String jollyPastaName = null;
        String yakinikuTakarajimaName = null;
        String jukuseiYakinikuIchibanName = null;
        String washokuyoiName = null;
        String hanayayoheiName = null;

        // These defaults reach the switches only when bit 1 or 2 is set, and in that case the
        // block below always recomputes them first.
        boolean sukiyaChecked = false;
        boolean moribaCoffeeChecked = false;
        boolean hanayayoheiChecked = false;
        boolean jukuseiYakinikuIchibanChecked = false;
        boolean yakinikuKurabuIchibanChecked = false;
        boolean bigBoyChecked = false;
        boolean jollyOxChecked = false;
        boolean cocosChecked = false;
        boolean kubeiyaChecked = false;
        boolean victoriaStationChecked = false;
        boolean washokuyoiChecked = false;
        boolean gyuuanChecked = false;
        boolean jollyPastaChecked = false;
        boolean yakinikuTakarajimaChecked = false;
        boolean hamazushiChecked = false;

        // The names come from SyberiaBrand constants, not the view model, yet are also computed on
        // a view model change because the map lookups below need them as keys.
        if ((dirtyFlags & 0x6L) != 0) {
                cocosName = SyberiaBrand.COCOS.getBrandName();
                gyuuanName = SyberiaBrand.GYUUAN.getBrandName();
                yakinikuKurabuIchibanName = SyberiaBrand.YAKINIKU_KURABU_ICHIBAN.getBrandName();
                moribaCoffeeName = SyberiaBrand.MORIBA_COFFEE.getBrandName();
                sukiyaName = SyberiaBrand.SUKIYA.getBrandName();
                jollyOxName = SyberiaBrand.JOLLY_OX.getBrandName();
                hamazushiName = SyberiaBrand.HAMAZUSHI.getBrandName();
                victoriaStationName = SyberiaBrand.VICTORIA_STATION.getBrandName();
                kubeiyaName = SyberiaBrand.KUBEIYA.getBrandName();
                bigBoyName = SyberiaBrand.BIG_BOY.getBrandName();
                jollyPastaName = SyberiaBrand.JOLLY_PASTA.getBrandName();
                yakinikuTakarajimaName = SyberiaBrand.YAKINIKU_TAKARAJIMA.getBrandName();
                jukuseiYakinikuIchibanName = SyberiaBrand.JUKUSEI_YAKINIKU_ICHIBAN.getBrandName();
                washokuyoiName = SyberiaBrand.WASHOKUYOI.getBrandName();
                hanayayoheiName = SyberiaBrand.HANAYAYOHEI.getBrandName();
        }

        // Entered for any dirty bit, because enabled state is applied in every case; each step of
        // the chain is null-checked so a missing view model or status yields the defaults.
        if ((dirtyFlags & 0x7L) != 0) {
                RestaurantSearchStatus viewModelSearchStatus = null;
                if (viewModel != null) {
                    // read viewModel.searchStatus
                    viewModelSearchStatus = viewModel.getSearchStatus();
                }
                ObservableBoolean viewModelSearchStatusSyberiaEnabled = null;
                if (viewModelSearchStatus != null) {
                    // read viewModel.searchStatus.syberiaEnabled
                    viewModelSearchStatusSyberiaEnabled = viewModelSearchStatus.getSyberiaEnabled();
                }
                // Runs on every pass through this block, so a replaced status or ObservableBoolean
                // moves the registration to the new object; a null argument drops the old
                // registration.
                updateRegistration(0, viewModelSearchStatusSyberiaEnabled);

                // If any link in viewModel.searchStatus.syberiaEnabled is null, the flag stays
                // false and every row is shown disabled.
                if (viewModelSearchStatusSyberiaEnabled != null) {
                    // read viewModel.searchStatus.syberiaEnabled.get()
                    viewModelSyberiaEnabled = viewModelSearchStatusSyberiaEnabled.get();
                }

                // A syberiaEnabled change alone skips this, and the brands map is not registered
                // for change notices, so edits to the map show on the switches only after
                // setViewModel or invalidateAll.
                if ((dirtyFlags & 0x6L) != 0) {
                    Map<String, Boolean> viewModelBrands = null;
                    if (viewModelSearchStatus != null) {
                        // read viewModel.searchStatus.brands
                        viewModelBrands = viewModelSearchStatus.getBrands();
                    }
                    Boolean sukiyaValue = null;
                    Boolean moribaCoffeeValue = null;
                    Boolean hanayayoheiValue = null;
                    Boolean jukuseiYakinikuIchibanValue = null;
                    Boolean yakinikuKurabuIchibanValue = null;
                    Boolean bigBoyValue = null;
                    Boolean jollyOxValue = null;
                    Boolean cocosValue = null;
                    Boolean kubeiyaValue = null;
                    Boolean victoriaStationValue = null;
                    Boolean washokuyoiValue = null;
                    Boolean gyuuanValue = null;
                    Boolean jollyPastaValue = null;
                    Boolean yakinikuTakarajimaValue = null;
                    Boolean hamazushiValue = null;
                    // A missing map leaves every value null, and a brand absent from a present map
                    // also comes back null from get.
                    if (viewModelBrands != null) {
                        sukiyaValue = viewModelBrands.get(sukiyaName);
                        moribaCoffeeValue = viewModelBrands.get(moribaCoffeeName);
                        hanayayoheiValue = viewModelBrands.get(hanayayoheiName);
                        jukuseiYakinikuIchibanValue = viewModelBrands.get(jukuseiYakinikuIchibanName);
                        yakinikuKurabuIchibanValue = viewModelBrands.get(yakinikuKurabuIchibanName);
                        bigBoyValue = viewModelBrands.get(bigBoyName);
                        jollyOxValue = viewModelBrands.get(jollyOxName);
                        cocosValue = viewModelBrands.get(cocosName);
                        kubeiyaValue = viewModelBrands.get(kubeiyaName);
                        victoriaStationValue = viewModelBrands.get(victoriaStationName);
                        washokuyoiValue = viewModelBrands.get(washokuyoiName);
                        gyuuanValue = viewModelBrands.get(gyuuanName);
                        jollyPastaValue = viewModelBrands.get(jollyPastaName);
                        yakinikuTakarajimaValue = viewModelBrands.get(yakinikuTakarajimaName);
                        hamazushiValue = viewModelBrands.get(hamazushiName);
                    }
                    // safeUnbox turns a null Boolean into false, so a missing key or map leaves
                    // that switch unchecked instead of failing on unboxing. Example: a map holding
                    // only SyberiaBrand.SUKIYA's name mapped to true checks sukiyaSwitch and
                    // leaves the other fourteen unchecked.
                    sukiyaChecked = ViewDataBinding.safeUnbox(sukiyaValue);
                    moribaCoffeeChecked = ViewDataBinding.safeUnbox(moribaCoffeeValue);
                    hanayayoheiChecked = ViewDataBinding.safeUnbox(hanayayoheiValue);
                    jukuseiYakinikuIchibanChecked = ViewDataBinding.safeUnbox(jukuseiYakinikuIchibanValue);
                    yakinikuKurabuIchibanChecked = ViewDataBinding.safeUnbox(yakinikuKurabuIchibanValue);
                    bigBoyChecked = ViewDataBinding.safeUnbox(bigBoyValue);
                    jollyOxChecked = ViewDataBinding.safeUnbox(jollyOxValue);
                    cocosChecked = ViewDataBinding.safeUnbox(cocosValue);
                    kubeiyaChecked = ViewDataBinding.safeUnbox(kubeiyaValue);
                    victoriaStationChecked = ViewDataBinding.safeUnbox(victoriaStationValue);
                    washokuyoiChecked = ViewDataBinding.safeUnbox(washokuyoiValue);
                    gyuuanChecked = ViewDataBinding.safeUnbox(gyuuanValue);
                    jollyPastaChecked = ViewDataBinding.safeUnbox(jollyPastaValue);
                    yakinikuTakarajimaChecked = ViewDataBinding.safeUnbox(yakinikuTakarajimaValue);
                    hamazushiChecked = ViewDataBinding.safeUnbox(hamazushiValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            ViewBindingAdapters.setEnabledState(this.mboundView1, viewModelSyberiaEnabled);
            // Labels go through ViewBindingAdapters.setEnabledState while switches use setEnabled
            // directly; both receive the same flag, so each row's label and switch are driven
            // together.
            ViewBindingAdapters.setEnabledState(this.mboundView11, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView13, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView15, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView17, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView19, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView21, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView23, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView25, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView27, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView29, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView3, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView5, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView7, viewModelSyberiaEnabled);
            ViewBindingAdapters.setEnabledState(this.mboundView9, viewModelSyberiaEnabled);
            // A disabled switch ignores taps, so while the flag is false user input sends nothing
            // to the view model setters.
            this.bigboySwitch.setEnabled(viewModelSyberiaEnabled);
            this.cocosSwitch.setEnabled(viewModelSyberiaEnabled);
            this.gyuuanSwitch.setEnabled(viewModelSyberiaEnabled);
            this.hamazushiSwitch.setEnabled(viewModelSyberiaEnabled);
            this.hanayayoheiSwitch.setEnabled(viewModelSyberiaEnabled);
            this.jollypastaSwitch.setEnabled(viewModelSyberiaEnabled);
            this.jollyoxSwitch.setEnabled(viewModelSyberiaEnabled);
            this.jukuseiyakiSwitch.setEnabled(viewModelSyberiaEnabled);
            this.kubeiyaSwitch.setEnabled(viewModelSyberiaEnabled);
            this.kuraburyouriSwitch.setEnabled(viewModelSyberiaEnabled);
            this.moribacoffeeSwitch.setEnabled(viewModelSyberiaEnabled);
            this.sukiyaSwitch.setEnabled(viewModelSyberiaEnabled);
            this.takarajimaSwitch.setEnabled(viewModelSyberiaEnabled);
            this.vikitoriaSwitch.setEnabled(viewModelSyberiaEnabled);
            this.washokuyoiSwitch.setEnabled(viewModelSyberiaEnabled);
        }
        // Runs only on a full rebind: the names are constant SyberiaBrand values and the listeners
        // are final fields, so later passes have nothing new to apply here.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, sukiyaName);
            TextViewBindingAdapter.setText(this.mboundView11, jollyOxName);
            TextViewBindingAdapter.setText(this.mboundView13, hanayayoheiName);
            TextViewBindingAdapter.setText(this.mboundView15, washokuyoiName);
            TextViewBindingAdapter.setText(this.mboundView17, kubeiyaName);
            TextViewBindingAdapter.setText(this.mboundView19, hamazushiName);
            TextViewBindingAdapter.setText(this.mboundView21, yakinikuTakarajimaName);
            TextViewBindingAdapter.setText(this.mboundView23, gyuuanName);
            TextViewBindingAdapter.setText(this.mboundView25, yakinikuKurabuIchibanName);
            TextViewBindingAdapter.setText(this.mboundView27, jukuseiYakinikuIchibanName);
            TextViewBindingAdapter.setText(this.mboundView29, moribaCoffeeName);
            TextViewBindingAdapter.setText(this.mboundView3, cocosName);
            TextViewBindingAdapter.setText(this.mboundView5, bigBoyName);
            TextViewBindingAdapter.setText(this.mboundView7, victoriaStationName);
            TextViewBindingAdapter.setText(this.mboundView9, jollyPastaName);
            // For example bigboySwitch takes androidCheckedAttrChanged_3, whose source id 3 ends
            // in setBigBoy. The null third argument attaches no inverse-binding notifier, so
            // toggles reach the view model only through these callbacks.
            CompoundButtonBindingAdapter.setListeners(this.bigboySwitch, androidCheckedAttrChanged_3, null);
            CompoundButtonBindingAdapter.setListeners(this.cocosSwitch, androidCheckedAttrChanged_1, null);
            CompoundButtonBindingAdapter.setListeners(this.gyuuanSwitch, androidCheckedAttrChanged_7, null);
            CompoundButtonBindingAdapter.setListeners(this.hamazushiSwitch, androidCheckedAttrChanged_10, null);
            CompoundButtonBindingAdapter.setListeners(this.hanayayoheiSwitch, androidCheckedAttrChanged_8, null);
            CompoundButtonBindingAdapter.setListeners(this.jollypastaSwitch, androidCheckedAttrChanged_14, null);
            CompoundButtonBindingAdapter.setListeners(this.jollyoxSwitch, androidCheckedAttrChanged_13, null);
            CompoundButtonBindingAdapter.setListeners(this.jukuseiyakiSwitch, androidCheckedAttrChanged_4, null);
            CompoundButtonBindingAdapter.setListeners(this.kubeiyaSwitch, androidCheckedAttrChanged_2, null);
            CompoundButtonBindingAdapter.setListeners(this.kuraburyouriSwitch, androidCheckedAttrChanged_9, null);
            CompoundButtonBindingAdapter.setListeners(this.moribacoffeeSwitch, androidCheckedAttrChanged_5, null);
            CompoundButtonBindingAdapter.setListeners(this.sukiyaSwitch, androidCheckedAttrChanged_6, null);
            CompoundButtonBindingAdapter.setListeners(this.takarajimaSwitch, androidCheckedAttrChanged_12, null);
            CompoundButtonBindingAdapter.setListeners(this.vikitoriaSwitch, androidCheckedAttrChanged_11, null);
            CompoundButtonBindingAdapter.setListeners(this.washokuyoiSwitch, androidCheckedAttrChanged, null);
        }
        // On a full rebind this runs after the listeners above are attached, so a programmatic
        // change of state can fire a setter; CompoundButtonBindingAdapter.setChecked writes only
        // when the state differs, so re-applying a value the user just chose does not call the
        // setter again.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.bigboySwitch, bigBoyChecked);
            CompoundButtonBindingAdapter.setChecked(this.cocosSwitch, cocosChecked);
            CompoundButtonBindingAdapter.setChecked(this.gyuuanSwitch, gyuuanChecked);
            CompoundButtonBindingAdapter.setChecked(this.hamazushiSwitch, hamazushiChecked);
            CompoundButtonBindingAdapter.setChecked(this.hanayayoheiSwitch, hanayayoheiChecked);
            CompoundButtonBindingAdapter.setChecked(this.jollypastaSwitch, jollyPastaChecked);
            CompoundButtonBindingAdapter.setChecked(this.jollyoxSwitch, jollyOxChecked);
            CompoundButtonBindingAdapter.setChecked(this.jukuseiyakiSwitch, jukuseiYakinikuIchibanChecked);
            CompoundButtonBindingAdapter.setChecked(this.kubeiyaSwitch, kubeiyaChecked);
            // Switch field names do not always match brand names: kuraburyouriSwitch reads
            // YAKINIKU_KURABU_ICHIBAN, takarajimaSwitch YAKINIKU_TAKARAJIMA and vikitoriaSwitch
            // VICTORIA_STATION.
            CompoundButtonBindingAdapter.setChecked(this.kuraburyouriSwitch, yakinikuKurabuIchibanChecked);
            CompoundButtonBindingAdapter.setChecked(this.moribacoffeeSwitch, moribaCoffeeChecked);
            CompoundButtonBindingAdapter.setChecked(this.sukiyaSwitch, sukiyaChecked);
            CompoundButtonBindingAdapter.setChecked(this.takarajimaSwitch, yakinikuTakarajimaChecked);
            CompoundButtonBindingAdapter.setChecked(this.vikitoriaSwitch, victoriaStationChecked);
            CompoundButtonBindingAdapter.setChecked(this.washokuyoiSwitch, washokuyoiChecked);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId is the id each listener was given in the constructor, and callbackArg_1 is the
        // switch's new checked state, passed straight to the matching setter; unknown ids fall to
        // default and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                // With no view model the toggle is dropped: the switch shows the new state but
                // nothing records it until a later checked-state pass rewrites it.
                if (viewModel != null) {
                    viewModel.setSukiya(callbackArg_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setCocos(callbackArg_1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setBigBoy(callbackArg_1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setVictoriaStation(callbackArg_1);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setJollyPasta(callbackArg_1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setJollyOx(callbackArg_1);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 7 comes from androidCheckedAttrChanged_8, the listener attached to
                    // hanayayoheiSwitch.
                    viewModel.setHanayayohei(callbackArg_1);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setWashokuyoi(callbackArg_1);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setKubeiya(callbackArg_1);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setHamazushi(callbackArg_1);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setYakinikuTakarajima(callbackArg_1);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setGyuuan(callbackArg_1);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 13 belongs to the listener on kuraburyouriSwitch, so that switch drives
                    // setYakinikuKurabuIchiban.
                    viewModel.setYakinikuKurabuIchiban(callbackArg_1);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setJukuseiYakinikuIchiban(callbackArg_1);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                RestaurantSearchFilter viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 15, the highest assigned, comes from the listener on moribacoffeeSwitch.
                    viewModel.setMoribaCoffee(callbackArg_1);
                }
                break;
            }
            // No listener built in the constructor has an id outside 1 to 15, so none of them
            // reaches this branch.
            default:
                break;
        }
    }
}
