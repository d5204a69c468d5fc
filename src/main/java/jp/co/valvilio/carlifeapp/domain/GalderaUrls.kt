/*
 * Holds the app's fixed web addresses, API path segments, query parameter names and deep-link host
 * and path strings, plus a few functions that build or read links from them. The builders join
 * HOST or CAMPAIGN_HOST with private path templates and scid tracking values, using
 * android.net.Uri builders, MessageFormat or plain string joining, and return a String for the
 * caller to open or request. makeNewsIdFromUrl works the other way and reads a numeric id back out
 * of an app-scheme link. No call order is needed, and the only mutable value is
 * CAR_ESTIMATION_SERVICE_BASE.
 */
package jp.co.valvilio.carlifeapp.domain

import logging.ErrorLogger
import android.location.Location
import android.net.Uri
import java.text.MessageFormat
import jp.co.valvilio.carlifeapp.common.NewCarPageType

/**
 * A singleton, so members are read as GalderaUrls.NAME; the String extension makeNewsIdFromUrl
 * declared inside can only be called where this object is in scope as a receiver, for example
 * inside with(GalderaUrls).
 */
object GalderaUrls {

    // Network
    const val API_VERSION = "v"
    const val API = "api/"
    /**
     * A store-link prefix that ends in "id=", so an application package name has to be appended to
     * make a complete link.
     */
    const val GOOGLE_PLAY_MARKET_PATH = "market://details?id="
    const val GOOGLE_PLAY_MARKET_URL = "https://play.google.com/store/apps/details?id="
    private const val HTTPS = "https:"
    /**
     * Has no trailing slash, so every value appended to it here starts with "/" to keep the joined
     * address well formed.
     */
    private const val CAMPAIGN_HOST = "https://autoportal.example"
    /**
     * Used only as the base for Uri.buildUpon(); the builders below call path(), which replaces
     * this "/shaken/" path, so the built links keep just the scheme and host.
     */
    private const val HOST = "https://autoportal.example/shaken/"
    private const val CHECK_IN_PATH = "app/checkin/"
    const val CARSERVICE = "carservice/"
    const val MEMBER_INFORMATION = "MemberInformation/"
    const val CAR_APP_BACKGROUND = "carappbackend/"
    const val CAR_LIFE_LINK = "galdera"
    const val COST = "cost"
    const val ENGINE = "engine/"
    /**
     * Declared var rather than const, so unlike the other values in this object it can be
     * reassigned at runtime, and every later read sees the new base.
     */
    var CAR_ESTIMATION_SERVICE_BASE: String = "https://www.aad-net.jp/price/"
    const val CAR_ESTIMATION_SERVICE_ENDPOINT = "simpleAppraisal/"
    const val CAR_ESTIMATION_SERVICE_PARAM_MAKER_CODE = "makerCode"
    const val CAR_ESTIMATION_SERVICE_PARAM_MODEL_CODE = "modelCode"
    const val CAR_ESTIMATION_SERVICE_PARAM_YEAR = "year"
    const val CAR_ESTIMATION_SERVICE_PARAM_MILEAGE = "mileage"
    const val CAR_ESTIMATION_SERVICE_PARAM_ACCESS_CODE = "accessCode"

    // Payment api endpoints
    const val POINT_GET = "GetPoint/20160519"

    // TUTORIAL Parameter
    const val REQ = "req"
    const val SEQ = "seq"
    const val SERVICE_TYPE = "service_type"
    const val SS = "ss"
    const val REGISTER = "register"
    const val ACCESS_TOKEN = "access_token"

    // Tutorial
    const val TUTORIAL_MY_CAR_WARI_REGISTER = "https://memberdata.example/car/form/?scid=wi_car_app_tutorial"

    // SideMenu
    const val RAKUTEN_MEMBER = "https://account.example/"
    const val PRIVATE_INFORMATION = "https://privacy.example/app/"
    const val NEWS = "news"
    const val LIST = "list"
    const val DELETE = "delete"
    const val INSPECTION = "inspection"
    const val CAR_MANGE_MAINTENANCE_SIDE_MENU = "https://autoportal.example/maint/guide/?scid=wi_car_app_menu_maintenance"
    const val CHROME_STORE_PACKAGE_NAME = "com.android.chrome"
    const val CAR_CATALOG_SIDE_MENU = "https://autoportal.example/maker/?scid=wi_car_app_menu_catalog"
    const val SELL_CAR_SIDE_MENU = "https://autosell.example/?utm_source=autoportal&utm_medium=app&utm_content=&utm_campaign=car_app_menu&scid=wi_car_app_menu_kaitori#argument=HfHr9EiA&ai=10"
    const val USED_CAR_SIDE_MENU = "https://autoportal.example/sales/usedcar/?scid=car_app_menu_usedcar"
    const val REPAIR_SIDE_MENU = "https://autoportal.example/repair/?scid=wi_car_app_menu_repair"
    const val CAR_MAGAZINE_LINK = "https://autoportal.example/magazine/?scid=wi_car_app_menu_magazine"
    const val NEW_CAR_SIDE_MENU = "https://autoportal.example/newcar/?scid=wi_car_app_menu_newcar"
    const val MY_CAR_WARI_SIDE_MENU = "https://events.example/auto/mycar/program/?scid=wi_car_app_menu_mycar"
    const val RAKUTEN_PASHA_SIDE_MENU = "https://photoapp.example/today?ref=240101_autoportal_navi_rcr001&scid=wi_rcr_240101autoportal_navi001&l-id=autoportal_navi_240101rcrwi_001"
    const val NEW_CAR_MAP_MENU = "https://autoportal.example/newcar/map/?scid=wi_car_app_menu_newcar"
    const val NEW_CAR_MAP_MENU_WITH_LOCATION = "https://autoportal.example/newcar/map/?scid=wi_car_app_menu_newcar&current="
    const val TIRE_REPLACE_SIDE_MENU = "https://events.example/autogoods/tireservice/?scid=wi_car_app_menu_tire"
    const val DRIVING_APP_HELP_PAGE = "https://autoportal.example/app/guide/index.html"
    const val HELP_MENU_URL = "https://autoportal.example/app/help/?scid=wi_cra_help"
    const val TIRE_PARTS_PURCHASE_SIDE_MENU = "https://www.shopmall.example/category/autogoods/?scid=wi_car_app_menu_parts"

    // Car Service SideMenu
    const val CAR_WASH_RESERVATION_HISTORY = "https://autoportal.example/carwash/my/?scid=wi_car_app_mypage"
    const val CAR_INSPECTION_RESERVATION_HISTORY = "https://autoportal.example/shaken/my/?scid=wi_car_app_mypage"
    const val MANGE_MAINTENANCE_MY = "https://autoportal.example/maint/my/?scid=wi_car_app_mypage_favorite"
    const val MANGE_REPAIR_MY = "https://autoportal.example/repair/my/?scid=wi_car_app_mypage_favorite"
    const val TRIAL_AND_PURCHASE_CONSULT_HISTORY_MY = "https://autoportal.example/newcar/mypage/?scid=wi_car_app_mypage"
    const val MY_CAR_WARI_USER_URL = "https://memberdata.example/car/?scid=wi_car_app_mypage_mycar"

    // Car Value Maintenance
    private const val CAR_CATALOG = "https://autoportal.example/maker/"
    private const val CAR_REPAIR = "https://autoportal.example/repair/"
    private const val MANGE_MAINTENANCE = "https://autoportal.example/maint/"
    private const val USED_CAR = "https://autoportal.example/sales/usedcar/"
    private const val TIRE_PARTS_PURCHASE = "https://www.shopmall.example/category/autogoods/"
    private const val TIRE_REPLACE = "https://events.example/autogoods/tireservice/"
    private const val SELL_CAR = "https://autosell.example/"
    private const val CAR_MAGAZINE = "https://autoportal.example/magazine/"
    private const val NEW_CAR = "https://autoportal.example/newcar/"

    // Guide Map
    private const val NEW_CAR_MAP = "https://autoportal.example/newcar/map/"
    private const val MY_DATA = "https://memberdata.example/car"

    // Car Register/Update
    const val MY_CAR_WARI_NON_PRE_MEMBER = "https://memberdata.example/car/form/?scid=wi_car_app_register"
    const val MY_CAR_WARI_SEMI_MEMBER = "https://memberdata.example/car?scid=wi_car_app_update"
    const val MY_CAR_WARI_MEMBER = "https://memberdata.example/car?scid=wi_car_app_confirm"
    private const val MY_CAR_WARI = "https://events.example/auto/mycar/program/"

    // Favorite Shop API strings
    const val FAVORITE = "favorite/"
    const val FAVORITE_SHOP_ID = "shop_id"
    const val FAVORITE_API_VERSION = 2

    // Home
    const val HOME_ALL_SERVICE_BOTTOM_SHEET_MANGE_MAINTENANCE = "https://autoportal.example/maint/guide/?scid=wi_car_app_bottom_maintenance"
    const val HOME_ALL_SERVICE_BOTTOM_SHEET_SELL_CAR = "https://autosell.example/?utm_source=autoportal&utm_medium=app&utm_content=&utm_campaign=car_app_home&scid=wi_car_app_bottom_kaitori#argument=HfHr9EiA&ai=9"
    const val HOME_ALL_SERVICE_BOTTOM_SHEET_USED_CAR = "https://autoportal.example/sales/usedcar/?scid=car_app_bottom_usedcar"
    const val HOME_ALL_SERVICE_BOTTOM_SHEET_CAR_REPAIR = "https://autoportal.example/repair/?scid=wi_car_app_bottom_repair"
    const val HOME_ALL_SERVICE_BOTTOM_SHEET_MY_CAR = "https://events.example/auto/mycar/program/?scid=wi_car_app_bottom_mycar"
    const val HOME_ALL_SERVICE_BOTTOM_SHEET_CAR_CATALOG = "https://autoportal.example/maker/?scid=wi_car_app_bottom_catalog"
    const val HOME_ALL_SERVICE_BOTTOM_SHEET_CAR_MAGAZINE = "https://autoportal.example/magazine/?scid=wi_car_app_bottom_magazine"
    const val HOME_ALL_SERVICE_BOTTOM_SHEET_TIRE_REPLACE = "https://events.example/autogoods/tireservice/?scid=wi_car_app_bottom_tire"
    const val HOME_ALL_SERVICE_BOTTOM_SHEET_TIRE_PARTS_PURCHASE = "https://www.shopmall.example/category/autogoods/?scid=wi_car_app_bottom_parts"
    const val HOME_SERVICE_MANGE_MAINTENANCE = "https://autoportal.example/maint/guide/?scid=wi_car_app_home_maintenance"
    const val HOME_SERVICE_SELL_CAR = "https://autosell.example/?utm_source=autoportal&utm_medium=app&utm_content=&utm_campaign=car_app_home&scid=wi_car_app_home_kaitori#argument=HfHr9EiA&ai=8"
    const val HOME_SERVICE_USED_CAR = "https://autoportal.example/sales/usedcar/?scid=car_app_home_usedcar"
    const val HOME_SERVICE_CAR_REPAIR = "https://autoportal.example/repair/?scid=wi_car_app_home_repair"
    const val HOME_SERVICE_TIRE_REPLACE = "https://events.example/autogoods/tireservice/?scid=wi_car_app_home_tire"
    const val HOME_LUCKY_LOTTERY_HELP_PAGE = "https://autoportal.example/app/guide/lotteryrule/"
    const val HOME_LUCKY_LOTTERY_REGISTER = "https://memberdata.example/car/form/?scid=wi_car_app_kuji_register"
    const val HOME_LUCKY_LOTTERY_UPDATE = "https://memberdata.example/car/?scid=wi_car_app_kuji_update"

    // New car Map
    const val NEW_CAR_MAP_SERVICE_LIST = "https://autoportal.example/newcar/map/?scid=wi_car_app_home_newcar"
    const val NEW_CAR_MAP_SERVICE_LIST_WITH_LOCATION = "https://autoportal.example/newcar/map/?scid=wi_car_app_home_newcar&current="
    const val NEW_CAR_MAP_BOTTOM = "https://autoportal.example/newcar/map/?scid=wi_car_app_bottom_newcar"
    const val NEW_CAR_MAP_BOTTOM_WITH_LOCATION = "https://autoportal.example/newcar/map/?scid=wi_car_app_bottom_newcar&current="

    // New car Promote / enquiries about defects link / car defects
    const val PROMOTE_REVIEW_CUSTOMER_COMMENTS_PAGE = "https://survey.example/open/VwHgEXbSXlLfcd1hfK7MDw"
    const val FEEDBACK_LINK = "https://survey.example/open/VwHgEXbSXlLfcd1hfK7MDw"
    const val ENQUIRIES_ABOUT_DEFECTS_LINK = "https://support.example/s/ask"

    // Car wash detail shop
    const val GURUNAVI_LOGIN_URL = "https://my.gnavi.co.jp/s/login/"
    const val CAR_WASH_DETAIL_FAQ_POINT_LINK = "https://support.example/s/article/000014620"
    /**
     * The %s placeholder is meant for String.format, which puts a shop id into the shopId query
     * value.
     */
    const val CAR_WASH_DETAIL_RESERVATION_LINK = "https://autoportal.example/carwash/reserve/login/?shopId=%s"

    // Banner Campaign API
    const val SHOP_CAMPAIGN_BANNER_DOMAIN = "https://autoportal.example/"
    const val WASH_CAMPAIGN_BANNER = "app/carwash/inc/shop/shop-cpn.json"
    const val CAR_INSPECTION_DETAIL_CAMPAIGN_BANNER = "app/shaken/inc/sp/shop/shop-cpn.json"
    const val CAR_INSPECTION_SEARCH_CAMPAIGN_BANNER = "app/shaken/inc/sp/search/shop-cpn.json"
    /**
     * Also a String.format template; the %s fills the data query value.
     */
    const val BANNER_SHAKEN_IMAGE_URL = "https://static-assets.example/img/app/campaign/app_banner_shaken.png?data=%s"
    const val CAMPAIGN_START_URL = CAMPAIGN_HOST + "/app/campaign/"
    private const val SCID = "scid"
    /**
     * {0} is a MessageFormat placeholder for the shop id. The missing leading slash does not
     * matter because Uri.Builder makes the path absolute when the URI has an authority.
     */
    private const val SHOP = "shop/{0}/"
    private const val REVIEW = "shop/{0}/review/"
    private const val SHOP_SHAKEN_DETAIL_APP = "wi_cra_shaken_shop_details"
    private const val SHOP_SHAKEN_REVIEW_APP = "wi_cra_shaken_shop_review"
    /**
     * Starts with "&", so it adds scid as one more parameter to a query that is already present;
     * the resolved value is "&scid=wi_cra_shaken_shop_campaign".
     */
    private const val TRACKING_CODE = "&$SCID=wi_cra_shaken_shop_campaign"

    // Driving Error Diagnostics
    const val DRIVING_DIAGNOSIS_SERVICE_ENDPOINT = "aisin-error-log/"

    // Driving Error Diagnostics-Local Driving Json Data
    const val LOCAL_DRIVING_STATUS_LIST_JSON_FILE = "driving_status_data_list.json"

    // Campaign and driving
    const val CAMPAIGN_URL = CAMPAIGN_START_URL + "index.html"
    const val DRIVE_LOG_ERROR_PAGE = CAMPAIGN_HOST + "/app/drive/faq/index.html"
    const val DRIVING_FREQUENT_QA_LINK = CAMPAIGN_HOST + "/app/drive/faq/index.html"
    const val DRIVING_QA_LINK = CAMPAIGN_HOST + "/app/guide" + "/termsOfUse"
    const val DRIVING_LOG_SERVICE_ENDPOINT = "driving-log/"
    const val DRIVING_LOG_DETAIL_SERVICE_ENDPOINT = "driving-log-detail/"
    const val END_DRIVING_SERVICE_ENDPOINT = "end-driving/"
    const val CONSECUTIVE_STATUS_SERVICE_ENDPOINT = "consecutive-status/"
    const val DRIVING_GRANT_REWARDS_SERVICE_ENDPOINT = "grant-rewards/"
    const val DRIVING_STATUS_SERVICE_ENDPOINT = "driving-status/"
    const val USER_SUMMARY_SERVICE_ENDPOINT = "user-summary/"
    const val MEMBER_SHIP = "mydata/internal/membership/lannoza"

    /**
     * A null location returns type.url unchanged. Otherwise the coordinates are appended to
     * type.urlWithLocation as "lat,lon" using Double.toString. For example, latitude 35.68 and
     * longitude 139.76 append "35.68,139.76".
     */
    fun makeNewCarLink(type: NewCarPageType, location: Location? = null): String {
        return if (location == null) {
            type.url
        } else {
            type.urlWithLocation + location.latitude + "," + location.longitude
        }
    }

    // Check-in shop detail page
    fun createCheckInShopDetailWebUrl(): String {
        return Uri.parse(HOST).buildUpon()
            .path(CHECK_IN_PATH)
            .appendQueryParameter(SCID, "wi_cra_checkin_shop_detail").build().toString()
    }

    // Car Details Inspection Shop Details Promotion Banner
    fun createImageHrefLink(link: String?): String {
        // A null or empty link gives "", so callers get no link rather than the bare tracking
        // code.
        return if (link == null || link.isEmpty()) {
            ""
        } else {
            if (link.startsWith(CAMPAIGN_HOST)) {
                "$link$TRACKING_CODE"
            } else {
                "$CAMPAIGN_HOST$link$TRACKING_CODE"
            }
        }
    }

    // Car Details Inspection Shop Details Promotion Banner ImageUrl
    fun createImageLink(link: String?): String {
        // A null or empty link returns "" before the scheme check runs.
        if (link == null || link.isEmpty()) return ""
        return if (link.startsWith(HTTPS)) {
            link
        } else {
            HTTPS + link
        }
    }

    // Car Details Inspection Details/Review
    fun createShopDetailUri(shopId: Int?): String {
        return shopId?.let {
            return Uri.parse(HOST).buildUpon()
                .path(MessageFormat.format(SHOP, it.toString()))
                .appendQueryParameter(SCID, SHOP_SHAKEN_DETAIL_APP).build().toString()
        } ?: run {
            ""
        }
    }

    fun createShopReviewUri(shopId: Int?): String {
        return Uri.parse(HOST).buildUpon()
            .path(MessageFormat.format(REVIEW, shopId.toString()))
            .appendQueryParameter(SCID, SHOP_SHAKEN_REVIEW_APP).build().toString()
    }

    /**
     * Reads the last path segment of an app-scheme link as an Int. Any Throwable raised while
     * parsing or converting, including NumberFormatException from a non-numeric segment, is logged
     * through ErrorLogger and null is returned.
     */
    fun String?.makeNewsIdFromUrl(): Int? {
        return try {
            val uri = Uri.parse(this)
            if (uri.scheme != CAR_LIFE_LINK) return null
            uri.lastPathSegment?.toInt()
        } catch (th: Throwable) {
            ErrorLogger.logError(th)
            null
        }
    }

    // NaviCon API
    const val NAVICON_API_HOST = "https://dev.navicon.com/"
    /**
     * These are query parameter names for the NaviCon request, not values; the caller supplies the
     * actual values.
     */
    const val NAVICON_API_KEY = "apikey"
    const val NAVICON_API_PATH = "webapi/cmd/navicon/createNaviConURL"
    const val NAVICON_NAME = "name1"
    const val NAVICON_CORDINATE = "coordinates1"
    const val NAVICON_REG_ID = "regid"
    const val NAVICON_VERSION = "ver"

    // Other Campaign
    private const val RAKUTEN_PASHA = "https://photoapp.example/today?ref=240101_autoportal_navi_rcr001&"
    const val RAKUTEN_HEALTHCARE_LINK = "https://app.adjust.com/97kbcw6?campaign=Nonpaid&adgroup=Car&creative=Osusume_direct_202307"
    const val RAKUTEN_GROUP_SERVICE = "https://www.shopmall.example/sitemap/sp/"
    const val HTTPS_SCHEME = "https"
    const val CHROME_PACKAGE = "com.android.chrome"
    const val RAKUTEN_SONPO = "https://insurance.example/family/tabid/1100/Default.aspx?agency_code=icb58&argument=bdhoDoBc&dmai=a6538b7a6bdf6c"
    const val RAKUTEN_CAR_MARKET_ID = "jp.co.valvilio.carlifeapp"
    const val RAKUTEN_PAYMENT_APP_LINK = "https://app.adjust.com/19h0gxk0_19qfci5a?redirect=https://payapp.example/rpay/app/link/pp-home/index.html"

    const val PUSH_NOTIFICATION_SETTING = "os-push-setting"

    // Deep links
    const val DEEP_LINK_HOST_MAP = "map"
    const val DEEP_LINK_HOST_GUIDE = "guide"
    const val DEEP_LINK_HOST_SHOWCASE = "showcase"
    const val DEEP_LINK_HOST_MY_PAGE = "mypage"
    const val DEEP_LINK_HOST_DRIVING_LOG = "drivelog"
    const val DEEP_LINK_HOST_DRIVING_REMINDER = "drivereminder"
    const val DEEP_LINK_HOST_CAR_VALUE_ESTIMATION = "mycarprice"
    const val DEEP_LINK_HOST_CAMPAIGN_LIST = "campaignlist"
    const val DEEP_LINK_PATH_MAP_INSPECTION = "/shaken"
    const val DEEP_LINK_PATH_MAP_CAR_WASH = "/carwash"
    const val DEEP_LINK_PATH_MAP_GASOLINE = "/gasoline"
    const val DEEP_LINK_PATH_MAP_RESTAURANT = "/restaurant"
    const val DEEP_LINK_PATH_GUIDE_INSPECTION = "/shaken"
    const val DEEP_LINK_PATH_GUIDE_RESTAURANT = "/restaurant"
    const val DEEP_LINK_PATH_GUIDE_CAR_WASH = "/carwash"
    const val DEEP_LINK_PATH_GUIDE_GASOLINE = "/gasoline"
    const val DEEP_LINK_PATH_GUIDE_DRIVING = "/drive"
    const val DEEP_LINK_PATH_GUIDE_FAQ = "/faq"
    const val DEEP_LINK_PATH_SHOWCASE_DRIVE_START = "/drivestart"
    const val DEEP_LINK_PATH_SHOWCASE_DRIVE_REMINDER = "/drivereminder"

    // Reward API Endpoint
    const val REWARD_NATIVE_API_C_ACCESS_TOKEN_URL = "RWDSDK/rpg-api/access_token"

    // Issue Route Id API EndPoint
    const val ISSUE_ROUTE_ID = "issue-route-id/"
}
