/*
 * Holds direct references to every view of a shop detail screen layout, so callers can reach them
 * without lookups, plus two bindable variables: a view model and a shop. The constructor receives
 * each view already resolved, passes the root and local field count up to ViewDataBinding, and
 * stores the views in public final fields that never change afterwards. The two variables live in
 * protected fields and are supplied only through the abstract setters, so a concrete subclass
 * decides how setting one schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailInfoViewModel;
import jp.co.valvilio.carlifeapp.ui.ExpandableHeightGridView;
import jp.co.valvilio.carlifeapp.ui.GoogleMapMaskImageView;

/**
 * Abstract, so it cannot be created directly; instances come from a concrete subclass that
 * implements both setters and the binding logic.
 */
public abstract class InspectionDetailBinding extends ViewDataBinding {

	/**
	 * Field order differs from constructor parameter order; assignments go by name, so reordering
	 * either list is harmless as long as each parameter still reaches the field of the same name.
	 */
	public final TextView reservationText;
	public final View divider1;
	public final View pointAreaDivider;
	public final View divider3;
	public final View divider4;
	public final FloatingActionButton fabCall;
	public final FloatingActionButton fabDirections;
	public final LinearLayout footerLayout;
	public final NestedScrollView scrollView;
	public final TextView footerText;
	public final FrameLayout mapContainer;
	public final ExpandableHeightGridView gridPhotos;
	public final ImageView shopImage;
	public final ImageView footerIcon;
	public final ImageView photo;
	/**
	 * The five star views are declared out of numeric order (5, 1, 4, 2, 3); only the names tie
	 * each one to a position, so code that picks a star by index must map names explicitly.
	 */
	public final ImageView star5;
	public final ImageView star1;
	public final ImageView star4;
	public final ImageView star2;
	public final ImageView star3;
	public final ImageView ratingIcon;
	public final GoogleMapMaskImageView mapView;
	public final LinearLayout pointAreaLayout;
	public final LinearLayout infoLayout;
	public final LinearLayout reviewLayout;
	public final LinearLayout servicesLayout;
	public final LinearLayout tagsLayout;
	public final TextView reviewAverageText;
	public final TextView hoursText;
	public final TextView closeDayText;
	public final TextView lowestCostText;
	public final TextView priceRangeText;
	public final TextView reviewCountText;
	public final TextView receptionTimeText;
	public final TextView pointDescriptionText;
	public final TextView addressText;
	public final TextView shopNameText;
	public final TextView titleText;
	/**
	 * Last value given to setViewModel; stays null until a subclass stores one, so binding code
	 * reading it has to allow null.
	 */
	protected InspectionDetailInfoViewModel mViewModel;
	/**
	 * Shop variable, set independently of the view model through setShop; null until set.
	 */
	protected InspectionShop mShop;

	protected InspectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView titleText, ImageView photo, TextView reservationText, LinearLayout infoLayout,
			View divider1, TextView closeDayText, TextView lowestCostText, FrameLayout mapContainer,
			NestedScrollView scrollView, FloatingActionButton fabCall, FloatingActionButton fabDirections,
			GoogleMapMaskImageView mapView, TextView hoursText, LinearLayout pointAreaLayout, View pointAreaDivider,
			TextView pointDescriptionText, TextView priceRangeText, LinearLayout servicesLayout, View divider3,
			TextView receptionTimeText, LinearLayout reviewLayout, TextView reviewCountText, ImageView ratingIcon,
			TextView reviewAverageText, ImageView star5, ImageView star1, ImageView star4, ImageView star2,
			ImageView star3, ExpandableHeightGridView gridPhotos, View divider4, TextView addressText,
			ImageView shopImage, LinearLayout tagsLayout, TextView shopNameText, LinearLayout footerLayout,
			TextView footerText, ImageView footerIcon) {
		// The superclass must be set up first; _localFieldCount tells it how many observable
		// fields the subclass will track.
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.photo = photo;
		this.reservationText = reservationText;
		this.infoLayout = infoLayout;
		this.divider1 = divider1;
		this.closeDayText = closeDayText;
		this.lowestCostText = lowestCostText;
		this.mapContainer = mapContainer;
		this.scrollView = scrollView;
		this.fabCall = fabCall;
		this.fabDirections = fabDirections;
		this.mapView = mapView;
		this.hoursText = hoursText;
		this.pointAreaLayout = pointAreaLayout;
		this.pointAreaDivider = pointAreaDivider;
		this.pointDescriptionText = pointDescriptionText;
		this.priceRangeText = priceRangeText;
		this.servicesLayout = servicesLayout;
		this.divider3 = divider3;
		this.receptionTimeText = receptionTimeText;
		this.reviewLayout = reviewLayout;
		this.reviewCountText = reviewCountText;
		this.ratingIcon = ratingIcon;
		this.reviewAverageText = reviewAverageText;
		this.star5 = star5;
		this.star1 = star1;
		this.star4 = star4;
		this.star2 = star2;
		this.star3 = star3;
		this.gridPhotos = gridPhotos;
		this.divider4 = divider4;
		this.addressText = addressText;
		this.shopImage = shopImage;
		this.tagsLayout = tagsLayout;
		this.shopNameText = shopNameText;
		this.footerLayout = footerLayout;
		this.footerText = footerText;
		this.footerIcon = footerIcon;
	}

	public abstract void setViewModel(InspectionDetailInfoViewModel viewModel);

	/**
	 * Declared abstract like setViewModel, so each concrete subclass supplies its own way of
	 * storing the shop and scheduling a refresh.
	 */
	public abstract void setShop(InspectionShop shop);
}
