/*
 * Holds typed references to the views of a filter options panel, plus one bindable variable typed
 * as RestaurantSearchFilter. The views are icons, titles, switches, dividers, layouts and six row
 * objects. The constructor takes each resolved view, passes the root and local field count to
 * ViewDataBinding first, then stores the views in public final fields. The variable sits in a
 * protected field that only the abstract setViewModel, implemented by a subclass, fills.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.syberia.filter.RestaurantSearchFilter;

/**
 * Abstract: a concrete subclass supplies setViewModel and the code that moves variable values into
 * these views.
 */
public abstract class InspectionOptionsBinding extends ViewDataBinding {

	public final ImageView iconBack;
	public final ImageView iconClose;
	public final ImageView iconHelp;
	public final ImageView iconInfo;
	public final ImageView iconFilter;
	public final ImageView iconSearch;
	public final ImageView iconFooter;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView footerText;
	public final TextView hintText;
	public final LinearLayout layoutRowA;
	public final LinearLayout layoutRowB;
	public final LinearLayout layoutExtra;
	public final LinearLayout layoutFooter;
	public final SwitchMaterial switchNotify;
	public final SwitchMaterial switchAuto;
	public final SwitchMaterial switchEnabled;
	public final View dividerTop;
	public final View dividerA;
	public final View dividerB;
	public final View dividerC;
	public final LinearLayout optionsRoot;
	public final ScrollView scrollContent;
	public final TextView labelExtra;
	/**
	 * The six row fields hold objects for repeated option rows rather than plain views.
	 * rowSecondary is typed as SpinnerBinding while the others use their own row types, so each is
	 * accessed through its own members.
	 */
	public final OptionRowPrimary rowPrimary;
	public final SpinnerBinding rowSecondary;
	public final OptionRowTertiary rowC;
	public final OptionRowQuaternary rowD;
	public final OptionRowQuinary rowE;
	public final OptionRowSenary rowF;
	protected RestaurantSearchFilter mViewModel;

	/**
	 * Parameters arrive in a different order from the fields and each is stored by name, so a
	 * caller must pass views in exactly this parameter order, not the field order.
	 */
	protected InspectionOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout optionsRoot, ImageView iconBack, ImageView iconClose, ImageView iconHelp,
			ImageView iconInfo, ImageView iconFilter, ImageView iconSearch, OptionRowPrimary rowPrimary,
			SpinnerBinding rowSecondary, View dividerTop, TextView titleText, TextView subtitleText,
			SwitchMaterial switchNotify, SwitchMaterial switchAuto, LinearLayout layoutRowA,
			LinearLayout layoutRowB, View dividerA, View dividerB, View dividerC, OptionRowTertiary rowC,
			OptionRowQuaternary rowD, OptionRowQuinary rowE, OptionRowSenary rowF, LinearLayout layoutExtra,
			ScrollView scrollContent, TextView labelExtra, SwitchMaterial switchEnabled, TextView footerText,
			LinearLayout layoutFooter, ImageView iconFooter, TextView hintText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconBack = iconBack;
		this.iconClose = iconClose;
		this.iconHelp = iconHelp;
		this.iconInfo = iconInfo;
		this.iconFilter = iconFilter;
		this.iconSearch = iconSearch;
		this.iconFooter = iconFooter;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
		this.hintText = hintText;
		this.layoutRowA = layoutRowA;
		this.layoutRowB = layoutRowB;
		this.layoutExtra = layoutExtra;
		this.layoutFooter = layoutFooter;
		this.switchNotify = switchNotify;
		this.switchAuto = switchAuto;
		this.switchEnabled = switchEnabled;
		this.dividerTop = dividerTop;
		this.dividerA = dividerA;
		this.dividerB = dividerB;
		this.dividerC = dividerC;
		this.optionsRoot = optionsRoot;
		this.scrollContent = scrollContent;
		this.labelExtra = labelExtra;
		this.rowPrimary = rowPrimary;
		this.rowSecondary = rowSecondary;
		this.rowC = rowC;
		this.rowD = rowD;
		this.rowE = rowE;
		this.rowF = rowF;
	}

	public abstract void setViewModel(RestaurantSearchFilter viewModel);
}
