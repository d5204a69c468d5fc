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
 * Binding base for the inspection shop detail screen; exposes every bound view and takes both a
 * view model and a shop as variables.
 */
public abstract class InspectionDetailBinding extends ViewDataBinding {

	public final TextView addressText;
	public final View divider1;
	public final View divider2;
	public final View divider3;
	public final View divider4;
	public final FloatingActionButton fabCall;
	public final FloatingActionButton fabDirections;
	public final LinearLayout footerLayout;
	public final NestedScrollView scrollView;
	public final TextView footerText;
	public final FrameLayout mapContainer;
	public final ExpandableHeightGridView gridPhotos;
	public final ImageView badgeIcon;
	public final ImageView footerIcon;
	public final ImageView photo;
	public final ImageView image1;
	public final ImageView image2;
	public final ImageView image3;
	public final ImageView image4;
	public final ImageView image5;
	public final ImageView star1;
	public final GoogleMapMaskImageView mapView;
	public final LinearLayout hoursLayout;
	public final LinearLayout infoLayout;
	public final LinearLayout reviewLayout;
	public final LinearLayout servicesLayout;
	public final LinearLayout tagsLayout;
	public final TextView countText;
	public final TextView hoursText;
	public final TextView nameText;
	public final TextView phoneText;
	public final TextView priceRangeText;
	public final TextView ratingText;
	public final TextView reviewText;
	public final TextView serviceText;
	public final TextView tagText;
	public final TextView tagsCount;
	public final TextView titleText;
	/**
	 * Both variables start as null and stay so until their setters are called, so subclass
	 * bindings have to tolerate either being missing.
	 */
	protected InspectionDetailInfoViewModel mViewModel;
	protected InspectionShop mShop;

	/**
	 * Parameters come in layout order, not field order; views of the same type, such as the five
	 * images or the four dividers, can be swapped without a compile error, so keep this order in
	 * line with the subclass that calls it.
	 */
	protected InspectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView titleText, ImageView photo, TextView addressText, LinearLayout infoLayout,
			View divider1, TextView nameText, TextView phoneText, FrameLayout mapContainer,
			NestedScrollView scrollView, FloatingActionButton fabCall, FloatingActionButton fabDirections,
			GoogleMapMaskImageView mapView, TextView hoursText, LinearLayout hoursLayout, View divider2,
			TextView serviceText, TextView priceRangeText, LinearLayout servicesLayout, View divider3,
			TextView reviewText, LinearLayout reviewLayout, TextView ratingText, ImageView star1,
			TextView countText, ImageView image1, ImageView image2, ImageView image3, ImageView image4,
			ImageView image5, ExpandableHeightGridView gridPhotos, View divider4, TextView tagText,
			ImageView badgeIcon, LinearLayout tagsLayout, TextView tagsCount, LinearLayout footerLayout,
			TextView footerText, ImageView footerIcon) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.photo = photo;
		this.addressText = addressText;
		this.infoLayout = infoLayout;
		this.divider1 = divider1;
		this.nameText = nameText;
		this.phoneText = phoneText;
		this.mapContainer = mapContainer;
		this.scrollView = scrollView;
		this.fabCall = fabCall;
		this.fabDirections = fabDirections;
		this.mapView = mapView;
		this.hoursText = hoursText;
		this.hoursLayout = hoursLayout;
		this.divider2 = divider2;
		this.serviceText = serviceText;
		this.priceRangeText = priceRangeText;
		this.servicesLayout = servicesLayout;
		this.divider3 = divider3;
		this.reviewText = reviewText;
		this.reviewLayout = reviewLayout;
		this.ratingText = ratingText;
		this.star1 = star1;
		this.countText = countText;
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
		this.image4 = image4;
		this.image5 = image5;
		this.gridPhotos = gridPhotos;
		this.divider4 = divider4;
		this.tagText = tagText;
		this.badgeIcon = badgeIcon;
		this.tagsLayout = tagsLayout;
		this.tagsCount = tagsCount;
		this.footerLayout = footerLayout;
		this.footerText = footerText;
		this.footerIcon = footerIcon;
	}

	/**
	 * Sets the view model that drives this screen.
	 */
	public abstract void setViewModel(InspectionDetailInfoViewModel viewModel);

	/**
	 * Sets the shop shown on this screen; it is held separately from the view model.
	 */
	public abstract void setShop(InspectionShop shop);
}
