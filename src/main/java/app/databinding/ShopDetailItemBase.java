package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.valvilio.carlifeapp.data.firestore.WashShop;

/** Base of the wash shop review section (fragment_wash_detail_review), written from its binding. */
public abstract class ShopDetailItemBase extends ViewDataBinding {
  public final LinearLayout reviewLayout;
  public final RecyclerView reviewList;
  public final TextView noReviewText, addressText, nameText, twoStarLabel, threeStarLabel, fourStarLabel,
      fiveStarLabel, avgRatingLabel, oneStarLabel, emptyResultLabel, addressLabel, reviewAverageText, reviewCountText;
  public final ImageView starImage5, starImage1, starImage4, starImage2, starImage3;
  protected WashShop mWashShop;

  protected ShopDetailItemBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout reviewLayout,
      RecyclerView reviewList, TextView noReviewText, TextView addressText, TextView nameText, TextView twoStarLabel,
      TextView threeStarLabel, TextView fourStarLabel, TextView fiveStarLabel, TextView avgRatingLabel,
      TextView oneStarLabel, TextView emptyResultLabel, TextView addressLabel, TextView reviewAverageText,
      TextView reviewCountText, ImageView starImage5, ImageView starImage1, ImageView starImage4, ImageView starImage2,
      ImageView starImage3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewLayout = reviewLayout;
    this.reviewList = reviewList;
    this.noReviewText = noReviewText;
    this.addressText = addressText;
    this.nameText = nameText;
    this.twoStarLabel = twoStarLabel;
    this.threeStarLabel = threeStarLabel;
    this.fourStarLabel = fourStarLabel;
    this.fiveStarLabel = fiveStarLabel;
    this.avgRatingLabel = avgRatingLabel;
    this.oneStarLabel = oneStarLabel;
    this.emptyResultLabel = emptyResultLabel;
    this.addressLabel = addressLabel;
    this.reviewAverageText = reviewAverageText;
    this.reviewCountText = reviewCountText;
    this.starImage5 = starImage5;
    this.starImage1 = starImage1;
    this.starImage4 = starImage4;
    this.starImage2 = starImage2;
    this.starImage3 = starImage3;
  }

  public abstract void setWashShop(WashShop washShop);
}
