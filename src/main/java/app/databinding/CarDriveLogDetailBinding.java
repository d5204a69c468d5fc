/*
 * Declares the base binding for the drive log detail layout. Public final fields hold the layout's
 * views, ad views, dividers, guidelines and two included bindings. Protected fields hold the bound
 * presenter, view model and driving log status, and the setters are left to a concrete subclass.
 * The static inflate methods create the binding from layout resource 2131558466 through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.valvilio.android.ads.runa.AdView;

import app.driving.BackPressHandler;
import jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailViewModel;
import jp.co.valvilio.carlifeapp.data.DrivingLogStatus;

public abstract class CarDriveLogDetailBinding extends ViewDataBinding {
	@NonNull
	public final View bottomDivider;
	@NonNull
	public final AppCompatTextView descriptionTextView;
	@NonNull
	public final View divider;
	@NonNull
	public final View endDividerSpace;
	@NonNull
	public final Guideline endGuideline;
	@NonNull
	public final AppCompatTextView headerTextView;
	@NonNull
	public final AppCompatImageView iconImageView;
	@NonNull
	public final AppCompatImageView infoIcon;
	/**
	 * Each of these fields is assigned only by a subclass setter; the getters below return
	 * whatever was last set, or null if nothing was set.
	 */
	protected DrivingLogStatus mDrivingLogStatus;
	protected BackPressHandler mPresenter;
	protected CarDriveLogDetailViewModel mViewModel;
	@NonNull
	public final NestedScrollView nestedScrollView;
	@NonNull
	public final View footerDivider;
	/**
	 * Named progressBar but typed as the ErrorBinding include, just as serverError below is typed
	 * as AdBinding. Use the types, not the names, when accessing these.
	 */
	@NonNull
	public final ErrorBinding progressBar;
	@NonNull
	public final AdManagerAdView adManagerAdView;
	@NonNull
	public final View rightSpace;
	@NonNull
	public final AdView runaAd;
	@NonNull
	public final AdBinding serverError;
	@NonNull
	public final Guideline startGuideline;
	@NonNull
	public final View topDivider;
	@NonNull
	public final ConstraintLayout wrapPanel;

	/**
	 * The implementation must store the handler in mPresenter for getPresenter to return it.
	 */
	public abstract void setPresenter(@Nullable BackPressHandler backPressHandler);

	public abstract void setViewModel(@Nullable CarDriveLogDetailViewModel carDriveLogDetailViewModel);

	@Nullable
	public BackPressHandler getPresenter() {
		return mPresenter;
	}

	@Nullable
	public CarDriveLogDetailViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * Takes every view already resolved by a subclass's slot mapping and stores it in a final
	 * field. The order of the parameters differs from the order in which the fields are declared.
	 */
	protected CarDriveLogDetailBinding(Object _bindingComponent, View _root, int localFieldCount, ConstraintLayout wrapPanel, View bottomDivider, ErrorBinding progressBar, View divider, Guideline endGuideline, Guideline startGuideline, View endDividerSpace, View footerDivider, AppCompatTextView descriptionTextView, AdManagerAdView adManagerAdView, AppCompatImageView iconImageView, AppCompatTextView headerTextView, AdView runaAd, NestedScrollView nestedScrollView, View rightSpace, AppCompatImageView infoIcon, View topDivider, AdBinding serverError) {
		super(_bindingComponent, _root, localFieldCount);
		this.wrapPanel = wrapPanel;
		this.bottomDivider = bottomDivider;
		this.progressBar = progressBar;
		this.divider = divider;
		this.endGuideline = endGuideline;
		this.startGuideline = startGuideline;
		this.endDividerSpace = endDividerSpace;
		this.footerDivider = footerDivider;
		this.descriptionTextView = descriptionTextView;
		this.adManagerAdView = adManagerAdView;
		this.iconImageView = iconImageView;
		this.headerTextView = headerTextView;
		this.runaAd = runaAd;
		this.nestedScrollView = nestedScrollView;
		this.rightSpace = rightSpace;
		this.infoIcon = infoIcon;
		this.topDivider = topDivider;
		this.serverError = serverError;
	}

	/**
	 * Uses the application-wide default binding component set on DataBindingUtil.
	 */
	public static CarDriveLogDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CarDriveLogDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates the layout and casts the result; the cast holds only if the binding class
		// generated for that layout is a subclass of this one.
		return (CarDriveLogDetailBinding) ViewDataBinding.inflateInternal(inflater, 2131558466, root, attachToRoot, component);
	}
}
