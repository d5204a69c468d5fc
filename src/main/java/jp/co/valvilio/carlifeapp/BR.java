/*
 * Maps each binding variable name to a fixed int id. The ids run from 0 to 95 with no gaps. Each
 * is a static final int, so Java copies the value into every class compiled against it, and
 * renumbering an entry means recompiling all those classes. The int, not the name, is what ties a
 * bindable property to the views that show it.
 */
package jp.co.valvilio.carlifeapp;

/**
 * Ids of the app's binding variables, 0 (_all) standing for every property. The values are the
 * ones the binding classes use in setVariable and notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Ids 1 to 94 follow the names' character order. Capitalised names come first because uppercase
   * letters sort before lowercase, which puts CommonTextColor ahead of acquiredRewardPoint.
   */
  public static final int CommonTextColor = 1;

  public static final int PointCheckColor = 2;

  public static final int PointTextColor = 3;

  public static final int acquiredRewardPoint = 4;

  public static final int arrowVisibility = 5;

  public static final int arrowVisible = 6;

  public static final int backgroundResource = 7;

  public static final int bodyBackgroundResource = 8;

  public static final int campaignImageUrl = 9;

  public static final int carModel = 10;

  public static final int centerLabel = 11;

  public static final int centerLabelColor = 12;

  public static final int childPosition = 13;

  public static final int course = 14;

  public static final int courseName = 15;

  /**
   * Very generic names such as data, item, model and viewModel hold one id each, however many
   * layouts declare a variable by that name.
   */
  public static final int data = 16;

  public static final int discount = 17;

  public static final int discountList = 18;

  public static final int distanceText = 19;

  public static final int drivingAppApiConnectionErrorPresenter = 20;

  public static final int drivingBtnClickable = 21;

  public static final int drivingCommonToastImage = 22;

  public static final int drivingCommonToastLabel = 23;

  public static final int drivingCommonToastPresenter = 24;

  public static final int drivingDistance = 25;

  public static final int drivingImageResource = 26;

  public static final int drivingMapButtonBackground = 27;

  public static final int drivingMapStartPresenter = 28;

  public static final int drivingMapStartVisible = 29;

  public static final int drivingRegulationsType = 30;

  public static final int drivingText = 31;

  public static final int drivingTextColor = 32;

  public static final int errorDescription = 33;

  public static final int errorDescriptionVisible = 34;

  public static final int errorText = 35;

  public static final int errorTitle = 36;

  public static final int groupPosition = 37;

  public static final int gurunaviRestaurantShop = 38;

  public static final int homeAnnouncePresenter = 39;

  public static final int homeAnnouncementData = 40;

  public static final int homeLuckyLotteryPresenter = 41;

  public static final int imageUrl = 42;

  public static final int infoText = 43;

  public static final int isAisinDrivingSuspend = 44;

  public static final int isAnnouncementVisible = 45;

  public static final int isConnectionError = 46;

  public static final int isDrivingCommonToastShow = 47;

  public static final int isExpanded = 48;

  public static final int isGurunaviRestaurantShop = 49;

  public static final int isHomeUserStatusVisible = 50;

  public static final int isMemberWariStatusVisible = 51;

  public static final int isMyLannoZaDisplay = 52;

  public static final int isMycarWariStatusVisible = 53;

  public static final int isRetryButtonVisible = 54;

  public static final int isShowContents = 55;

  public static final int isSyberiaRestaurantShop = 56;

  public static final int item = 57;

  public static final int judgementLabelVisible = 58;

  public static final int label = 59;

  public static final int linkIconResource = 60;

  public static final int memberWariStatus = 61;

  public static final int missionComplete = 62;

  public static final int model = 63;

  public static final int myLannoZaAnnouncePresenter = 64;

  public static final int myLannoZaStatus = 65;

  public static final int myLannoZaTextColor = 66;

  public static final int news = 67;

  public static final int onMyLannoZaStatusClick = 68;

  public static final int onUserNameClick = 69;

  public static final int pointLabel = 70;

  public static final int pointValue = 71;

  public static final int portalViewModel = 72;

  public static final int position = 73;

  public static final int presenter = 74;

  public static final int progressBarVisible = 75;

  public static final int review = 76;

  public static final int rewardBtnVisible = 77;

  public static final int rewardPoint = 78;

  public static final int rewardSignVisible = 79;

  public static final int shop = 80;

  public static final int status = 81;

  public static final int timeText = 82;

  public static final int titleIconResource = 83;

  public static final int titleLabelResource = 84;

  public static final int toolbarLeftIcon = 85;

  public static final int toolbarText = 86;

  public static final int totalDistance = 87;

  public static final int totalTime = 88;

  public static final int userLatitude = 89;

  public static final int userLongitude = 90;

  public static final int userName = 91;

  public static final int viewModel = 92;

  public static final int weeklyLabel = 93;

  public static final int weeklyLabelColor = 94;

  /**
   * This entry sits out of name order after weeklyLabelColor and takes the next free number.
   * Numbers must stay distinct because a binding tells variables apart by id alone; the next
   * unused id is 96.
   */
  public static final int syberiaShopShop = 95;

}
