package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;

/** Base of the inspection shop review tab (fragment_inspection_detail_review), written from its binding. */
public abstract class InspectionDetailReviewBinding extends ViewDataBinding {
  public final LinearLayout reviewsLayout;
  public final RecyclerView reviewsTitle;
  public final TextView reviewsNoListText, reviewsNoShopText, reviewsScoreBarShopText, reviewsListText,
      reviewsScoreBarSwitch2Text, reviewsScoreBar1Text, reviewsScoreBarSwitchText, reviewsScoreBar2Text,
      reviewsScoreBarOXText, reviewsScoreAverageText, reviewsScoreBarText, reviewAverageText, reviewsScoreBarShopText2;
  public final ImageView star5, star1, star4, star2, star3;
  protected InspectionShop mShop;

  protected InspectionDetailReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout reviewsLayout, RecyclerView reviewsTitle, TextView reviewsNoListText, TextView reviewsNoShopText,
      TextView reviewsScoreBarShopText, TextView reviewsListText, TextView reviewsScoreBarSwitch2Text,
      TextView reviewsScoreBar1Text, TextView reviewsScoreBarSwitchText, TextView reviewsScoreBar2Text,
      TextView reviewsScoreBarOXText, TextView reviewsScoreAverageText, TextView reviewsScoreBarText,
      TextView reviewAverageText, TextView reviewsScoreBarShopText2, ImageView star5, ImageView star1, ImageView star4,
      ImageView star2, ImageView star3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewsLayout = reviewsLayout;
    this.reviewsTitle = reviewsTitle;
    this.reviewsNoListText = reviewsNoListText;
    this.reviewsNoShopText = reviewsNoShopText;
    this.reviewsScoreBarShopText = reviewsScoreBarShopText;
    this.reviewsListText = reviewsListText;
    this.reviewsScoreBarSwitch2Text = reviewsScoreBarSwitch2Text;
    this.reviewsScoreBar1Text = reviewsScoreBar1Text;
    this.reviewsScoreBarSwitchText = reviewsScoreBarSwitchText;
    this.reviewsScoreBar2Text = reviewsScoreBar2Text;
    this.reviewsScoreBarOXText = reviewsScoreBarOXText;
    this.reviewsScoreAverageText = reviewsScoreAverageText;
    this.reviewsScoreBarText = reviewsScoreBarText;
    this.reviewAverageText = reviewAverageText;
    this.reviewsScoreBarShopText2 = reviewsScoreBarShopText2;
    this.star5 = star5;
    this.star1 = star1;
    this.star4 = star4;
    this.star2 = star2;
    this.star3 = star3;
  }

  public abstract void setShop(InspectionShop shop);
}
