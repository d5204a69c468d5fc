/*
 * Associates each navigation target with an Android Activity class, so callers can go from a
 * constant to the screen class through page. Many constants share one class. DrivingActivity backs
 * 14 of the 35 entries, the largest group, and DrivingRegulationsActivity, CarDriveLogListActivity
 * and WebViewActivity each back more than one. The class alone therefore does not identify the
 * constant, and anything that must behave differently per entry has to look at the constant
 * itself.
 */
package jp.co.valvilio.carlifeapp.common

import app.driving.DrivingActivity

import android.app.Activity

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewActivity
import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListActivity
import jp.co.valvilio.carlifeapp.drivingRegulations.DrivingRegulationsActivity
import jp.co.valvilio.carlifeapp.vallaNex.VallaNexActivity
import jp.co.valvilio.carlifeapp.estimation.CarValueEstimationFormActivity
import jp.co.valvilio.carlifeapp.help.drivingGuide.DrivingGuideActivity
import jp.co.valvilio.carlifeapp.help.gasolineGuide.GasolineGuideActivity
import jp.co.valvilio.carlifeapp.help.restaurantGuide.RestaurantGuideActivity
import jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideActivity
import jp.co.valvilio.carlifeapp.help.washGuide.WashGuideActivity
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.myPage.MyPageActivity
import jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopListActivity
import jp.co.valvilio.carlifeapp.other.pushNotificationSetting.PushNotificationSettingActivity
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity
import jp.co.valvilio.carlifeapp.webView.WebViewActivity

/**
 * page is typed Class<out Activity>, so only Activity subclasses can be listed here.
 */
enum class Page(val page: Class<out Activity>) {
    SHOP_SEARCH(ShopSearchActivity::class.java),
    FAVORITE_LIST(FavoriteShopListActivity::class.java),
    PUSH_NOTIFICATION(PushNotificationSettingActivity::class.java),
    SHAKEN_GUIDE(ShakenGuideActivity::class.java),
    WASH_GUIDE(WashGuideActivity::class.java),
    TERMS_OF_USE(DrivingRegulationsActivity::class.java),
    /**
     * TERMS_OF_USE, this entry and DRIVING_REGULATION_TERMS_OF_USE all open
     * DrivingRegulationsActivity, so the class cannot tell these three apart.
     */
    CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION(
        DrivingRegulationsActivity::class.java
    ),
    DRIVING_REGULATION_TERMS_OF_USE(DrivingRegulationsActivity::class.java),
    /**
     * From here, many entries share DrivingActivity, so comparing page against DrivingActivity
     * cannot tell them apart.
     */
    APP_REVIEW(DrivingActivity::class.java),
    APP_SHARE(DrivingActivity::class.java),
    PRIVACY_POLICY(DrivingActivity::class.java),
    ENQUIRIES_ABOUT_DEFECTS(DrivingActivity::class.java),
    FEEDBACK(DrivingActivity::class.java),
    RAKUTEN_MEMBER(DrivingActivity::class.java),
    /**
     * The one entry backed by a library class, the open-source licence list from Google Play
     * services, rather than by an app activity.
     */
    COPYRIGHT(OssLicensesMenuActivity::class.java),
    GASOLINE_GUIDE(GasolineGuideActivity::class.java),
    DRIVING_GUIDE(DrivingGuideActivity::class.java),
    /**
     * DRIVING_LOG and DRIVE_HISTORY both open CarDriveLogListActivity.
     */
    DRIVING_LOG(CarDriveLogListActivity::class.java),
    CAMPAIGN(CampaignSearchWebViewActivity::class.java),
    POINT_MISSION(DrivingActivity::class.java),
    MY_PAGE(MyPageActivity::class.java),
    DRIVE_HISTORY(CarDriveLogListActivity::class.java),
    CAR_REPAIR(DrivingActivity::class.java),
    MAINTENANCE_MANAGEMENT(DrivingActivity::class.java),
    REPLACE_TIRE(DrivingActivity::class.java),
    SELL_CAR(DrivingActivity::class.java),
    NEW_CAR(DrivingActivity::class.java),
    USED_CAR(DrivingActivity::class.java),
    /**
     * NOTHING still points at a real class, so page is non-null for every constant; code meant to
     * do nothing for this entry has to check the constant.
     */
    NOTHING(DrivingActivity::class.java),
    RESTAURANT_GUIDE(RestaurantGuideActivity::class.java),
    /**
     * WEB_VIEW_GUIDE and WEB_VIEW_OPEN_URL both use WebViewActivity.
     */
    WEB_VIEW_GUIDE(WebViewActivity::class.java),
    DRIVING_REMINDER(VallaNexActivity::class.java),
    CAR_VALUE_ESTIMATION(CarValueEstimationFormActivity::class.java),
    HOME_VIEW(HomeActivity::class.java),
    WEB_VIEW_OPEN_URL(WebViewActivity::class.java)
}
