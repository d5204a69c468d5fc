/*
 * Holds typed references to the views of one layout so code can reach them without lookups, and
 * declares the layout variables that the concrete binding must accept. Either inflate overload
 * builds that concrete binding through ViewDataBinding.inflateInternal, which runs the protected
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores each view or nested binding in a final field. Callers then pass state
 * objects and the view model to the abstract setters, which the concrete binding implements.
 */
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
 * Abstract because it only declares views, variables and setters; setVariable, executeBindings and
 * the setter bodies come from the concrete binding that inflateInternal returns under this type.
 */
public abstract class HomeBinding extends ViewDataBinding {
    public final View adContainer;

    /**
     * bottomBar and includeToast share the AbstractRetryBinding type, so they are two separate
     * nested bindings of the same kind, and each owns its own views and variables.
     */
    public final AbstractRetryBinding bottomBar;

    public final CircularProgressIndicator errorQr;

    public final RecyclerView homeShortcutsList;

    /**
     * Fields typed as other bindings stand for included layouts; their inner views are reached
     * through that binding's own fields, not through this one.
     */
    public final HomeAnnouncementBindingBase includeSearch;

    public final AbstractRetryBinding includeToast;

    public final View firstDivider;

    public final View secondDivider;

    public final AppCompatTextView lotteryLabel;

    public final AppCompatImageView newsListImage;

    public final RecyclerView secondList;

    public final AppCompatTextView secondLabel;

    public final RecyclerView thirdList;

    public final AppCompatTextView thirdLabel;

    /**
     * The Guideline fields are constraint anchors with no content of their own, exposed here like
     * any other view with an id.
     */
    public final Guideline firstGuideline;

    public final Guideline secondGuideline;

    public final ToastBinding shortcutMessage;

    /**
     * AdManagerAdView here and the AdView fields further down are different classes from different
     * ad libraries, so code handling one set can't use the other's API.
     */
    public final AdManagerAdView firstAdManagerView;

    public final AdManagerAdView secondAdManagerView;

    public final AdManagerAdView thirdAdManagerView;

    public final AppCompatTextView shortcutTitle;

    public final Guideline thirdGuideline;

    public final Guideline fourthGuideline;

    public final AppCompatTextView title0;

    public final LottieAnimationView titleArea;

    public final LuckyLotteryCardBinding includeLuckyLottery;

    public final MemberWariStatusBinding includeMyLannoZa;

    public final AppCompatTextView disabledLabel;

    public final ContentLoadingProgressBar loadingProgress;

    public final Guideline fifthGuideline;

    public final Guideline sixthGuideline;

    public final AdView firstAdView;

    public final AdView secondAdView;

    public final AdView thirdAdView;

    /**
     * Holds the NestedScrollView itself, not a boolean; scroll position is read and set through
     * this view.
     */
    public final NestedScrollView nestedScrollFlag;

    public final GuidelineLayoutBinding homeBlock;

    public final View thirdDivider;

    public final AppCompatImageView loadingView1;

    public final AppCompatImageView loadingView2;

    public final AppCompatTextView nextStampView;

    public final AppCompatTextView nextStampDateText;

    public final AppCompatTextView loadingView3;

    public final StartDrivingButtonBindingBase includeStartDriving;

    public final FloatingActionButton dismissButton;

    public final AppCompatImageView activeView1;

    public final AppCompatTextView tenthLabel;

    public final AppCompatImageView activeView2;

    public final MemberWariBinding userStatus;

    public final Guideline seventhGuideline;

    public final Guideline eighthGuideline;

    public final RecyclerView consecutiveStampView;

    public final View disabledOverlay;

    /**
     * Variable holders, protected so that only subclasses and this package reach them; pair each
     * one with its abstract setter by type, not by name, since mHomeHeaderState, for example,
     * holds a BackPressHandler.
     */
    protected HomeViewModel mHomeViewModel;

    protected ActionState mHomeBannerState;

    protected BackPressHandler mHomeHeaderState;

    protected HeaderState mHomeTabState;

    protected DriveLog mHomeListState;

    protected BannerState mHomeCardState;

    protected DrivingPermissionHandler mHomeFooterState;

    /**
     * Parameters are positional and many share a type (View, RecyclerView, AppCompatTextView,
     * Guideline, AdView), so a caller that swaps two of the same type still compiles but wires
     * fields to the wrong views; the argument order in the concrete binding must follow this list
     * exactly.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View adContainer, AbstractRetryBinding bottomBar,
            CircularProgressIndicator errorQr, RecyclerView homeShortcutsList,
            HomeAnnouncementBindingBase includeSearch, AbstractRetryBinding includeToast,
            View firstDivider, View secondDivider, AppCompatTextView lotteryLabel,
            AppCompatImageView newsListImage, RecyclerView secondList, AppCompatTextView secondLabel,
            RecyclerView thirdList, AppCompatTextView thirdLabel, Guideline firstGuideline,
            Guideline secondGuideline, ToastBinding shortcutMessage,
            AdManagerAdView firstAdManagerView, AdManagerAdView secondAdManagerView,
            AdManagerAdView thirdAdManagerView, AppCompatTextView shortcutTitle,
            Guideline thirdGuideline, Guideline fourthGuideline, AppCompatTextView title0,
            LottieAnimationView titleArea, LuckyLotteryCardBinding includeLuckyLottery,
            MemberWariStatusBinding includeMyLannoZa, AppCompatTextView disabledLabel,
            ContentLoadingProgressBar loadingProgress, Guideline fifthGuideline,
            Guideline sixthGuideline, AdView firstAdView, AdView secondAdView,
            AdView thirdAdView, NestedScrollView nestedScrollFlag, GuidelineLayoutBinding homeBlock,
            View thirdDivider, AppCompatImageView loadingView1, AppCompatImageView loadingView2,
            AppCompatTextView nextStampView, AppCompatTextView nextStampDateText,
            AppCompatTextView loadingView3, StartDrivingButtonBindingBase includeStartDriving,
            FloatingActionButton dismissButton, AppCompatImageView activeView1,
            AppCompatTextView tenthLabel, AppCompatImageView activeView2,
            MemberWariBinding userStatus, Guideline seventhGuideline,
            Guideline eighthGuideline, RecyclerView consecutiveStampView, View disabledOverlay) {
        // The local field count sizes ViewDataBinding's table of observable slots, so every index
        // later given to updateRegistration has to stay below it.
        super(_bindingComponent, _root, _localFieldCount);
        // Only assignments follow; no view is changed, tagged or bound while the constructor runs.
        this.adContainer = adContainer;
        this.bottomBar = bottomBar;
        this.errorQr = errorQr;
        this.homeShortcutsList = homeShortcutsList;
        this.includeSearch = includeSearch;
        this.includeToast = includeToast;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.lotteryLabel = lotteryLabel;
        this.newsListImage = newsListImage;
        this.secondList = secondList;
        this.secondLabel = secondLabel;
        this.thirdList = thirdList;
        this.thirdLabel = thirdLabel;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.shortcutMessage = shortcutMessage;
        this.firstAdManagerView = firstAdManagerView;
        this.secondAdManagerView = secondAdManagerView;
        this.thirdAdManagerView = thirdAdManagerView;
        this.shortcutTitle = shortcutTitle;
        this.thirdGuideline = thirdGuideline;
        this.fourthGuideline = fourthGuideline;
        this.title0 = title0;
        this.titleArea = titleArea;
        this.includeLuckyLottery = includeLuckyLottery;
        this.includeMyLannoZa = includeMyLannoZa;
        this.disabledLabel = disabledLabel;
        this.loadingProgress = loadingProgress;
        this.fifthGuideline = fifthGuideline;
        this.sixthGuideline = sixthGuideline;
        this.firstAdView = firstAdView;
        this.secondAdView = secondAdView;
        this.thirdAdView = thirdAdView;
        this.nestedScrollFlag = nestedScrollFlag;
        this.homeBlock = homeBlock;
        this.thirdDivider = thirdDivider;
        this.loadingView1 = loadingView1;
        this.loadingView2 = loadingView2;
        this.nextStampView = nextStampView;
        this.nextStampDateText = nextStampDateText;
        this.loadingView3 = loadingView3;
        this.includeStartDriving = includeStartDriving;
        this.dismissButton = dismissButton;
        this.activeView1 = activeView1;
        this.tenthLabel = tenthLabel;
        this.activeView2 = activeView2;
        this.userStatus = userStatus;
        this.seventhGuideline = seventhGuideline;
        this.eighthGuideline = eighthGuideline;
        this.consecutiveStampView = consecutiveStampView;
        this.disabledOverlay = disabledOverlay;
    }

    public static HomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Uses whatever component DataBindingUtil.setDefaultComponent last stored, so binding
        // adapters resolve the same way as for other layouts inflated without an explicit
        // component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static HomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent,
            Object component) {
        // Inflates the layout with this resource id and returns its binding; with attachToParent
        // false, parent only supplies layout params and the caller must add the root view itself.
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, 2131558555, parent, attachToParent, component);
    }

    /**
     * Each setter is abstract, so how a value reaches the views is decided by the concrete binding
     * and not here.
     */
    public abstract void setHomeHeaderState(BackPressHandler homeHeaderState);

    public abstract void setHomeListState(DriveLog homeListState);

    public abstract void setHomeTabState(HeaderState homeTabState);

    public abstract void setHomeFooterState(DrivingPermissionHandler homeFooterState);

    public abstract void setHomeViewModel(HomeViewModel homeViewModel);

    public abstract void setHomeCardState(BannerState homeCardState);

    public abstract void setHomeBannerState(ActionState homeBannerState);
}
