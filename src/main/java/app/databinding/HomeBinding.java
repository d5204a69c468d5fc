package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valvilio.android.ads.runa.AdView;

import app.action.ActionState;
import app.lannoza.ui.BannerState;
import app.driving.BackPressHandler;
import app.home.DrivingPermissionHandler;
import app.home.HeaderState;
import app.util2.DriveLog;

import jp.co.valvilio.carlifeapp.home.ui.main.HomeViewModel;

/**
 * Binding for the home screen layout. Every view field is final and set once in the constructor,
 * so a view that does not exist in the inflated layout must still be passed in, as null.
 */
public abstract class HomeBinding extends ViewDataBinding {
    public final View adContainer;

    public final AbstractRetryBinding boxRefreshLayout;

    public final CircularProgressIndicator progressIndicator;

    public final RecyclerView firstList;

    public final HomeAnnouncementBinding2 homeCard;

    public final AbstractRetryBinding boxErrorLayout;

    public final View firstDivider;

    public final View secondDivider;

    public final AppCompatTextView firstLabel;

    public final AppCompatImageView firstIcon;

    public final RecyclerView secondList;

    public final AppCompatTextView secondLabel;

    public final RecyclerView thirdList;

    public final AppCompatTextView thirdLabel;

    public final Guideline firstGuideline;

    public final Guideline secondGuideline;

    public final ToastBinding panelLayout;

    public final AdManagerAdView firstAdManagerView;

    public final AdManagerAdView secondAdManagerView;

    public final AdManagerAdView thirdAdManagerView;

    public final AppCompatTextView fourthLabel;

    public final Guideline thirdGuideline;

    public final Guideline fourthGuideline;

    public final AppCompatTextView fifthLabel;

    public final LottieAnimationView animationView;

    public final LuckyLotteryCardBinding homeTile;

    public final MemberWariStatusBinding homeStrip;

    public final AppCompatTextView sixthLabel;

    public final ContentLoadingProgressBar loadingProgressBar;

    public final Guideline fifthGuideline;

    public final Guideline sixthGuideline;

    public final AdView firstAdView;

    public final AdView secondAdView;

    public final AdView thirdAdView;

    public final NestedScrollView nestedScrollFlag;

    public final GuidelineLayoutBinding homeBlock;

    public final View thirdDivider;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    public final AppCompatTextView seventhLabel;

    public final AppCompatTextView eighthLabel;

    public final AppCompatTextView ninthLabel;

    public final MyLannoZaStatusBinding2 homeRow;

    public final FloatingActionButton myLocationButton;

    public final AppCompatImageView fourthIcon;

    public final AppCompatTextView tenthLabel;

    public final AppCompatImageView fifthIcon;

    public final MemberWariBinding homeSection;

    public final Guideline seventhGuideline;

    public final Guideline eighthGuideline;

    public final RecyclerView fourthList;

    public final View fourthDivider;

    /**
     * The variables below are set only through the abstract setters. Their names and types do not
     * line up by topic; keep each name paired with its current type when adding setters.
     */
    protected HomeViewModel mHomeViewModel;

    protected ActionState mHomeBannerState;

    protected BackPressHandler mHomeHeaderState;

    protected HeaderState mHomeTabState;

    protected DriveLog mHomeListState;

    protected BannerState mHomeCardState;

    protected DrivingPermissionHandler mHomeFooterState;

    /**
     * The arguments must arrive in exactly this order. The subclass passes them positionally, so
     * adding, removing or reordering one here shifts every later view into the wrong field.
     * _localFieldCount is the number of observable slots that the subclass registers.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View adContainer, AbstractRetryBinding boxRefreshLayout,
            CircularProgressIndicator progressIndicator, RecyclerView firstList,
            HomeAnnouncementBinding2 homeCard, AbstractRetryBinding boxErrorLayout,
            View firstDivider, View secondDivider, AppCompatTextView firstLabel,
            AppCompatImageView firstIcon, RecyclerView secondList, AppCompatTextView secondLabel,
            RecyclerView thirdList, AppCompatTextView thirdLabel, Guideline firstGuideline,
            Guideline secondGuideline, ToastBinding panelLayout,
            AdManagerAdView firstAdManagerView, AdManagerAdView secondAdManagerView,
            AdManagerAdView thirdAdManagerView, AppCompatTextView fourthLabel,
            Guideline thirdGuideline, Guideline fourthGuideline, AppCompatTextView fifthLabel,
            LottieAnimationView animationView, LuckyLotteryCardBinding homeTile,
            MemberWariStatusBinding homeStrip, AppCompatTextView sixthLabel,
            ContentLoadingProgressBar loadingProgressBar, Guideline fifthGuideline,
            Guideline sixthGuideline, AdView firstAdView, AdView secondAdView,
            AdView thirdAdView, NestedScrollView nestedScrollFlag, GuidelineLayoutBinding homeBlock,
            View thirdDivider, AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
            AppCompatTextView seventhLabel, AppCompatTextView eighthLabel,
            AppCompatTextView ninthLabel, MyLannoZaStatusBinding2 homeRow,
            FloatingActionButton myLocationButton, AppCompatImageView fourthIcon,
            AppCompatTextView tenthLabel, AppCompatImageView fifthIcon,
            MemberWariBinding homeSection, Guideline seventhGuideline,
            Guideline eighthGuideline, RecyclerView fourthList, View fourthDivider) {
        // The base class must be set up before the fields are stored, so that the root and the
        // binding component exist first.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.boxRefreshLayout = boxRefreshLayout;
        this.progressIndicator = progressIndicator;
        this.firstList = firstList;
        this.homeCard = homeCard;
        this.boxErrorLayout = boxErrorLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.firstLabel = firstLabel;
        this.firstIcon = firstIcon;
        this.secondList = secondList;
        this.secondLabel = secondLabel;
        this.thirdList = thirdList;
        this.thirdLabel = thirdLabel;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.panelLayout = panelLayout;
        this.firstAdManagerView = firstAdManagerView;
        this.secondAdManagerView = secondAdManagerView;
        this.thirdAdManagerView = thirdAdManagerView;
        this.fourthLabel = fourthLabel;
        this.thirdGuideline = thirdGuideline;
        this.fourthGuideline = fourthGuideline;
        this.fifthLabel = fifthLabel;
        this.animationView = animationView;
        this.homeTile = homeTile;
        this.homeStrip = homeStrip;
        this.sixthLabel = sixthLabel;
        this.loadingProgressBar = loadingProgressBar;
        this.fifthGuideline = fifthGuideline;
        this.sixthGuideline = sixthGuideline;
        this.firstAdView = firstAdView;
        this.secondAdView = secondAdView;
        this.thirdAdView = thirdAdView;
        this.nestedScrollFlag = nestedScrollFlag;
        this.homeBlock = homeBlock;
        this.thirdDivider = thirdDivider;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.homeRow = homeRow;
        this.myLocationButton = myLocationButton;
        this.fourthIcon = fourthIcon;
        this.tenthLabel = tenthLabel;
        this.fifthIcon = fifthIcon;
        this.homeSection = homeSection;
        this.seventhGuideline = seventhGuideline;
        this.eighthGuideline = eighthGuideline;
        this.fourthList = fourthList;
        this.fourthDivider = fourthDivider;
    }

    /**
     * Inflates with the default DataBindingComponent, which may be null if none was set through
     * DataBindingUtil.
     */
    public static HomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The number is the layout id handed to inflateInternal. If it does not name the layout that
     * matches this class, the cast to HomeBinding fails at run time. When attachToParent is true,
     * parent must not be null.
     */
    public static HomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent,
            Object component) {
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, 2131558555, parent, attachToParent, component);
    }

    /**
     * Each setter belongs to the subclass, which stores the value, marks it dirty and asks for a
     * rebind. A view changes only after the next executeBindings, not at once.
     */
    public abstract void setHomeHeaderState(BackPressHandler homeHeaderState);

    public abstract void setHomeListState(DriveLog homeListState);

    public abstract void setHomeTabState(HeaderState homeTabState);

    public abstract void setHomeFooterState(DrivingPermissionHandler homeFooterState);

    public abstract void setHomeViewModel(HomeViewModel homeViewModel);

    public abstract void setHomeCardState(BannerState homeCardState);

    public abstract void setHomeBannerState(ActionState homeBannerState);
}
