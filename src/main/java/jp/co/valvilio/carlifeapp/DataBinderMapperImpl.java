/*
 * Maps the app module's layout resources to data-binding classes, in both directions. To bind a
 * view, getDataBinder takes its R.layout id and looks it up in INTERNAL_LAYOUT_ID_LOOKUP to get a
 * local index from 1 to 126. The index picks one of three create methods, in blocks of 50, and the
 * chosen case checks the root view's tag before constructing the binding. getLayoutId goes the
 * other way, from a tag string to an R.layout id, through InnerLayoutIdLookup. convertBrIdToString
 * turns a binding-variable id into its name through InnerBrLookup. Every table is static and is
 * filled once, when its class initializes.
 */
package jp.co.valvilio.carlifeapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CampaignSearchWebViewBindingImpl;
import app.databinding.GalderaDrawerNavigaitonChildItemBinding;
import app.databinding.DrivingTermsOfUseFragmentBinding;
import app.databinding.ShopSummaryBindingImpl;
import app.databinding.WashShopDetailBindingImpl;
import app.databinding.NewsDetailBindingImpl;
import app.databinding.StatusImageBindingImpl;
import app.databinding.DrivingPermissionBindingImpl;
import app.databinding.InspectionCourseBindingImpl;
import app.databinding.WashCourseBindingImpl;
import app.databinding.ActivityNewsListBinding;
import app.databinding.CommonDrivingDialogBinding;
import app.databinding.FavoriteShopItemBinding;
import app.databinding.InspectionDiscountItemBinding;
import app.databinding.WashRefineSearchGroupTypeBinding;
import app.databinding.OtherViewBinding;
import app.databinding.PageGuidelineBinding;
import app.databinding.BackgroundLocationBinding;
import app.databinding.InspectionItemBinding;
import app.databinding.WashReviewItemBinding;
import app.databinding.ActivityPushNotificationSettingBinding;
import app.databinding.PersonalInfoClauseBinding;
import app.databinding.ConsentFormBinding;
import app.databinding.RadioFilterBinding;
import app.databinding.PagerButtonBinding;
import app.databinding.CarDriveLogPointGetBinding;
import app.databinding.InspectionShopBinding;
import app.databinding.RefineSearchServiceBinding;
import app.databinding.RestaurantRefineSearchBinding;
import app.databinding.ImageTextRowBinding;
import app.databinding.FragmentInspectionDetailInfoBinding;
import app.databinding.InspectionReviewItemBinding;
import app.databinding.ActivityRestaurantRefineSearchGenreBinding;
import app.databinding.DialogCarFinderMemoBinding;
import app.databinding.FragmentInspectionDetailReviewBinding;
import app.databinding.LoadingBarBindingImpl;
import app.databinding.ShakenGuideBindingImpl;
import app.databinding.WariStatusBindingImpl;
import app.databinding.TutorialMyLannoZaBindingImpl;
import app.databinding.MyLannoZaBottomSheetDialogBinding;
import app.databinding.DialogPromoteReviewBinding;
import app.databinding.FragmentTutorialPushSettingBinding;
import app.databinding.ActivityShopSearchBinding;
import app.databinding.MyLannoZaStatusBinding;
import app.databinding.DialogShowcaseCarEstimationBinding;
import app.databinding.WashDetailBindingImpl;
import app.databinding.VersionBindingImpl;
import app.databinding.NewsItemBindingImpl;
import app.databinding.RetryBindingImpl;
import app.databinding.FragmentWashDetailReviewBinding;
import app.databinding.ActivityTermsOfUseBinding;
import app.databinding.RestaurantItemBindingImpl;
import app.databinding.DrivingCommonToastBinding;
import app.databinding.GasStationDetailCampaignBannerBinding;
import app.databinding.DrivingTermsOfUseActivityBinding;
import app.databinding.WashDetailBinding;
import app.databinding.GurunaviSpinnerBindingImpl;
import app.databinding.ButtonPagerBindingImpl;
import app.databinding.ToolbarBindingImpl;
import app.databinding.GasolineShopItemBindingImpl;
import app.databinding.RestaurantSearchBinding;
import app.databinding.WashRefineSearchBinding;
import app.databinding.DrivingCompleteBindingImpl;
import app.databinding.ListPickerBinding;
import app.databinding.SyberiaFilterBindingImpl;
import app.databinding.ShopItemBinding;
import app.databinding.ActivityCarFinderBinding;
import app.databinding.ActivityWebViewBinding;
import app.databinding.DrivingGuide01Binding;
import app.databinding.GasStationRefineSearchItemBinding;
import app.databinding.RestaurantRefineSearchGroupPaymentBinding;
import app.databinding.ActivityCarValueEstimationDetailBinding;
import app.databinding.CarDriveLogCommonViewBinding;
import app.databinding.DrivingGuide02Binding;
import app.databinding.GurunaviRestaurantItemBinding;
import app.databinding.RestaurantRefineSearchGroupPreferenceBinding;
import app.databinding.ActivityCarValueEstimationFormBinding;
import app.databinding.CarDriveLogDetailActivityBinding;
import app.databinding.DrivingGuideActivityBinding;
import app.databinding.HomeActivityBinding;
import app.databinding.RestaurantRefineSearchGroupSmokingBinding;
import app.databinding.ActivityVallaNexBinding;
import app.databinding.CarDriveLogDetailFragmentBinding;
import app.databinding.DrivingGuideFragmentBinding;
import app.databinding.HomeAdBannerItemBinding;
import app.databinding.ShopSearchMapViewBinding;
import app.databinding.ActivityFavoriteShopListBinding;
import app.databinding.CarDriveLogListActivityBinding;
import app.databinding.DrivingLogRewardBtnBinding;
import app.databinding.HomeAllServiceListBottomSheetDialogBinding;
import app.databinding.ScrollLayoutBindingImpl;
import app.databinding.GasStationDetailBindingImpl;
import app.databinding.DriveLogListContentsBindingImpl;
import app.databinding.DriveLogRewardPointSignBindingImpl;
import app.databinding.DriveLogCountBindingImpl;
import app.databinding.ShowcaseDialogHomeBinding;
import app.databinding.ActivityGasStationRefineSearchBinding;
import app.databinding.CarDriveLogListFragmentBinding;
import app.databinding.DrivingMapActivityBinding;
import app.databinding.HomeAnnouncementBinding;
import app.databinding.StartDrivingButtonBinding;
import app.databinding.ActivityGasolineGuideBinding;
import app.databinding.CarDriveLogListViewBinding;
import app.databinding.DrivingMapFragmentBindingImpl;
import app.databinding.HomeBottomContentsItemBinding;
import app.databinding.TermsOfUseFragmentBinding;
import app.databinding.ActivityHelpMenuBinding;
import app.databinding.CarLogMyLannoZaStatusBinding;
import app.databinding.DrivingRegulationsActivityBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.ShopDetailBinding;
import app.databinding.InspectionDetailBindingImpl;
import app.databinding.CarValueEstimationInputAreaBinding;
import app.databinding.VallaNexBindingImpl;
import app.databinding.HomeLuckyLotteryLayoutBinding;
import app.databinding.TutorialBinding;
import app.databinding.InspectionRefineSearchBinding;
import app.databinding.CarValueEstimationInputAreaOptionBinding;
import app.databinding.MemberWariBindingImpl;
import app.databinding.WashCourseBinding;
import app.databinding.MyPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this app module's data-binding layouts to their binding classes. Each layout gets a private
 * index from 1 to 126. These indexes stay contiguous and start at 1: 0 is the "not found" value of
 * the lookup below, and the dispatch in getDataBinder splits indexes into blocks of 50.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indexes run 1..126 in the same order as the lookup table and the switch cases. A new
   * layout needs a unique index. An index above 150 would need a fourth group case in
   * getDataBinder, or it falls through to null.
   */
  private static final int LAYOUT_ACTIVITYCAMPAIGNLIST = 1;

  /**
   * Index 2. Like every index up to 50, it goes to createFirstGroupBinding, because (2-1)/50 is 0
   * in integer division.
   */
  private static final int LAYOUT_ACTIVITYCARFINDER = 2;

  private static final int LAYOUT_ACTIVITYCARVALUEESTIMATIONDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCARVALUEESTIMATIONFORM = 4;

  private static final int LAYOUT_ACTIVITYDRIVINGREMINDER = 5;

  private static final int LAYOUT_ACTIVITYFAVORITESHOPLIST = 6;

  private static final int LAYOUT_ACTIVITYGASSTATIONDETAIL = 7;

  private static final int LAYOUT_ACTIVITYGASSTATIONREFINESEARCH = 8;

  private static final int LAYOUT_ACTIVITYGASOLINEGUIDE = 9;

  private static final int LAYOUT_ACTIVITYHELPMENU = 10;

  private static final int LAYOUT_ACTIVITYINSPECTIONDETAIL = 11;

  private static final int LAYOUT_ACTIVITYINSPECTIONREFINESEARCH = 12;

  private static final int LAYOUT_ACTIVITYMYPAGE = 13;

  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 14;

  private static final int LAYOUT_ACTIVITYNEWSLIST = 15;

  private static final int LAYOUT_ACTIVITYOTHER = 16;

  private static final int LAYOUT_ACTIVITYPUSHNOTIFICATIONSETTING = 17;

  private static final int LAYOUT_ACTIVITYRESTAURANTGUIDE = 18;

  private static final int LAYOUT_ACTIVITYRESTAURANTREFINESEARCH = 19;

  private static final int LAYOUT_ACTIVITYRESTAURANTREFINESEARCHGENRE = 20;

  private static final int LAYOUT_ACTIVITYSHAKENGUIDE = 21;

  private static final int LAYOUT_ACTIVITYSHOPSEARCH = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYTERMSOFUSE = 24;

  private static final int LAYOUT_ACTIVITYWASHDETAIL = 25;

  private static final int LAYOUT_ACTIVITYWASHGUIDE = 26;

  private static final int LAYOUT_ACTIVITYWASHREFINESEARCH = 27;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 28;

  private static final int LAYOUT_CARDRIVELOGCOMMONVIEW = 29;

  private static final int LAYOUT_CARDRIVELOGDETAILACTIVITY = 30;

  private static final int LAYOUT_CARDRIVELOGDETAILFRAGMENT = 31;

  private static final int LAYOUT_CARDRIVELOGLISTACTIVITY = 32;

  private static final int LAYOUT_CARDRIVELOGLISTCONTENTS = 33;

  private static final int LAYOUT_CARDRIVELOGLISTFRAGMENT = 34;

  private static final int LAYOUT_CARDRIVELOGLISTVIEW = 35;

  private static final int LAYOUT_CARLOGMYCARWARISTATUS = 36;

  private static final int LAYOUT_CARVALUEESTIMATIONINPUTAREA = 37;

  private static final int LAYOUT_CARVALUEESTIMATIONINPUTAREAOPTION = 38;

  private static final int LAYOUT_CARLIFEDRAWERNAVIGAITONCHILDITEM = 39;

  private static final int LAYOUT_CARLIFEDRAWERNAVIGAITONGROUPITEM = 40;

  private static final int LAYOUT_COMMONDRIVINGDIALOG = 41;

  private static final int LAYOUT_CONFIRMDRIVINGENDDIALOG = 42;

  private static final int LAYOUT_CONSENTCLAUSECONCERNINGPROVISIONOFPERSONALINFORMATIONLAYOUT = 43;

  private static final int LAYOUT_DIALOGCARDRIVELOGLISTPOINTGET = 44;

  private static final int LAYOUT_DIALOGCARFINDERMANUAL = 45;

  private static final int LAYOUT_DIALOGCARFINDERMEMO = 46;

  private static final int LAYOUT_DIALOGPROMOTEOSPUSHNOTIFICATION = 47;

  private static final int LAYOUT_DIALOGPROMOTEREVIEW = 48;

  private static final int LAYOUT_DIALOGSHOWCASECARESTIMATION = 49;

  /**
   * Index 50 is the last of the first block. (50-1)/50 = 49/50 = 0, so it is still handled by
   * createFirstGroupBinding, where it is the final case.
   */
  private static final int LAYOUT_DRIVINGAPPAPICONNECTIONERROR = 50;

  /**
   * Index 51 opens the second block. (51-1)/50 = 1, so this layout and the next 49 are built by
   * createSecondGroupBinding.
   */
  private static final int LAYOUT_DRIVINGCOMMONTOAST = 51;

  private static final int LAYOUT_DRIVINGCOMPLETEACTIVITY = 52;

  private static final int LAYOUT_DRIVINGCOMPLETEFRAGMENT = 53;

  private static final int LAYOUT_DRIVINGGUIDE01 = 54;

  private static final int LAYOUT_DRIVINGGUIDE02 = 55;

  private static final int LAYOUT_DRIVINGGUIDEACTIVITY = 56;

  private static final int LAYOUT_DRIVINGGUIDEFRAGMENT = 57;

  private static final int LAYOUT_DRIVINGLOGREWARDBTN = 58;

  private static final int LAYOUT_DRIVINGLOGREWARDPOINTSIGN = 59;

  private static final int LAYOUT_DRIVINGMAPACTIVITY = 60;

  private static final int LAYOUT_DRIVINGMAPFRAGMENT = 61;

  private static final int LAYOUT_DRIVINGREGULATIONSACTIVITY = 62;

  private static final int LAYOUT_DRIVINGREMINDERFRAGMENT = 63;

  private static final int LAYOUT_DRIVINGTERMSOFUSEACTIVITY = 64;

  private static final int LAYOUT_DRIVINGTERMSOFUSEFRAGMENT = 65;

  private static final int LAYOUT_DRIVINGWEEKLYPERMISSIONDIALOG = 66;

  private static final int LAYOUT_FAVORITESHOPITEM = 67;

  private static final int LAYOUT_FRAGMENTBACKGROUNDLOCATIONSETTING = 68;

  private static final int LAYOUT_FRAGMENTCONSENTCLAUSECONCERNINGPROVISIONOFPERSONALINFORMATION = 69;

  private static final int LAYOUT_FRAGMENTINSPECTIONDETAILDISCOUNT = 70;

  private static final int LAYOUT_FRAGMENTINSPECTIONDETAILINFO = 71;

  private static final int LAYOUT_FRAGMENTINSPECTIONDETAILREVIEW = 72;

  private static final int LAYOUT_FRAGMENTTUTORIALMYCARWARI = 73;

  private static final int LAYOUT_FRAGMENTTUTORIALPUSHSETTING = 74;

  private static final int LAYOUT_FRAGMENTWASHDETAILINFO = 75;

  private static final int LAYOUT_FRAGMENTWASHDETAILREVIEW = 76;

  private static final int LAYOUT_GASSTATIONDETAILCAMPAIGNBANNER = 77;

  private static final int LAYOUT_GASSTATIONITEM = 78;

  private static final int LAYOUT_GASSTATIONREFINESEARCHGROUPITEM = 79;

  private static final int LAYOUT_GASSTATIONREFINESEARCHITEM = 80;

  private static final int LAYOUT_GURUNAVIRESTAURANTITEM = 81;

  private static final int LAYOUT_HOMEACTIVITY = 82;

  private static final int LAYOUT_HOMEADBANNERITEM = 83;

  private static final int LAYOUT_HOMEALLSERVICELISTBOTTOMSHEETDIALOG = 84;

  private static final int LAYOUT_HOMEALLSERVICELISTITEM = 85;

  private static final int LAYOUT_HOMEANNOUNCEMENT = 86;

  private static final int LAYOUT_HOMEBOTTOMCONTENTSITEM = 87;

  private static final int LAYOUT_HOMEFRAGMENT = 88;

  private static final int LAYOUT_HOMELUCKYLOTTERYLAYOUT = 89;

  private static final int LAYOUT_HOMEUSERSTATUS = 90;

  private static final int LAYOUT_HOMEWEELYPOINTITEM = 91;

  private static final int LAYOUT_INSPECTIONCOURSEITEM = 92;

  private static final int LAYOUT_INSPECTIONDISCOUNTITEM = 93;

  private static final int LAYOUT_INSPECTIONITEM = 94;

  private static final int LAYOUT_INSPECTIONREFINESEARCHGROUP1 = 95;

  private static final int LAYOUT_INSPECTIONREFINESEARCHGROUP2 = 96;

  private static final int LAYOUT_INSPECTIONREVIEWITEM = 97;

  private static final int LAYOUT_MASKINGINDICATOR = 98;

  private static final int LAYOUT_MYCARWARIBOTTOMSHEETDIALOG = 99;

  /**
   * Index 100 closes the second block, since (100-1)/50 = 1. A case is found only in the create
   * method of its own block, so changing an index across 100/101 means moving its case to the
   * other method as well.
   */
  private static final int LAYOUT_MYCARWARISTATUS = 100;

  /**
   * Index 101 is the first one handled by createThirdGroupBinding: (101-1)/50 = 100/50 = 2.
   */
  private static final int LAYOUT_NEWSITEM = 101;

  private static final int LAYOUT_RESTAURANTITEM = 102;

  private static final int LAYOUT_RESTAURANTREFINESEARCHBUDGETMAXAREA = 103;

  private static final int LAYOUT_RESTAURANTREFINESEARCHBUDGETMINAREA = 104;

  private static final int LAYOUT_RESTAURANTREFINESEARCHGROUPBRAND = 105;

  private static final int LAYOUT_RESTAURANTREFINESEARCHGROUPPAYMENT = 106;

  private static final int LAYOUT_RESTAURANTREFINESEARCHGROUPPREFERENCE = 107;

  private static final int LAYOUT_RESTAURANTREFINESEARCHGROUPSMOKING = 108;

  private static final int LAYOUT_SHOPSEARCHMAPVIEW = 109;

  private static final int LAYOUT_SHOWCASEDIALOGHOME = 110;

  private static final int LAYOUT_SHOWCASEDIALOGHOME02 = 111;

  private static final int LAYOUT_STARTDRIVINGBUTTON = 112;

  private static final int LAYOUT_TERMSOFUSEFRAGMENT = 113;

  private static final int LAYOUT_TERMSOFUSELAYOUT = 114;

  private static final int LAYOUT_TUTORIALFRAGMENT = 115;

  private static final int LAYOUT_WASHCOURSEITEM = 116;

  private static final int LAYOUT_WASHITEM = 117;

  private static final int LAYOUT_WASHREFINESEARCHGROUPCARMODEL = 118;

  private static final int LAYOUT_WASHREFINESEARCHGROUPTYPE = 119;

  private static final int LAYOUT_WASHREVIEWITEM = 120;

  private static final int LAYOUT_ZENSHORESTAURANTITEM = 121;

  /**
   * Indexes 122 to 126 continue the sequence after 121, although their lookup entries are put near
   * the top of the static block. Dispatch depends only on these numbers, and their cases sit at
   * the end of createThirdGroupBinding.
   */
  private static final int LAYOUT_FIRSTDRIVINGPROMOTION = 122;

  private static final int LAYOUT_FRAGMENTFIRSTDRIVINGSTART = 123;

  private static final int LAYOUT_DIALOGCLOSECONFIRMATION = 124;

  private static final int LAYOUT_FIRSTTRIALDRIVINGACHIEVEDREDISPLAYPOINTDIALOG = 125;

  /**
   * 126 is the highest index. (126-1)/50 = 2, so it is still in the third block, and it equals the
   * capacity given to both lookup tables.
   */
  private static final int LAYOUT_FRAGMENTFIRSTTRIALDRIVINGREMINDERSETTING = 126;

  /**
   * Keys are resource ids from R.layout and values are the local indexes above. The initial
   * capacity of 126 matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(126);

  static {
    // Each put maps an R.layout resource id to its local index. SparseIntArray keeps its keys
    // sorted, so the order of the puts does not affect lookups. If the same resource id were put
    // twice, only the last index would remain.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_campaign_list, LAYOUT_ACTIVITYCAMPAIGNLIST);
    // These five entries, indexes 122 to 126, are inserted before index 2. The array sorts by key,
    // so this placement makes no difference to get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.first_driving_promotion, LAYOUT_FIRSTDRIVINGPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_first_driving_start, LAYOUT_FRAGMENTFIRSTDRIVINGSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.dialog_close_confirmation, LAYOUT_DIALOGCLOSECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.first_trial_driving_achieved_re_display_point_dialog, LAYOUT_FIRSTTRIALDRIVINGACHIEVEDREDISPLAYPOINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_first_trial_driving_reminder_setting, LAYOUT_FRAGMENTFIRSTTRIALDRIVINGREMINDERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_car_finder, LAYOUT_ACTIVITYCARFINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_car_value_estimation_detail, LAYOUT_ACTIVITYCARVALUEESTIMATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_car_value_estimation_form, LAYOUT_ACTIVITYCARVALUEESTIMATIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_driving_reminder, LAYOUT_ACTIVITYDRIVINGREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_favorite_shop_list, LAYOUT_ACTIVITYFAVORITESHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_gas_station_detail, LAYOUT_ACTIVITYGASSTATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_gas_station_refine_search, LAYOUT_ACTIVITYGASSTATIONREFINESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_gasoline_guide, LAYOUT_ACTIVITYGASOLINEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_help_menu, LAYOUT_ACTIVITYHELPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_inspection_detail, LAYOUT_ACTIVITYINSPECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_inspection_refine_search, LAYOUT_ACTIVITYINSPECTIONREFINESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_my_page, LAYOUT_ACTIVITYMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_news_list, LAYOUT_ACTIVITYNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_other, LAYOUT_ACTIVITYOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_push_notification_setting, LAYOUT_ACTIVITYPUSHNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_restaurant_guide, LAYOUT_ACTIVITYRESTAURANTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_restaurant_refine_search, LAYOUT_ACTIVITYRESTAURANTREFINESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_restaurant_refine_search_genre, LAYOUT_ACTIVITYRESTAURANTREFINESEARCHGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_shaken_guide, LAYOUT_ACTIVITYSHAKENGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_shop_search, LAYOUT_ACTIVITYSHOPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_terms_of_use, LAYOUT_ACTIVITYTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_wash_detail, LAYOUT_ACTIVITYWASHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_wash_guide, LAYOUT_ACTIVITYWASHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_wash_refine_search, LAYOUT_ACTIVITYWASHREFINESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_drive_log_common_view, LAYOUT_CARDRIVELOGCOMMONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_drive_log_detail_activity, LAYOUT_CARDRIVELOGDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_drive_log_detail_fragment, LAYOUT_CARDRIVELOGDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_activity, LAYOUT_CARDRIVELOGLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_contents, LAYOUT_CARDRIVELOGLISTCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_fragment, LAYOUT_CARDRIVELOGLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_view, LAYOUT_CARDRIVELOGLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_log_my_car_wari_status, LAYOUT_CARLOGMYCARWARISTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_value_estimation_input_area, LAYOUT_CARVALUEESTIMATIONINPUTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.car_value_estimation_input_area_option, LAYOUT_CARVALUEESTIMATIONINPUTAREAOPTION);
    // Resolves to index 39, which is in the first block because (39-1)/50 = 0. The case for it
    // compares a tag spelled from the resource name, not from the constant's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.galdera_drawer_navigaiton_child_item, LAYOUT_CARLIFEDRAWERNAVIGAITONCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.galdera_drawer_navigaiton_group_item, LAYOUT_CARLIFEDRAWERNAVIGAITONGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.common_driving_dialog, LAYOUT_COMMONDRIVINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.confirm_driving_end_dialog, LAYOUT_CONFIRMDRIVINGENDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.consent_clause_concerning_provision_of_personal_information_layout, LAYOUT_CONSENTCLAUSECONCERNINGPROVISIONOFPERSONALINFORMATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.dialog_car_drive_log_list_point_get, LAYOUT_DIALOGCARDRIVELOGLISTPOINTGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.dialog_car_finder_manual, LAYOUT_DIALOGCARFINDERMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.dialog_car_finder_memo, LAYOUT_DIALOGCARFINDERMEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.dialog_promote_os_push_notification, LAYOUT_DIALOGPROMOTEOSPUSHNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.dialog_promote_review, LAYOUT_DIALOGPROMOTEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.dialog_showcase_car_estimation, LAYOUT_DIALOGSHOWCASECARESTIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_app_api_connection_error, LAYOUT_DRIVINGAPPAPICONNECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_common_toast, LAYOUT_DRIVINGCOMMONTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_complete_activity, LAYOUT_DRIVINGCOMPLETEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_complete_fragment, LAYOUT_DRIVINGCOMPLETEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_guide_01, LAYOUT_DRIVINGGUIDE01);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_guide_02, LAYOUT_DRIVINGGUIDE02);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_guide_activity, LAYOUT_DRIVINGGUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_guide_fragment, LAYOUT_DRIVINGGUIDEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_log_reward_btn, LAYOUT_DRIVINGLOGREWARDBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_log_reward_point_sign, LAYOUT_DRIVINGLOGREWARDPOINTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_map_activity, LAYOUT_DRIVINGMAPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_map_fragment, LAYOUT_DRIVINGMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_regulations_activity, LAYOUT_DRIVINGREGULATIONSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_reminder_fragment, LAYOUT_DRIVINGREMINDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_terms_of_use_activity, LAYOUT_DRIVINGTERMSOFUSEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_terms_of_use_fragment, LAYOUT_DRIVINGTERMSOFUSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.driving_weekly_permission_dialog, LAYOUT_DRIVINGWEEKLYPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.favorite_shop_item, LAYOUT_FAVORITESHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_background_location_setting, LAYOUT_FRAGMENTBACKGROUNDLOCATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_consent_clause_concerning_provision_of_personal_information, LAYOUT_FRAGMENTCONSENTCLAUSECONCERNINGPROVISIONOFPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_inspection_detail_discount, LAYOUT_FRAGMENTINSPECTIONDETAILDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_inspection_detail_info, LAYOUT_FRAGMENTINSPECTIONDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_inspection_detail_review, LAYOUT_FRAGMENTINSPECTIONDETAILREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_tutorial_my_car_wari, LAYOUT_FRAGMENTTUTORIALMYCARWARI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_tutorial_push_setting, LAYOUT_FRAGMENTTUTORIALPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_wash_detail_info, LAYOUT_FRAGMENTWASHDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.fragment_wash_detail_review, LAYOUT_FRAGMENTWASHDETAILREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.gas_station_detail_campaign_banner, LAYOUT_GASSTATIONDETAILCAMPAIGNBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.gas_station_item, LAYOUT_GASSTATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.gas_station_refine_search_group_item, LAYOUT_GASSTATIONREFINESEARCHGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.gas_station_refine_search_item, LAYOUT_GASSTATIONREFINESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.gurunavi_restaurant_item, LAYOUT_GURUNAVIRESTAURANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_ad_banner_item, LAYOUT_HOMEADBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_all_service_list_bottom_sheet_dialog, LAYOUT_HOMEALLSERVICELISTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_all_service_list_item, LAYOUT_HOMEALLSERVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_announcement, LAYOUT_HOMEANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_bottom_contents_item, LAYOUT_HOMEBOTTOMCONTENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_lucky_lottery_layout, LAYOUT_HOMELUCKYLOTTERYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_user_status, LAYOUT_HOMEUSERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.home_weely_point_item, LAYOUT_HOMEWEELYPOINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.inspection_course_item, LAYOUT_INSPECTIONCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.inspection_discount_item, LAYOUT_INSPECTIONDISCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.inspection_item, LAYOUT_INSPECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.inspection_refine_search_group1, LAYOUT_INSPECTIONREFINESEARCHGROUP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.inspection_refine_search_group2, LAYOUT_INSPECTIONREFINESEARCHGROUP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.inspection_review_item, LAYOUT_INSPECTIONREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.masking_indicator, LAYOUT_MASKINGINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.my_car_wari_bottom_sheet_dialog, LAYOUT_MYCARWARIBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.my_car_wari_status, LAYOUT_MYCARWARISTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.news_item, LAYOUT_NEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.restaurant_item, LAYOUT_RESTAURANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_budget_max_area, LAYOUT_RESTAURANTREFINESEARCHBUDGETMAXAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_budget_min_area, LAYOUT_RESTAURANTREFINESEARCHBUDGETMINAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_group_brand, LAYOUT_RESTAURANTREFINESEARCHGROUPBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_group_payment, LAYOUT_RESTAURANTREFINESEARCHGROUPPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_group_preference, LAYOUT_RESTAURANTREFINESEARCHGROUPPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_group_smoking, LAYOUT_RESTAURANTREFINESEARCHGROUPSMOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.shop_search_map_view, LAYOUT_SHOPSEARCHMAPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.showcase_dialog_home, LAYOUT_SHOWCASEDIALOGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.showcase_dialog_home_02, LAYOUT_SHOWCASEDIALOGHOME02);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.start_driving_button, LAYOUT_STARTDRIVINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.terms_of_use_fragment, LAYOUT_TERMSOFUSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.terms_of_use_layout, LAYOUT_TERMSOFUSELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.tutorial_fragment, LAYOUT_TUTORIALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.wash_course_item, LAYOUT_WASHCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.wash_item, LAYOUT_WASHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.wash_refine_search_group_car_model, LAYOUT_WASHREFINESEARCHGROUPCARMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.wash_refine_search_group_type, LAYOUT_WASHREFINESEARCHGROUPTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.wash_review_item, LAYOUT_WASHREVIEWITEM);
    // The last put. After it the array holds 126 keys, and each index from 1 to 126 appears as a
    // value once, so each index is reachable from one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.carlifeapp.R.layout.syberia_restaurant_item, LAYOUT_ZENSHORESTAURANTITEM);
  }

  /**
   * Returns a binding for a view with one root, or null when layoutId is not one of this module's
   * 126 layouts. The caller passes the R.layout id the view was inflated from. If the root tag
   * does not match that layout, the selected case throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key. An id from another module therefore skips to
    // the null return, which is why no layout may use index 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A foreign layout whose root has
      // no tag therefore returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered id on an untagged root is treated as an error, not a miss. The create
        // methods need the tag to confirm that the view really came from that layout.
        throw new RuntimeException("view must have a tag");
      }
      // Splits indexes into blocks of 50 so that each create method stays smaller. Indexes 1–50
      // give 0, 51–100 give 1 and 101–126 give 2. For example, index 50 gives (50-1)/50 = 0, index
      // 51 gives 50/50 = 1 and index 101 gives 100/50 = 2.
      switch((localizedLayoutId - 1) / 50) {
        // Indexes 1 to 50. For example, index 25 gives 24/50 = 0.
        case 0:  {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Indexes 51 to 100. For example, index 82 gives 81/50 = 1.
        case 1:  {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Indexes 101 to 126. For example, index 126 gives 125/50 = 2. No block number of 3 or
        // more can arise, because no index above 126 is defined.
        case 2:  {
          return createThirdGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any id that is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a binding over several root views. For a registered id it checks the first view's
   * tag, and every path then returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Protects the views[0] read below: a null or empty array returns null before any lookup, so
    // no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, where 0 means the id does not belong to this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also the result for a registered id whose first view carries a tag.
    return null;
  }

  /**
   * Builds bindings for indexes 1 to 50. Each case compares the tag with the one string expected
   * for its layout. On a match it returns a new binding; otherwise it throws
   * IllegalArgumentException, so a wrong tag never falls through to another case.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch is on the local index, not the resource id, because getDataBinder has already
    // converted layoutId.
    switch(localizedLayoutId) {
      // Index 1: (1-1)/50 = 0. The string compared here is the same key that InnerLayoutIdLookup
      // maps to R.layout.activity_campaign_list, so getLayoutId on this tag and this check agree.
      case  LAYOUT_ACTIVITYCAMPAIGNLIST: {
        // Calling equals on the literal makes the comparison null-safe. A null tag would fail the
        // match and reach the throw, although getDataBinder already rejects null before this
        // point.
        if ("layout/activity_campaign_list_0".equals(tag)) {
          return new CampaignSearchWebViewBindingImpl(component, view);
        }
        // The message joins the received tag through its toString, so it shows which layout the
        // view was actually tagged with.
        throw new IllegalArgumentException("The tag for activity_campaign_list is invalid. Received: " + tag);
      }
      // Index 2. Only the exact string "layout/activity_car_finder_0" passes; any other tag
      // reaches the throw instead of being bound to this class.
      case  LAYOUT_ACTIVITYCARFINDER: {
        if ("layout/activity_car_finder_0".equals(tag)) {
          return new ActivityCarFinderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_finder is invalid. Received: " + tag);
      }
      // Index 3. The expected tag ends in _0, so any other suffix, such as _1, fails the exact
      // match and throws.
      case  LAYOUT_ACTIVITYCARVALUEESTIMATIONDETAIL: {
        if ("layout/activity_car_value_estimation_detail_0".equals(tag)) {
          return new ActivityCarValueEstimationDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_value_estimation_detail is invalid. Received: " + tag);
      }
      // Index 4, first block because 3/50 = 0. The tag key is the one registered for
      // R.layout.activity_car_value_estimation_form in InnerLayoutIdLookup.
      case  LAYOUT_ACTIVITYCARVALUEESTIMATIONFORM: {
        if ("layout/activity_car_value_estimation_form_0".equals(tag)) {
          return new ActivityCarValueEstimationFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_value_estimation_form is invalid. Received: " + tag);
      }
      // Index 5. The class built here does not share the layout's name, and that pairing is
      // recorded only in this case, so keep the two together when renaming either one.
      case  LAYOUT_ACTIVITYDRIVINGREMINDER: {
        if ("layout/activity_driving_reminder_0".equals(tag)) {
          return new ActivityVallaNexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_driving_reminder is invalid. Received: " + tag);
      }
      // Index 6: (6-1)/50 = 0. A matching tag returns a fresh binding object each time; nothing is
      // cached between calls.
      case  LAYOUT_ACTIVITYFAVORITESHOPLIST: {
        if ("layout/activity_favorite_shop_list_0".equals(tag)) {
          return new ActivityFavoriteShopListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite_shop_list is invalid. Received: " + tag);
      }
      // Index 7. The resource id alone is not enough to construct this binding; the root tag must
      // also match.
      case  LAYOUT_ACTIVITYGASSTATIONDETAIL: {
        if ("layout/activity_gas_station_detail_0".equals(tag)) {
          return new GasStationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gas_station_detail is invalid. Received: " + tag);
      }
      // Index 8. Its tag string also appears as a key in InnerLayoutIdLookup, which maps it back
      // to R.layout.activity_gas_station_refine_search.
      case  LAYOUT_ACTIVITYGASSTATIONREFINESEARCH: {
        if ("layout/activity_gas_station_refine_search_0".equals(tag)) {
          return new ActivityGasStationRefineSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gas_station_refine_search is invalid. Received: " + tag);
      }
      // Index 9: 8/50 = 0. The comparison is case-sensitive, so "Layout/activity_gasoline_guide_0"
      // would throw.
      case  LAYOUT_ACTIVITYGASOLINEGUIDE: {
        if ("layout/activity_gasoline_guide_0".equals(tag)) {
          return new ActivityGasolineGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gasoline_guide is invalid. Received: " + tag);
      }
      // Index 10. The component passed in is handed to the binding constructor unchanged.
      case  LAYOUT_ACTIVITYHELPMENU: {
        if ("layout/activity_help_menu_0".equals(tag)) {
          return new ActivityHelpMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_menu is invalid. Received: " + tag);
      }
      // Index 11. The class built here ends in Impl while the layout name does not; the mapping is
      // fixed by this case alone.
      case  LAYOUT_ACTIVITYINSPECTIONDETAIL: {
        if ("layout/activity_inspection_detail_0".equals(tag)) {
          return new InspectionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inspection_detail is invalid. Received: " + tag);
      }
      // Index 12: 11/50 = 0. A mismatched tag throws here rather than returning null, so the
      // caller sees the conflict immediately.
      case  LAYOUT_ACTIVITYINSPECTIONREFINESEARCH: {
        if ("layout/activity_inspection_refine_search_0".equals(tag)) {
          return new InspectionRefineSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inspection_refine_search is invalid. Received: " + tag);
      }
      // Index 13. The expected tag is "layout/activity_my_page_0"; the matching entry in
      // InnerLayoutIdLookup uses the same string.
      case  LAYOUT_ACTIVITYMYPAGE: {
        if ("layout/activity_my_page_0".equals(tag)) {
          return new MyPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_page is invalid. Received: " + tag);
      }
      // Index 14, first block. Both arguments go straight to the binding constructor; no other
      // state of this mapper is touched.
      case  LAYOUT_ACTIVITYNEWSDETAIL: {
        if ("layout/activity_news_detail_0".equals(tag)) {
          return new NewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
      }
      // Index 15: (15-1)/50 = 0.
      case  LAYOUT_ACTIVITYNEWSLIST: {
        if ("layout/activity_news_list_0".equals(tag)) {
          return new ActivityNewsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_list is invalid. Received: " + tag);
      }
      // Index 16. The layout and the class built for it have different names; only this case pairs
      // them.
      case  LAYOUT_ACTIVITYOTHER: {
        if ("layout/activity_other_0".equals(tag)) {
          return new OtherViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other is invalid. Received: " + tag);
      }
      // Index 17. An exact match of "layout/activity_push_notification_setting_0" is required.
      case  LAYOUT_ACTIVITYPUSHNOTIFICATIONSETTING: {
        if ("layout/activity_push_notification_setting_0".equals(tag)) {
          return new ActivityPushNotificationSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_notification_setting is invalid. Received: " + tag);
      }
      // Index 18: 17/50 = 0. The class built here has a name unrelated to the layout name, so
      // search this case, not the class name, to find where the layout is bound.
      case  LAYOUT_ACTIVITYRESTAURANTGUIDE: {
        if ("layout/activity_restaurant_guide_0".equals(tag)) {
          return new PagerButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restaurant_guide is invalid. Received: " + tag);
      }
      // Index 19. A tag belonging to the genre layout at index 20 does not match here and throws.
      case  LAYOUT_ACTIVITYRESTAURANTREFINESEARCH: {
        if ("layout/activity_restaurant_refine_search_0".equals(tag)) {
          return new RestaurantRefineSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restaurant_refine_search is invalid. Received: " + tag);
      }
      // Index 20. Its tag differs from index 19's only by the "_genre" part, and equals tells them
      // apart exactly.
      case  LAYOUT_ACTIVITYRESTAURANTREFINESEARCHGENRE: {
        if ("layout/activity_restaurant_refine_search_genre_0".equals(tag)) {
          return new ActivityRestaurantRefineSearchGenreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restaurant_refine_search_genre is invalid. Received: " + tag);
      }
      // Index 21: 20/50 = 0.
      case  LAYOUT_ACTIVITYSHAKENGUIDE: {
        if ("layout/activity_shaken_guide_0".equals(tag)) {
          return new ShakenGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shaken_guide is invalid. Received: " + tag);
      }
      // Index 22. A fresh ActivityShopSearchBinding is created on every matching call.
      case  LAYOUT_ACTIVITYSHOPSEARCH: {
        if ("layout/activity_shop_search_0".equals(tag)) {
          return new ActivityShopSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_search is invalid. Received: " + tag);
      }
      // Index 23. The class built here does not carry the layout's name; the pairing lives only in
      // this case.
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new VersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Index 24: 23/50 = 0. Note that a different layout, driving_terms_of_use_activity, has
      // index 64 and its own tag.
      case  LAYOUT_ACTIVITYTERMSOFUSE: {
        if ("layout/activity_terms_of_use_0".equals(tag)) {
          return new ActivityTermsOfUseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_of_use is invalid. Received: " + tag);
      }
      // Index 25. The class constructed here, without Impl, is a different type from the one with
      // Impl built for fragment_wash_detail_info at index 75.
      case  LAYOUT_ACTIVITYWASHDETAIL: {
        if ("layout/activity_wash_detail_0".equals(tag)) {
          return new WashDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wash_detail is invalid. Received: " + tag);
      }
      // Index 26. The class name does not follow the layout name; the link is made only by this
      // case.
      case  LAYOUT_ACTIVITYWASHGUIDE: {
        if ("layout/activity_wash_guide_0".equals(tag)) {
          return new ButtonPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wash_guide is invalid. Received: " + tag);
      }
      // Index 27: 26/50 = 0.
      case  LAYOUT_ACTIVITYWASHREFINESEARCH: {
        if ("layout/activity_wash_refine_search_0".equals(tag)) {
          return new WashRefineSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wash_refine_search is invalid. Received: " + tag);
      }
      // Index 28. The tag must be exactly "layout/activity_web_view_0".
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // Index 29, first block. The tag key matches the entry for
      // R.layout.car_drive_log_common_view in InnerLayoutIdLookup.
      case  LAYOUT_CARDRIVELOGCOMMONVIEW: {
        if ("layout/car_drive_log_common_view_0".equals(tag)) {
          return new CarDriveLogCommonViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_drive_log_common_view is invalid. Received: " + tag);
      }
      // Index 30: 29/50 = 0.
      case  LAYOUT_CARDRIVELOGDETAILACTIVITY: {
        if ("layout/car_drive_log_detail_activity_0".equals(tag)) {
          return new CarDriveLogDetailActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_drive_log_detail_activity is invalid. Received: " + tag);
      }
      // Index 31. Its activity counterpart at index 30 has a different tag, so the two views
      // cannot be swapped.
      case  LAYOUT_CARDRIVELOGDETAILFRAGMENT: {
        if ("layout/car_drive_log_detail_fragment_0".equals(tag)) {
          return new CarDriveLogDetailFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_drive_log_detail_fragment is invalid. Received: " + tag);
      }
      // Index 32.
      case  LAYOUT_CARDRIVELOGLISTACTIVITY: {
        if ("layout/car_drive_log_list_activity_0".equals(tag)) {
          return new CarDriveLogListActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_drive_log_list_activity is invalid. Received: " + tag);
      }
      // Index 33: 32/50 = 0. The class built here is named differently from the layout; the
      // pairing is set only here.
      case  LAYOUT_CARDRIVELOGLISTCONTENTS: {
        if ("layout/car_drive_log_list_contents_0".equals(tag)) {
          return new DriveLogListContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for car_drive_log_list_contents is invalid. Received: " + tag);
      }
      // Index 34.
      case  LAYOUT_CARDRIVELOGLISTFRAGMENT: {
        if ("layout/car_drive_log_list_fragment_0".equals(tag)) {
          return new CarDriveLogListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_drive_log_list_fragment is invalid. Received: " + tag);
      }
      // Index 35: 34/50 = 0.
      case  LAYOUT_CARDRIVELOGLISTVIEW: {
        if ("layout/car_drive_log_list_view_0".equals(tag)) {
          return new CarDriveLogListViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_drive_log_list_view is invalid. Received: " + tag);
      }
      // Index 36. The tag uses the layout's own name, while the class built for it is named
      // differently.
      case  LAYOUT_CARLOGMYCARWARISTATUS: {
        if ("layout/car_log_my_car_wari_status_0".equals(tag)) {
          return new CarLogMyLannoZaStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_log_my_car_wari_status is invalid. Received: " + tag);
      }
      // Index 37. Index 38 is the option variant of this layout, with a longer tag that does not
      // match this one.
      case  LAYOUT_CARVALUEESTIMATIONINPUTAREA: {
        if ("layout/car_value_estimation_input_area_0".equals(tag)) {
          return new CarValueEstimationInputAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_value_estimation_input_area is invalid. Received: " + tag);
      }
      // Index 38: 37/50 = 0.
      case  LAYOUT_CARVALUEESTIMATIONINPUTAREAOPTION: {
        if ("layout/car_value_estimation_input_area_option_0".equals(tag)) {
          return new CarValueEstimationInputAreaOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_value_estimation_input_area_option is invalid. Received: " + tag);
      }
      // Index 39. The tag is spelled from the resource name exactly, including its spelling, so a
      // corrected spelling would no longer match.
      case  LAYOUT_CARLIFEDRAWERNAVIGAITONCHILDITEM: {
        if ("layout/galdera_drawer_navigaiton_child_item_0".equals(tag)) {
          return new GalderaDrawerNavigaitonChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for galdera_drawer_navigaiton_child_item is invalid. Received: " + tag);
      }
      // Index 40. This sibling of index 39 builds a class whose name is unrelated to the layout's.
      case  LAYOUT_CARLIFEDRAWERNAVIGAITONGROUPITEM: {
        if ("layout/galdera_drawer_navigaiton_group_item_0".equals(tag)) {
          return new StatusImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for galdera_drawer_navigaiton_group_item is invalid. Received: " + tag);
      }
      // Index 41: 40/50 = 0.
      case  LAYOUT_COMMONDRIVINGDIALOG: {
        if ("layout/common_driving_dialog_0".equals(tag)) {
          return new CommonDrivingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_driving_dialog is invalid. Received: " + tag);
      }
      // Index 42. The class constructed here has a name unrelated to the layout; the pairing
      // exists only in this case.
      case  LAYOUT_CONFIRMDRIVINGENDDIALOG: {
        if ("layout/confirm_driving_end_dialog_0".equals(tag)) {
          return new PageGuidelineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_driving_end_dialog is invalid. Received: " + tag);
      }
      // Index 43. This tag is the longest in the first block and must still match character for
      // character.
      case  LAYOUT_CONSENTCLAUSECONCERNINGPROVISIONOFPERSONALINFORMATIONLAYOUT: {
        if ("layout/consent_clause_concerning_provision_of_personal_information_layout_0".equals(tag)) {
          return new PersonalInfoClauseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for consent_clause_concerning_provision_of_personal_information_layout is invalid. Received: " + tag);
      }
      // Index 44: 43/50 = 0.
      case  LAYOUT_DIALOGCARDRIVELOGLISTPOINTGET: {
        if ("layout/dialog_car_drive_log_list_point_get_0".equals(tag)) {
          return new CarDriveLogPointGetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_car_drive_log_list_point_get is invalid. Received: " + tag);
      }
      // Index 45. The class name differs from the layout name; only this case connects them.
      case  LAYOUT_DIALOGCARFINDERMANUAL: {
        if ("layout/dialog_car_finder_manual_0".equals(tag)) {
          return new ImageTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_car_finder_manual is invalid. Received: " + tag);
      }
      // Index 46. The tag for index 45 differs only in its last word, and equals keeps the two
      // apart.
      case  LAYOUT_DIALOGCARFINDERMEMO: {
        if ("layout/dialog_car_finder_memo_0".equals(tag)) {
          return new DialogCarFinderMemoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_car_finder_memo is invalid. Received: " + tag);
      }
      // Index 47: 46/50 = 0. The class built here does not share the layout's name.
      case  LAYOUT_DIALOGPROMOTEOSPUSHNOTIFICATION: {
        if ("layout/dialog_promote_os_push_notification_0".equals(tag)) {
          return new WariStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_promote_os_push_notification is invalid. Received: " + tag);
      }
      // Index 48.
      case  LAYOUT_DIALOGPROMOTEREVIEW: {
        if ("layout/dialog_promote_review_0".equals(tag)) {
          return new DialogPromoteReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_promote_review is invalid. Received: " + tag);
      }
      // Index 49: 48/50 = 0.
      case  LAYOUT_DIALOGSHOWCASECARESTIMATION: {
        if ("layout/dialog_showcase_car_estimation_0".equals(tag)) {
          return new DialogShowcaseCarEstimationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_showcase_car_estimation is invalid. Received: " + tag);
      }
      // Index 50, the last case of this method, since (50-1)/50 = 0 while 51 moves to the next
      // block.
      case  LAYOUT_DRIVINGAPPAPICONNECTIONERROR: {
        if ("layout/driving_app_api_connection_error_0".equals(tag)) {
          return new RetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_app_api_connection_error is invalid. Received: " + tag);
      }
    }
    // Only reached for an index that has no case here; getDataBinder sends only indexes 1 to 50 to
    // this method.
    return null;
  }

  /**
   * Builds bindings for indexes 51 to 100, the indexes where (index-1)/50 = 1. It uses the same
   * compare, construct or throw pattern as the first block; an index with no case here returns
   * null.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The values in this switch run from 51 to 100, each appearing once.
    switch(localizedLayoutId) {
      // Index 51: (51-1)/50 = 1. The tag must be exactly "layout/driving_common_toast_0".
      case  LAYOUT_DRIVINGCOMMONTOAST: {
        if ("layout/driving_common_toast_0".equals(tag)) {
          return new DrivingCommonToastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_common_toast is invalid. Received: " + tag);
      }
      // Index 52. The class constructed here has a name unrelated to the layout's; only this case
      // pairs them.
      case  LAYOUT_DRIVINGCOMPLETEACTIVITY: {
        if ("layout/driving_complete_activity_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_complete_activity is invalid. Received: " + tag);
      }
      // Index 53: 52/50 = 1. The activity layout at index 52 has its own tag and a different
      // class.
      case  LAYOUT_DRIVINGCOMPLETEFRAGMENT: {
        if ("layout/driving_complete_fragment_0".equals(tag)) {
          return new DrivingCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_complete_fragment is invalid. Received: " + tag);
      }
      // Index 54. Index 55 differs only in the digits "01" versus "02", and the exact comparison
      // keeps them separate.
      case  LAYOUT_DRIVINGGUIDE01: {
        if ("layout/driving_guide_01_0".equals(tag)) {
          return new DrivingGuide01Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_guide_01 is invalid. Received: " + tag);
      }
      // Index 55: 54/50 = 1.
      case  LAYOUT_DRIVINGGUIDE02: {
        if ("layout/driving_guide_02_0".equals(tag)) {
          return new DrivingGuide02Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_guide_02 is invalid. Received: " + tag);
      }
      // Index 56.
      case  LAYOUT_DRIVINGGUIDEACTIVITY: {
        if ("layout/driving_guide_activity_0".equals(tag)) {
          return new DrivingGuideActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_guide_activity is invalid. Received: " + tag);
      }
      // Index 57: 56/50 = 1.
      case  LAYOUT_DRIVINGGUIDEFRAGMENT: {
        if ("layout/driving_guide_fragment_0".equals(tag)) {
          return new DrivingGuideFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_guide_fragment is invalid. Received: " + tag);
      }
      // Index 58. A mismatched tag throws, with the received value included in the message.
      case  LAYOUT_DRIVINGLOGREWARDBTN: {
        if ("layout/driving_log_reward_btn_0".equals(tag)) {
          return new DrivingLogRewardBtnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_log_reward_btn is invalid. Received: " + tag);
      }
      // Index 59: 58/50 = 1. The class name does not follow the layout name.
      case  LAYOUT_DRIVINGLOGREWARDPOINTSIGN: {
        if ("layout/driving_log_reward_point_sign_0".equals(tag)) {
          return new DriveLogRewardPointSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_log_reward_point_sign is invalid. Received: " + tag);
      }
      // Index 60.
      case  LAYOUT_DRIVINGMAPACTIVITY: {
        if ("layout/driving_map_activity_0".equals(tag)) {
          return new DrivingMapActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_map_activity is invalid. Received: " + tag);
      }
      // Index 61: 60/50 = 1. Its activity counterpart at index 60 builds a different class.
      case  LAYOUT_DRIVINGMAPFRAGMENT: {
        if ("layout/driving_map_fragment_0".equals(tag)) {
          return new DrivingMapFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_map_fragment is invalid. Received: " + tag);
      }
      // Index 62.
      case  LAYOUT_DRIVINGREGULATIONSACTIVITY: {
        if ("layout/driving_regulations_activity_0".equals(tag)) {
          return new DrivingRegulationsActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_regulations_activity is invalid. Received: " + tag);
      }
      // Index 63: 62/50 = 1. The class built here is distinct from the one built for
      // activity_driving_reminder at index 5, although their names are similar.
      case  LAYOUT_DRIVINGREMINDERFRAGMENT: {
        if ("layout/driving_reminder_fragment_0".equals(tag)) {
          return new VallaNexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_reminder_fragment is invalid. Received: " + tag);
      }
      // Index 64. This tag belongs to a different layout from activity_terms_of_use at index 24.
      case  LAYOUT_DRIVINGTERMSOFUSEACTIVITY: {
        if ("layout/driving_terms_of_use_activity_0".equals(tag)) {
          return new DrivingTermsOfUseActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_terms_of_use_activity is invalid. Received: " + tag);
      }
      // Index 65: 64/50 = 1.
      case  LAYOUT_DRIVINGTERMSOFUSEFRAGMENT: {
        if ("layout/driving_terms_of_use_fragment_0".equals(tag)) {
          return new DrivingTermsOfUseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_terms_of_use_fragment is invalid. Received: " + tag);
      }
      // Index 66. The class built here is named differently from the layout; the pairing is set
      // only here.
      case  LAYOUT_DRIVINGWEEKLYPERMISSIONDIALOG: {
        if ("layout/driving_weekly_permission_dialog_0".equals(tag)) {
          return new DrivingPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driving_weekly_permission_dialog is invalid. Received: " + tag);
      }
      // Index 67: 66/50 = 1.
      case  LAYOUT_FAVORITESHOPITEM: {
        if ("layout/favorite_shop_item_0".equals(tag)) {
          return new FavoriteShopItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_shop_item is invalid. Received: " + tag);
      }
      // Index 68. The class name is shorter than and unlike the layout name; the link is this
      // case.
      case  LAYOUT_FRAGMENTBACKGROUNDLOCATIONSETTING: {
        if ("layout/fragment_background_location_setting_0".equals(tag)) {
          return new BackgroundLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_background_location_setting is invalid. Received: " + tag);
      }
      // Index 69: 68/50 = 1. Index 43 has a similar but separate tag ending in "_layout_0", and
      // the two do not match each other.
      case  LAYOUT_FRAGMENTCONSENTCLAUSECONCERNINGPROVISIONOFPERSONALINFORMATION: {
        if ("layout/fragment_consent_clause_concerning_provision_of_personal_information_0".equals(tag)) {
          return new ConsentFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consent_clause_concerning_provision_of_personal_information is invalid. Received: " + tag);
      }
      // Index 70. The class constructed here has a name unrelated to the layout.
      case  LAYOUT_FRAGMENTINSPECTIONDETAILDISCOUNT: {
        if ("layout/fragment_inspection_detail_discount_0".equals(tag)) {
          return new InspectionShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inspection_detail_discount is invalid. Received: " + tag);
      }
      // Index 71: 70/50 = 1.
      case  LAYOUT_FRAGMENTINSPECTIONDETAILINFO: {
        if ("layout/fragment_inspection_detail_info_0".equals(tag)) {
          return new FragmentInspectionDetailInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inspection_detail_info is invalid. Received: " + tag);
      }
      // Index 72.
      case  LAYOUT_FRAGMENTINSPECTIONDETAILREVIEW: {
        if ("layout/fragment_inspection_detail_review_0".equals(tag)) {
          return new FragmentInspectionDetailReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inspection_detail_review is invalid. Received: " + tag);
      }
      // Index 73: 72/50 = 1. The tag keeps the layout's name, while the class built for it is
      // named differently.
      case  LAYOUT_FRAGMENTTUTORIALMYCARWARI: {
        if ("layout/fragment_tutorial_my_car_wari_0".equals(tag)) {
          return new TutorialMyLannoZaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_my_car_wari is invalid. Received: " + tag);
      }
      // Index 74.
      case  LAYOUT_FRAGMENTTUTORIALPUSHSETTING: {
        if ("layout/fragment_tutorial_push_setting_0".equals(tag)) {
          return new FragmentTutorialPushSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_push_setting is invalid. Received: " + tag);
      }
      // Index 75: 74/50 = 1. The Impl class built here is a different type from the class without
      // Impl built for activity_wash_detail at index 25.
      case  LAYOUT_FRAGMENTWASHDETAILINFO: {
        if ("layout/fragment_wash_detail_info_0".equals(tag)) {
          return new WashDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wash_detail_info is invalid. Received: " + tag);
      }
      // Index 76.
      case  LAYOUT_FRAGMENTWASHDETAILREVIEW: {
        if ("layout/fragment_wash_detail_review_0".equals(tag)) {
          return new FragmentWashDetailReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wash_detail_review is invalid. Received: " + tag);
      }
      // Index 77: 76/50 = 1.
      case  LAYOUT_GASSTATIONDETAILCAMPAIGNBANNER: {
        if ("layout/gas_station_detail_campaign_banner_0".equals(tag)) {
          return new GasStationDetailCampaignBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gas_station_detail_campaign_banner is invalid. Received: " + tag);
      }
      // Index 78. The class constructed here has a different name from the layout.
      case  LAYOUT_GASSTATIONITEM: {
        if ("layout/gas_station_item_0".equals(tag)) {
          return new GasolineShopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gas_station_item is invalid. Received: " + tag);
      }
      // Index 79: 78/50 = 1. The class name differs from the layout name; only this case connects
      // them.
      case  LAYOUT_GASSTATIONREFINESEARCHGROUPITEM: {
        if ("layout/gas_station_refine_search_group_item_0".equals(tag)) {
          return new ListPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gas_station_refine_search_group_item is invalid. Received: " + tag);
      }
      // Index 80. Its group-item sibling at index 79 has a longer tag, which does not match here.
      case  LAYOUT_GASSTATIONREFINESEARCHITEM: {
        if ("layout/gas_station_refine_search_item_0".equals(tag)) {
          return new GasStationRefineSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gas_station_refine_search_item is invalid. Received: " + tag);
      }
      // Index 81: 80/50 = 1.
      case  LAYOUT_GURUNAVIRESTAURANTITEM: {
        if ("layout/gurunavi_restaurant_item_0".equals(tag)) {
          return new GurunaviRestaurantItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gurunavi_restaurant_item is invalid. Received: " + tag);
      }
      // Index 82. A fresh binding is returned for each matching call; no instance is reused.
      case  LAYOUT_HOMEACTIVITY: {
        if ("layout/home_activity_0".equals(tag)) {
          return new HomeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
      }
      // Index 83: 82/50 = 1.
      case  LAYOUT_HOMEADBANNERITEM: {
        if ("layout/home_ad_banner_item_0".equals(tag)) {
          return new HomeAdBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_ad_banner_item is invalid. Received: " + tag);
      }
      // Index 84.
      case  LAYOUT_HOMEALLSERVICELISTBOTTOMSHEETDIALOG: {
        if ("layout/home_all_service_list_bottom_sheet_dialog_0".equals(tag)) {
          return new HomeAllServiceListBottomSheetDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_all_service_list_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // Index 85: 84/50 = 1. The class constructed here has a name unrelated to the layout.
      case  LAYOUT_HOMEALLSERVICELISTITEM: {
        if ("layout/home_all_service_list_item_0".equals(tag)) {
          return new DriveLogCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_all_service_list_item is invalid. Received: " + tag);
      }
      // Index 86.
      case  LAYOUT_HOMEANNOUNCEMENT: {
        if ("layout/home_announcement_0".equals(tag)) {
          return new HomeAnnouncementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_announcement is invalid. Received: " + tag);
      }
      // Index 87: 86/50 = 1.
      case  LAYOUT_HOMEBOTTOMCONTENTSITEM: {
        if ("layout/home_bottom_contents_item_0".equals(tag)) {
          return new HomeBottomContentsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom_contents_item is invalid. Received: " + tag);
      }
      // Index 88. Its tag differs from home_activity's at index 82, so a view of one cannot be
      // bound as the other.
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      // Index 89: 88/50 = 1.
      case  LAYOUT_HOMELUCKYLOTTERYLAYOUT: {
        if ("layout/home_lucky_lottery_layout_0".equals(tag)) {
          return new HomeLuckyLotteryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_lucky_lottery_layout is invalid. Received: " + tag);
      }
      // Index 90. The class name does not follow the layout name; only this case pairs them.
      case  LAYOUT_HOMEUSERSTATUS: {
        if ("layout/home_user_status_0".equals(tag)) {
          return new MemberWariBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_user_status is invalid. Received: " + tag);
      }
      // Index 91: 90/50 = 1. The tag must match the resource name's spelling exactly, or the case
      // throws.
      case  LAYOUT_HOMEWEELYPOINTITEM: {
        if ("layout/home_weely_point_item_0".equals(tag)) {
          return new ShopSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_weely_point_item is invalid. Received: " + tag);
      }
      // Index 92.
      case  LAYOUT_INSPECTIONCOURSEITEM: {
        if ("layout/inspection_course_item_0".equals(tag)) {
          return new InspectionCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inspection_course_item is invalid. Received: " + tag);
      }
      // Index 93: 92/50 = 1.
      case  LAYOUT_INSPECTIONDISCOUNTITEM: {
        if ("layout/inspection_discount_item_0".equals(tag)) {
          return new InspectionDiscountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inspection_discount_item is invalid. Received: " + tag);
      }
      // Index 94. The shorter tag "layout/inspection_item_0" does not match the longer tags of the
      // other inspection layouts.
      case  LAYOUT_INSPECTIONITEM: {
        if ("layout/inspection_item_0".equals(tag)) {
          return new InspectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inspection_item is invalid. Received: " + tag);
      }
      // Index 95: 94/50 = 1. The digit 1 in the tag separates it from index 96.
      case  LAYOUT_INSPECTIONREFINESEARCHGROUP1: {
        if ("layout/inspection_refine_search_group1_0".equals(tag)) {
          return new RadioFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inspection_refine_search_group1 is invalid. Received: " + tag);
      }
      // Index 96. The class constructed here has a name unrelated to the layout.
      case  LAYOUT_INSPECTIONREFINESEARCHGROUP2: {
        if ("layout/inspection_refine_search_group2_0".equals(tag)) {
          return new RefineSearchServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inspection_refine_search_group2 is invalid. Received: " + tag);
      }
      // Index 97: 96/50 = 1.
      case  LAYOUT_INSPECTIONREVIEWITEM: {
        if ("layout/inspection_review_item_0".equals(tag)) {
          return new InspectionReviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inspection_review_item is invalid. Received: " + tag);
      }
      // Index 98. The class name differs from the layout name; the link is this case.
      case  LAYOUT_MASKINGINDICATOR: {
        if ("layout/masking_indicator_0".equals(tag)) {
          return new LoadingBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for masking_indicator is invalid. Received: " + tag);
      }
      // Index 99: 98/50 = 1.
      case  LAYOUT_MYCARWARIBOTTOMSHEETDIALOG: {
        if ("layout/my_car_wari_bottom_sheet_dialog_0".equals(tag)) {
          return new MyLannoZaBottomSheetDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_car_wari_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // Index 100, the last case of this method, since (100-1)/50 = 1 while 101 is in the third
      // block.
      case  LAYOUT_MYCARWARISTATUS: {
        if ("layout/my_car_wari_status_0".equals(tag)) {
          return new MyLannoZaStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_car_wari_status is invalid. Received: " + tag);
      }
    }
    // Only reached for an index without a case here; getDataBinder sends only indexes 51 to 100 to
    // this method.
    return null;
  }

  /**
   * Handles indexes 101 through 126, the last partial block of 50.
   */
  private final ViewDataBinding createThirdGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The values in this switch run from 101 to 126, each appearing once.
    switch(localizedLayoutId) {
      // Index 101: (101-1)/50 = 2. The tag must be exactly "layout/news_item_0".
      case  LAYOUT_NEWSITEM: {
        if ("layout/news_item_0".equals(tag)) {
          return new NewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_item is invalid. Received: " + tag);
      }
      // Index 102. A fresh binding is returned on each matching call.
      case  LAYOUT_RESTAURANTITEM: {
        if ("layout/restaurant_item_0".equals(tag)) {
          return new RestaurantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for restaurant_item is invalid. Received: " + tag);
      }
      // Index 103: 102/50 = 2. The class name does not follow the layout name.
      case  LAYOUT_RESTAURANTREFINESEARCHBUDGETMAXAREA: {
        if ("layout/restaurant_refine_search_budget_max_area_0".equals(tag)) {
          return new GurunaviSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for restaurant_refine_search_budget_max_area is invalid. Received: " + tag);
      }
      // Index 104. The max-area tag at index 103 differs only in "max" versus "min", and the exact
      // comparison separates them.
      case  LAYOUT_RESTAURANTREFINESEARCHBUDGETMINAREA: {
        if ("layout/restaurant_refine_search_budget_min_area_0".equals(tag)) {
          return new RestaurantSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for restaurant_refine_search_budget_min_area is invalid. Received: " + tag);
      }
      // Index 105: 104/50 = 2. The class constructed here has a name unrelated to the layout.
      case  LAYOUT_RESTAURANTREFINESEARCHGROUPBRAND: {
        if ("layout/restaurant_refine_search_group_brand_0".equals(tag)) {
          return new SyberiaFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for restaurant_refine_search_group_brand is invalid. Received: " + tag);
      }
      // Index 106.
      case  LAYOUT_RESTAURANTREFINESEARCHGROUPPAYMENT: {
        if ("layout/restaurant_refine_search_group_payment_0".equals(tag)) {
          return new RestaurantRefineSearchGroupPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for restaurant_refine_search_group_payment is invalid. Received: " + tag);
      }
      // Index 107: 106/50 = 2.
      case  LAYOUT_RESTAURANTREFINESEARCHGROUPPREFERENCE: {
        if ("layout/restaurant_refine_search_group_preference_0".equals(tag)) {
          return new RestaurantRefineSearchGroupPreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for restaurant_refine_search_group_preference is invalid. Received: " + tag);
      }
      // Index 108.
      case  LAYOUT_RESTAURANTREFINESEARCHGROUPSMOKING: {
        if ("layout/restaurant_refine_search_group_smoking_0".equals(tag)) {
          return new RestaurantRefineSearchGroupSmokingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for restaurant_refine_search_group_smoking is invalid. Received: " + tag);
      }
      // Index 109: 108/50 = 2.
      case  LAYOUT_SHOPSEARCHMAPVIEW: {
        if ("layout/shop_search_map_view_0".equals(tag)) {
          return new ShopSearchMapViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_search_map_view is invalid. Received: " + tag);
      }
      // Index 110. Index 111's tag adds "_02" before the "_0" suffix, so the two never match each
      // other.
      case  LAYOUT_SHOWCASEDIALOGHOME: {
        if ("layout/showcase_dialog_home_0".equals(tag)) {
          return new ShowcaseDialogHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for showcase_dialog_home is invalid. Received: " + tag);
      }
      // Index 111: 110/50 = 2. The class name differs from the layout name; only this case pairs
      // them.
      case  LAYOUT_SHOWCASEDIALOGHOME02: {
        if ("layout/showcase_dialog_home_02_0".equals(tag)) {
          return new ScrollLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for showcase_dialog_home_02 is invalid. Received: " + tag);
      }
      // Index 112.
      case  LAYOUT_STARTDRIVINGBUTTON: {
        if ("layout/start_driving_button_0".equals(tag)) {
          return new StartDrivingButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for start_driving_button is invalid. Received: " + tag);
      }
      // Index 113: 112/50 = 2.
      case  LAYOUT_TERMSOFUSEFRAGMENT: {
        if ("layout/terms_of_use_fragment_0".equals(tag)) {
          return new TermsOfUseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for terms_of_use_fragment is invalid. Received: " + tag);
      }
      // Index 114. The class constructed here has a name unrelated to the layout; the pairing
      // exists only here.
      case  LAYOUT_TERMSOFUSELAYOUT: {
        if ("layout/terms_of_use_layout_0".equals(tag)) {
          return new ShopDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for terms_of_use_layout is invalid. Received: " + tag);
      }
      // Index 115: 114/50 = 2.
      case  LAYOUT_TUTORIALFRAGMENT: {
        if ("layout/tutorial_fragment_0".equals(tag)) {
          return new TutorialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tutorial_fragment is invalid. Received: " + tag);
      }
      // Index 116. The class without Impl built here is a different type from the Impl class built
      // for index 118.
      case  LAYOUT_WASHCOURSEITEM: {
        if ("layout/wash_course_item_0".equals(tag)) {
          return new WashCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wash_course_item is invalid. Received: " + tag);
      }
      // Index 117: 116/50 = 2. The class name does not follow the layout name.
      case  LAYOUT_WASHITEM: {
        if ("layout/wash_item_0".equals(tag)) {
          return new WashShopDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wash_item is invalid. Received: " + tag);
      }
      // Index 118. This Impl class is distinct from the class without Impl used for
      // wash_course_item at index 116.
      case  LAYOUT_WASHREFINESEARCHGROUPCARMODEL: {
        if ("layout/wash_refine_search_group_car_model_0".equals(tag)) {
          return new WashCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wash_refine_search_group_car_model is invalid. Received: " + tag);
      }
      // Index 119: 118/50 = 2.
      case  LAYOUT_WASHREFINESEARCHGROUPTYPE: {
        if ("layout/wash_refine_search_group_type_0".equals(tag)) {
          return new WashRefineSearchGroupTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wash_refine_search_group_type is invalid. Received: " + tag);
      }
      // Index 120.
      case  LAYOUT_WASHREVIEWITEM: {
        if ("layout/wash_review_item_0".equals(tag)) {
          return new WashReviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wash_review_item is invalid. Received: " + tag);
      }
      // Index 121: 120/50 = 2. The constant's name and the tag's layout name differ; matching uses
      // the tag string alone.
      case  LAYOUT_ZENSHORESTAURANTITEM: {
        if ("layout/syberia_restaurant_item_0".equals(tag)) {
          return new ShopItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for syberia_restaurant_item is invalid. Received: " + tag);
      }
      // Index 122. The class is written with its full package name because it is not in the import
      // list; the result is the same.
      case  LAYOUT_FIRSTDRIVINGPROMOTION: {
        if ("layout/first_driving_promotion_0".equals(tag)) {
          return new app.databinding.FirstDrivingPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for first_driving_promotion is invalid. Received: " + tag);
      }
      // Index 123: 122/50 = 2.
      case  LAYOUT_FRAGMENTFIRSTDRIVINGSTART: {
        if ("layout/fragment_first_driving_start_0".equals(tag)) {
          return new app.databinding.FragmentFirstDrivingStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_first_driving_start is invalid. Received: " + tag);
      }
      // Index 124.
      case  LAYOUT_DIALOGCLOSECONFIRMATION: {
        if ("layout/dialog_close_confirmation_0".equals(tag)) {
          return new app.databinding.DialogCloseConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_confirmation is invalid. Received: " + tag);
      }
      // Index 125: 124/50 = 2.
      case  LAYOUT_FIRSTTRIALDRIVINGACHIEVEDREDISPLAYPOINTDIALOG: {
        if ("layout/first_trial_driving_achieved_re_display_point_dialog_0".equals(tag)) {
          return new app.databinding.FirstTrialDrivingAchievedReDisplayPointDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for first_trial_driving_achieved_re_display_point_dialog is invalid. Received: " + tag);
      }
      // Index 126, the highest index: 125/50 = 2.
      case  LAYOUT_FRAGMENTFIRSTTRIALDRIVINGREMINDERSETTING: {
        if ("layout/fragment_first_trial_driving_reminder_setting_0".equals(tag)) {
          return new app.databinding.FirstTrialDrivingReminderSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_first_trial_driving_reminder_setting is invalid. Received: " + tag);
      }
    }
    // Only reached for an index outside 101–126, which the dispatch prevents.
    return null;
  }

  /**
   * The inverse of the tag checks. Given a root tag such as "layout/home_activity_0", it returns
   * R.layout.home_activity. It returns 0 when the tag is unknown, the same value that marks an id
   * outside this module elsewhere.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // Exact string match, so "layout/home_activity_1" or a different letter case gives null and
    // therefore 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when a value is present; the null check prevents a
    // NullPointerException for unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id back into its name; for example, 74 gives "presenter". Only ids 0
   * to 95 are known here.
   */
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for a missing key, so 96, a larger id or a negative id yields
    // null to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries this module uses, so the data-binding runtime can also
   * consult them for layouts and ids not held in these tables. Each call builds a new list with
   * new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper of the data-binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The other two mappers come from separate packages. They are added in this order, and the
    // list keeps it.
    result.add(new com.valvilio.android.ads.runa.DataBinderMapperImpl());
    result.add(new com.valvilio.gap.ads.mission_ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder: Java initializes it on first use of sKeys, which happens in
   * convertBrIdToString, not when the outer class loads.
   */
  private abstract static class InnerBrLookup {
    /**
     * 96 ids, 0 to 95, each with one name; the capacity equals that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(96);

    static {
      // Id 0 is "_all".
      sKeys.put(0, "_all");
      // Ids 1 to 3 are the names that start with a capital letter, placed ahead of the lower-case
      // names that follow in alphabetical order.
      sKeys.put(1, "CommonTextColor");
      sKeys.put(2, "PointCheckColor");
      sKeys.put(3, "PointTextColor");
      sKeys.put(4, "acquiredRewardPoint");
      sKeys.put(5, "arrowVisibility");
      sKeys.put(6, "arrowVisible");
      sKeys.put(7, "backgroundResource");
      sKeys.put(8, "bodyBackgroundResource");
      sKeys.put(9, "campaignImageUrl");
      sKeys.put(10, "carModel");
      sKeys.put(11, "centerLabel");
      sKeys.put(12, "centerLabelColor");
      sKeys.put(13, "childPosition");
      sKeys.put(14, "course");
      sKeys.put(15, "courseName");
      sKeys.put(16, "data");
      sKeys.put(17, "discount");
      sKeys.put(18, "discountList");
      sKeys.put(19, "distanceText");
      sKeys.put(20, "drivingAppApiConnectionErrorPresenter");
      sKeys.put(21, "drivingBtnClickable");
      sKeys.put(22, "drivingCommonToastImage");
      sKeys.put(23, "drivingCommonToastLabel");
      sKeys.put(24, "drivingCommonToastPresenter");
      sKeys.put(25, "drivingDistance");
      sKeys.put(26, "drivingImageResource");
      sKeys.put(27, "drivingMapButtonBackground");
      sKeys.put(28, "drivingMapStartPresenter");
      sKeys.put(29, "drivingMapStartVisible");
      sKeys.put(30, "drivingRegulationsType");
      sKeys.put(31, "drivingText");
      sKeys.put(32, "drivingTextColor");
      sKeys.put(33, "errorDescription");
      sKeys.put(34, "errorDescriptionVisible");
      sKeys.put(35, "errorText");
      sKeys.put(36, "errorTitle");
      sKeys.put(37, "groupPosition");
      sKeys.put(38, "gurunaviRestaurantShop");
      sKeys.put(39, "homeAnnouncePresenter");
      sKeys.put(40, "homeAnnouncementData");
      sKeys.put(41, "homeLuckyLotteryPresenter");
      sKeys.put(42, "imageUrl");
      sKeys.put(43, "infoText");
      sKeys.put(44, "isAisinDrivingSuspend");
      sKeys.put(45, "isAnnouncementVisible");
      sKeys.put(46, "isConnectionError");
      sKeys.put(47, "isDrivingCommonToastShow");
      sKeys.put(48, "isExpanded");
      sKeys.put(49, "isGurunaviRestaurantShop");
      // Id 50, the middle of the table. Lookup is by id, so the position of a name in this list
      // has no effect.
      sKeys.put(50, "isHomeUserStatusVisible");
      sKeys.put(51, "isMemberWariStatusVisible");
      sKeys.put(52, "isMyLannoZaDisplay");
      sKeys.put(53, "isMycarWariStatusVisible");
      sKeys.put(54, "isRetryButtonVisible");
      sKeys.put(55, "isShowContents");
      sKeys.put(56, "isSyberiaRestaurantShop");
      sKeys.put(57, "item");
      sKeys.put(58, "judgementLabelVisible");
      sKeys.put(59, "label");
      sKeys.put(60, "linkIconResource");
      sKeys.put(61, "memberWariStatus");
      sKeys.put(62, "missionComplete");
      sKeys.put(63, "model");
      sKeys.put(64, "myLannoZaAnnouncePresenter");
      sKeys.put(65, "myLannoZaStatus");
      sKeys.put(66, "myLannoZaTextColor");
      sKeys.put(67, "news");
      sKeys.put(68, "onMyLannoZaStatusClick");
      sKeys.put(69, "onUserNameClick");
      sKeys.put(70, "pointLabel");
      sKeys.put(71, "pointValue");
      sKeys.put(72, "portalViewModel");
      sKeys.put(73, "position");
      sKeys.put(74, "presenter");
      sKeys.put(75, "progressBarVisible");
      sKeys.put(76, "review");
      sKeys.put(77, "rewardBtnVisible");
      sKeys.put(78, "rewardPoint");
      sKeys.put(79, "rewardSignVisible");
      sKeys.put(80, "shop");
      sKeys.put(81, "status");
      sKeys.put(82, "timeText");
      sKeys.put(83, "titleIconResource");
      sKeys.put(84, "titleLabelResource");
      sKeys.put(85, "toolbarLeftIcon");
      sKeys.put(86, "toolbarText");
      sKeys.put(87, "totalDistance");
      sKeys.put(88, "totalTime");
      sKeys.put(89, "userLatitude");
      sKeys.put(90, "userLongitude");
      sKeys.put(91, "userName");
      sKeys.put(92, "viewModel");
      sKeys.put(93, "weeklyLabel");
      sKeys.put(94, "weeklyLabelColor");
      // Id 95 comes after the alphabetical run that ends at 94. Ids are plain keys here, so this
      // placement does not affect convertBrIdToString.
      sKeys.put(95, "syberiaShopShop");
    }
  }

  /**
   * Like InnerBrLookup, it is initialized on the first call that reads sKeys, here getLayoutId.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * Holds 126 entries, one per registered layout. The keys must match exactly the tag strings
     * checked in the create methods, or getLayoutId and getDataBinder would disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(126);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same string its create case
      // compares. The value is the R.layout id, not the local index.
      sKeys.put("layout/activity_campaign_list_0", jp.co.valvilio.carlifeapp.R.layout.activity_campaign_list);
      sKeys.put("layout/activity_car_finder_0", jp.co.valvilio.carlifeapp.R.layout.activity_car_finder);
      sKeys.put("layout/activity_car_value_estimation_detail_0", jp.co.valvilio.carlifeapp.R.layout.activity_car_value_estimation_detail);
      sKeys.put("layout/activity_car_value_estimation_form_0", jp.co.valvilio.carlifeapp.R.layout.activity_car_value_estimation_form);
      sKeys.put("layout/activity_driving_reminder_0", jp.co.valvilio.carlifeapp.R.layout.activity_driving_reminder);
      sKeys.put("layout/activity_favorite_shop_list_0", jp.co.valvilio.carlifeapp.R.layout.activity_favorite_shop_list);
      sKeys.put("layout/activity_gas_station_detail_0", jp.co.valvilio.carlifeapp.R.layout.activity_gas_station_detail);
      sKeys.put("layout/activity_gas_station_refine_search_0", jp.co.valvilio.carlifeapp.R.layout.activity_gas_station_refine_search);
      sKeys.put("layout/activity_gasoline_guide_0", jp.co.valvilio.carlifeapp.R.layout.activity_gasoline_guide);
      sKeys.put("layout/activity_help_menu_0", jp.co.valvilio.carlifeapp.R.layout.activity_help_menu);
      sKeys.put("layout/activity_inspection_detail_0", jp.co.valvilio.carlifeapp.R.layout.activity_inspection_detail);
      sKeys.put("layout/activity_inspection_refine_search_0", jp.co.valvilio.carlifeapp.R.layout.activity_inspection_refine_search);
      sKeys.put("layout/activity_my_page_0", jp.co.valvilio.carlifeapp.R.layout.activity_my_page);
      sKeys.put("layout/activity_news_detail_0", jp.co.valvilio.carlifeapp.R.layout.activity_news_detail);
      sKeys.put("layout/activity_news_list_0", jp.co.valvilio.carlifeapp.R.layout.activity_news_list);
      sKeys.put("layout/activity_other_0", jp.co.valvilio.carlifeapp.R.layout.activity_other);
      sKeys.put("layout/activity_push_notification_setting_0", jp.co.valvilio.carlifeapp.R.layout.activity_push_notification_setting);
      sKeys.put("layout/activity_restaurant_guide_0", jp.co.valvilio.carlifeapp.R.layout.activity_restaurant_guide);
      sKeys.put("layout/activity_restaurant_refine_search_0", jp.co.valvilio.carlifeapp.R.layout.activity_restaurant_refine_search);
      sKeys.put("layout/activity_restaurant_refine_search_genre_0", jp.co.valvilio.carlifeapp.R.layout.activity_restaurant_refine_search_genre);
      sKeys.put("layout/activity_shaken_guide_0", jp.co.valvilio.carlifeapp.R.layout.activity_shaken_guide);
      sKeys.put("layout/activity_shop_search_0", jp.co.valvilio.carlifeapp.R.layout.activity_shop_search);
      sKeys.put("layout/activity_splash_0", jp.co.valvilio.carlifeapp.R.layout.activity_splash);
      sKeys.put("layout/activity_terms_of_use_0", jp.co.valvilio.carlifeapp.R.layout.activity_terms_of_use);
      sKeys.put("layout/activity_wash_detail_0", jp.co.valvilio.carlifeapp.R.layout.activity_wash_detail);
      sKeys.put("layout/activity_wash_guide_0", jp.co.valvilio.carlifeapp.R.layout.activity_wash_guide);
      sKeys.put("layout/activity_wash_refine_search_0", jp.co.valvilio.carlifeapp.R.layout.activity_wash_refine_search);
      sKeys.put("layout/activity_web_view_0", jp.co.valvilio.carlifeapp.R.layout.activity_web_view);
      sKeys.put("layout/car_drive_log_common_view_0", jp.co.valvilio.carlifeapp.R.layout.car_drive_log_common_view);
      sKeys.put("layout/car_drive_log_detail_activity_0", jp.co.valvilio.carlifeapp.R.layout.car_drive_log_detail_activity);
      sKeys.put("layout/car_drive_log_detail_fragment_0", jp.co.valvilio.carlifeapp.R.layout.car_drive_log_detail_fragment);
      sKeys.put("layout/car_drive_log_list_activity_0", jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_activity);
      sKeys.put("layout/car_drive_log_list_contents_0", jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_contents);
      sKeys.put("layout/car_drive_log_list_fragment_0", jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_fragment);
      sKeys.put("layout/car_drive_log_list_view_0", jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_view);
      sKeys.put("layout/car_log_my_car_wari_status_0", jp.co.valvilio.carlifeapp.R.layout.car_log_my_car_wari_status);
      sKeys.put("layout/car_value_estimation_input_area_0", jp.co.valvilio.carlifeapp.R.layout.car_value_estimation_input_area);
      sKeys.put("layout/car_value_estimation_input_area_option_0", jp.co.valvilio.carlifeapp.R.layout.car_value_estimation_input_area_option);
      sKeys.put("layout/galdera_drawer_navigaiton_child_item_0", jp.co.valvilio.carlifeapp.R.layout.galdera_drawer_navigaiton_child_item);
      sKeys.put("layout/galdera_drawer_navigaiton_group_item_0", jp.co.valvilio.carlifeapp.R.layout.galdera_drawer_navigaiton_group_item);
      sKeys.put("layout/common_driving_dialog_0", jp.co.valvilio.carlifeapp.R.layout.common_driving_dialog);
      sKeys.put("layout/confirm_driving_end_dialog_0", jp.co.valvilio.carlifeapp.R.layout.confirm_driving_end_dialog);
      sKeys.put("layout/consent_clause_concerning_provision_of_personal_information_layout_0", jp.co.valvilio.carlifeapp.R.layout.consent_clause_concerning_provision_of_personal_information_layout);
      sKeys.put("layout/dialog_car_drive_log_list_point_get_0", jp.co.valvilio.carlifeapp.R.layout.dialog_car_drive_log_list_point_get);
      sKeys.put("layout/dialog_car_finder_manual_0", jp.co.valvilio.carlifeapp.R.layout.dialog_car_finder_manual);
      sKeys.put("layout/dialog_car_finder_memo_0", jp.co.valvilio.carlifeapp.R.layout.dialog_car_finder_memo);
      sKeys.put("layout/dialog_promote_os_push_notification_0", jp.co.valvilio.carlifeapp.R.layout.dialog_promote_os_push_notification);
      sKeys.put("layout/dialog_promote_review_0", jp.co.valvilio.carlifeapp.R.layout.dialog_promote_review);
      sKeys.put("layout/dialog_showcase_car_estimation_0", jp.co.valvilio.carlifeapp.R.layout.dialog_showcase_car_estimation);
      sKeys.put("layout/driving_app_api_connection_error_0", jp.co.valvilio.carlifeapp.R.layout.driving_app_api_connection_error);
      sKeys.put("layout/driving_common_toast_0", jp.co.valvilio.carlifeapp.R.layout.driving_common_toast);
      sKeys.put("layout/driving_complete_activity_0", jp.co.valvilio.carlifeapp.R.layout.driving_complete_activity);
      sKeys.put("layout/driving_complete_fragment_0", jp.co.valvilio.carlifeapp.R.layout.driving_complete_fragment);
      sKeys.put("layout/driving_guide_01_0", jp.co.valvilio.carlifeapp.R.layout.driving_guide_01);
      sKeys.put("layout/driving_guide_02_0", jp.co.valvilio.carlifeapp.R.layout.driving_guide_02);
      sKeys.put("layout/driving_guide_activity_0", jp.co.valvilio.carlifeapp.R.layout.driving_guide_activity);
      sKeys.put("layout/driving_guide_fragment_0", jp.co.valvilio.carlifeapp.R.layout.driving_guide_fragment);
      sKeys.put("layout/driving_log_reward_btn_0", jp.co.valvilio.carlifeapp.R.layout.driving_log_reward_btn);
      sKeys.put("layout/driving_log_reward_point_sign_0", jp.co.valvilio.carlifeapp.R.layout.driving_log_reward_point_sign);
      sKeys.put("layout/driving_map_activity_0", jp.co.valvilio.carlifeapp.R.layout.driving_map_activity);
      sKeys.put("layout/driving_map_fragment_0", jp.co.valvilio.carlifeapp.R.layout.driving_map_fragment);
      sKeys.put("layout/driving_regulations_activity_0", jp.co.valvilio.carlifeapp.R.layout.driving_regulations_activity);
      sKeys.put("layout/driving_reminder_fragment_0", jp.co.valvilio.carlifeapp.R.layout.driving_reminder_fragment);
      sKeys.put("layout/driving_terms_of_use_activity_0", jp.co.valvilio.carlifeapp.R.layout.driving_terms_of_use_activity);
      sKeys.put("layout/driving_terms_of_use_fragment_0", jp.co.valvilio.carlifeapp.R.layout.driving_terms_of_use_fragment);
      sKeys.put("layout/driving_weekly_permission_dialog_0", jp.co.valvilio.carlifeapp.R.layout.driving_weekly_permission_dialog);
      sKeys.put("layout/favorite_shop_item_0", jp.co.valvilio.carlifeapp.R.layout.favorite_shop_item);
      sKeys.put("layout/fragment_background_location_setting_0", jp.co.valvilio.carlifeapp.R.layout.fragment_background_location_setting);
      sKeys.put("layout/fragment_consent_clause_concerning_provision_of_personal_information_0", jp.co.valvilio.carlifeapp.R.layout.fragment_consent_clause_concerning_provision_of_personal_information);
      sKeys.put("layout/fragment_inspection_detail_discount_0", jp.co.valvilio.carlifeapp.R.layout.fragment_inspection_detail_discount);
      sKeys.put("layout/fragment_inspection_detail_info_0", jp.co.valvilio.carlifeapp.R.layout.fragment_inspection_detail_info);
      sKeys.put("layout/fragment_inspection_detail_review_0", jp.co.valvilio.carlifeapp.R.layout.fragment_inspection_detail_review);
      sKeys.put("layout/fragment_tutorial_my_car_wari_0", jp.co.valvilio.carlifeapp.R.layout.fragment_tutorial_my_car_wari);
      sKeys.put("layout/fragment_tutorial_push_setting_0", jp.co.valvilio.carlifeapp.R.layout.fragment_tutorial_push_setting);
      sKeys.put("layout/fragment_wash_detail_info_0", jp.co.valvilio.carlifeapp.R.layout.fragment_wash_detail_info);
      sKeys.put("layout/fragment_wash_detail_review_0", jp.co.valvilio.carlifeapp.R.layout.fragment_wash_detail_review);
      sKeys.put("layout/gas_station_detail_campaign_banner_0", jp.co.valvilio.carlifeapp.R.layout.gas_station_detail_campaign_banner);
      sKeys.put("layout/gas_station_item_0", jp.co.valvilio.carlifeapp.R.layout.gas_station_item);
      sKeys.put("layout/gas_station_refine_search_group_item_0", jp.co.valvilio.carlifeapp.R.layout.gas_station_refine_search_group_item);
      sKeys.put("layout/gas_station_refine_search_item_0", jp.co.valvilio.carlifeapp.R.layout.gas_station_refine_search_item);
      sKeys.put("layout/gurunavi_restaurant_item_0", jp.co.valvilio.carlifeapp.R.layout.gurunavi_restaurant_item);
      sKeys.put("layout/home_activity_0", jp.co.valvilio.carlifeapp.R.layout.home_activity);
      sKeys.put("layout/home_ad_banner_item_0", jp.co.valvilio.carlifeapp.R.layout.home_ad_banner_item);
      sKeys.put("layout/home_all_service_list_bottom_sheet_dialog_0", jp.co.valvilio.carlifeapp.R.layout.home_all_service_list_bottom_sheet_dialog);
      sKeys.put("layout/home_all_service_list_item_0", jp.co.valvilio.carlifeapp.R.layout.home_all_service_list_item);
      sKeys.put("layout/home_announcement_0", jp.co.valvilio.carlifeapp.R.layout.home_announcement);
      sKeys.put("layout/home_bottom_contents_item_0", jp.co.valvilio.carlifeapp.R.layout.home_bottom_contents_item);
      sKeys.put("layout/home_fragment_0", jp.co.valvilio.carlifeapp.R.layout.home_fragment);
      sKeys.put("layout/home_lucky_lottery_layout_0", jp.co.valvilio.carlifeapp.R.layout.home_lucky_lottery_layout);
      sKeys.put("layout/home_user_status_0", jp.co.valvilio.carlifeapp.R.layout.home_user_status);
      sKeys.put("layout/home_weely_point_item_0", jp.co.valvilio.carlifeapp.R.layout.home_weely_point_item);
      sKeys.put("layout/inspection_course_item_0", jp.co.valvilio.carlifeapp.R.layout.inspection_course_item);
      sKeys.put("layout/inspection_discount_item_0", jp.co.valvilio.carlifeapp.R.layout.inspection_discount_item);
      sKeys.put("layout/inspection_item_0", jp.co.valvilio.carlifeapp.R.layout.inspection_item);
      sKeys.put("layout/inspection_refine_search_group1_0", jp.co.valvilio.carlifeapp.R.layout.inspection_refine_search_group1);
      sKeys.put("layout/inspection_refine_search_group2_0", jp.co.valvilio.carlifeapp.R.layout.inspection_refine_search_group2);
      sKeys.put("layout/inspection_review_item_0", jp.co.valvilio.carlifeapp.R.layout.inspection_review_item);
      sKeys.put("layout/masking_indicator_0", jp.co.valvilio.carlifeapp.R.layout.masking_indicator);
      sKeys.put("layout/my_car_wari_bottom_sheet_dialog_0", jp.co.valvilio.carlifeapp.R.layout.my_car_wari_bottom_sheet_dialog);
      sKeys.put("layout/my_car_wari_status_0", jp.co.valvilio.carlifeapp.R.layout.my_car_wari_status);
      sKeys.put("layout/news_item_0", jp.co.valvilio.carlifeapp.R.layout.news_item);
      sKeys.put("layout/restaurant_item_0", jp.co.valvilio.carlifeapp.R.layout.restaurant_item);
      sKeys.put("layout/restaurant_refine_search_budget_max_area_0", jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_budget_max_area);
      sKeys.put("layout/restaurant_refine_search_budget_min_area_0", jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_budget_min_area);
      sKeys.put("layout/restaurant_refine_search_group_brand_0", jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_group_brand);
      sKeys.put("layout/restaurant_refine_search_group_payment_0", jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_group_payment);
      sKeys.put("layout/restaurant_refine_search_group_preference_0", jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_group_preference);
      sKeys.put("layout/restaurant_refine_search_group_smoking_0", jp.co.valvilio.carlifeapp.R.layout.restaurant_refine_search_group_smoking);
      sKeys.put("layout/shop_search_map_view_0", jp.co.valvilio.carlifeapp.R.layout.shop_search_map_view);
      sKeys.put("layout/showcase_dialog_home_0", jp.co.valvilio.carlifeapp.R.layout.showcase_dialog_home);
      sKeys.put("layout/showcase_dialog_home_02_0", jp.co.valvilio.carlifeapp.R.layout.showcase_dialog_home_02);
      sKeys.put("layout/start_driving_button_0", jp.co.valvilio.carlifeapp.R.layout.start_driving_button);
      sKeys.put("layout/terms_of_use_fragment_0", jp.co.valvilio.carlifeapp.R.layout.terms_of_use_fragment);
      sKeys.put("layout/terms_of_use_layout_0", jp.co.valvilio.carlifeapp.R.layout.terms_of_use_layout);
      sKeys.put("layout/tutorial_fragment_0", jp.co.valvilio.carlifeapp.R.layout.tutorial_fragment);
      // The entries for indexes 122 to 126 sit between tutorial_fragment and wash_course_item; a
      // HashMap does not depend on insertion order.
      sKeys.put("layout/first_driving_promotion_0", jp.co.valvilio.carlifeapp.R.layout.first_driving_promotion);
      sKeys.put("layout/fragment_first_driving_start_0", jp.co.valvilio.carlifeapp.R.layout.fragment_first_driving_start);
      sKeys.put("layout/dialog_close_confirmation_0", jp.co.valvilio.carlifeapp.R.layout.dialog_close_confirmation);
      sKeys.put("layout/first_trial_driving_achieved_re_display_point_dialog_0", jp.co.valvilio.carlifeapp.R.layout.first_trial_driving_achieved_re_display_point_dialog);
      sKeys.put("layout/fragment_first_trial_driving_reminder_setting_0", jp.co.valvilio.carlifeapp.R.layout.fragment_first_trial_driving_reminder_setting);
      sKeys.put("layout/wash_course_item_0", jp.co.valvilio.carlifeapp.R.layout.wash_course_item);
      sKeys.put("layout/wash_item_0", jp.co.valvilio.carlifeapp.R.layout.wash_item);
      sKeys.put("layout/wash_refine_search_group_car_model_0", jp.co.valvilio.carlifeapp.R.layout.wash_refine_search_group_car_model);
      sKeys.put("layout/wash_refine_search_group_type_0", jp.co.valvilio.carlifeapp.R.layout.wash_refine_search_group_type);
      sKeys.put("layout/wash_review_item_0", jp.co.valvilio.carlifeapp.R.layout.wash_review_item);
      // The last of the 126 entries, one for each tag that the create methods compare.
      sKeys.put("layout/syberia_restaurant_item_0", jp.co.valvilio.carlifeapp.R.layout.syberia_restaurant_item);
    }
  }
}
