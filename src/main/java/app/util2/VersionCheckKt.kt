/*
 * Tells whether the version string stored under each preference key counts as current against a
 * version fixed in code. Every function takes the same path: it reads one GalderaSharedPreferences
 * key with an empty default and turns a null read into an empty string. It then passes the fixed
 * version first and the stored one second to VersionComparator.isCurrentOrAfter, which alone
 * decides the answer, including when nothing is stored. No function here writes a key, so an
 * answer changes only when other code stores a new string.
 */
package app.util2

import android.content.Context
import app.util3.VersionComparator
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences

/**
 * Shares 3.0.0 with isMyLannoZaVersionCurrent but reads the close-button key, so the two can
 * answer differently.
 */
fun Context.isMyLannoZaCloseBtnCurrent(): Boolean {
    val latestVersion = "3.0.0"
    val savedVersion = GalderaSharedPreferences.MY_CAR_WARI_MEMBER_STATUS_CLOSE_BTN_CLICKED_VERSION.getAsString(this, "")
    // The elvis fallback makes sure the comparator always receives a non-null string.
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * At 3.2.6 this is the highest fixed version here, checked against the previous-version-name key.
 */
fun Context.isEventAppUpdateVersionCurrent(): Boolean {
    val latestVersion = "3.2.6"
    val savedVersion = GalderaSharedPreferences.EVENT_APP_UPDATE_APP_PREVIOUS_VERSION_NAME.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Reads the tutorial key, which is separate from the close-button key used by the check above.
 */
fun Context.isMyLannoZaVersionCurrent(): Boolean {
    val latestVersion = "3.0.0"
    val savedVersion = GalderaSharedPreferences.TUTORIAL_MY_CAR_WARI_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 3.0.0 against the push-setting tutorial key.
 */
fun Context.isPushSettingTutorialCurrent(): Boolean {
    val latestVersion = "3.0.0"
    val savedVersion = GalderaSharedPreferences.TUTORIAL_PUSH_SETTING_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0, the value most checks here use. Raising it affects this key alone.
 */
fun Context.isFirstMenuUsedCarPurchaseCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_USED_CAR_PURCHASE_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the campaign-read key.
 */
fun Context.isCampaignReadCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.CAMPAIGN_READ_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the car-estimation menu key.
 */
fun Context.isFirstMenuCarEstimationCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_CAR_ESTIMATION_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the car-finder menu key.
 */
fun Context.isFirstMenuCarFinderCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_CAR_FINDER_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Uses 2.6.2 like isInitialInstallUserCurrent but a different key, so keeping the two aligned
 * means editing both.
 */
fun Context.isInitialInstallUserCheckCurrent(): Boolean {
    val latestVersion = "2.6.2"
    val savedVersion = GalderaSharedPreferences.CHECK_INITIAL_INSTALL_USER_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the clean-tab key.
 */
fun Context.isFirstCleanTabCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_CLEAN_TAB_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the driving-log menu key.
 */
fun Context.isFirstMenuDrivingLogCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_DRIVING_LOG_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Shares 2.5.0 with isDrivingRuleShowcaseCurrent, but each reads its own showed-version key.
 */
fun Context.isDrivingRuleShowcase02Current(): Boolean {
    val latestVersion = "2.5.0"
    val savedVersion = GalderaSharedPreferences.DRIVING_RULE_SHOWCASE_02_SHOWED_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.5.0 against the plain showcase key.
 */
fun Context.isDrivingRuleShowcaseCurrent(): Boolean {
    val latestVersion = "2.5.0"
    val savedVersion = GalderaSharedPreferences.DRIVING_RULE_SHOWCASE_SHOWED_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the driving terms-of-use key.
 */
fun Context.isFirstDrivingTermsCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_DRIVING_TERMS_OF_USE_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the favorite menu key.
 */
fun Context.isFirstMenuFavoriteCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_FAVORITE_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the favorite-show key, which is separate from the favorite menu key.
 */
fun Context.isFirstFavoriteShowCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_FAVORITE_SHOW_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the gasoline-tab key.
 */
fun Context.isFirstGasolineTabCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_GASOLINE_TAB_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the help menu key.
 */
fun Context.isFirstMenuHelpCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_HELP_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the home key.
 */
fun Context.isFirstHomeCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_HOME_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.6.2 against the install-user key, which is not the check key read above.
 */
fun Context.isInitialInstallUserCurrent(): Boolean {
    val latestVersion = "2.6.2"
    val savedVersion = GalderaSharedPreferences.INITIAL_INSTALL_USER_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the my-page key.
 */
fun Context.isFirstMyPageCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MY_PAGE_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 3.0.1 against the pause-button tooltip key.
 */
fun Context.isDrivingMapPauseTooltipCurrent(): Boolean {
    val latestVersion = "3.0.1"
    val savedVersion = GalderaSharedPreferences.DRIVING_MAP_PAUSE_BUTTON_TOOLTIP_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the other-menu key.
 */
fun Context.isFirstMenuOtherCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_OTHER_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.5.0 against the healthcare menu key.
 */
fun Context.isFirstMenuRakutenHealthcareCurrent(): Boolean {
    val latestVersion = "2.5.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_RAKUTEN_HEALTHCARE_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.1.0, the only 2.1 value here.
 */
fun Context.isFirstMenuRakutenServiceCurrent(): Boolean {
    val latestVersion = "2.1.0"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_RAKUTEN_SERVICE_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.6.1 against the sonpo menu key.
 */
fun Context.isFirstMenuRakutenSonpoCurrent(): Boolean {
    val latestVersion = "2.6.1"
    val savedVersion = GalderaSharedPreferences.FIRST_MENU_RAKUTEN_SONPO_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the restaurant showcase key, which is separate from the restaurant tab
 * key below.
 */
fun Context.isRestaurantShowcaseCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.RESTAURANT_SHOWCASE_SHOWED_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the restaurant-tab key.
 */
fun Context.isFirstRestaurantTabCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_RESTAURANT_TAB_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}

/**
 * Fixed at 2.0.0 against the shaken-tab key. As with every check here, editing the number changes
 * only the comparison, and the stored value is left as it is.
 */
fun Context.isFirstShakenTabCurrent(): Boolean {
    val latestVersion = "2.0.0"
    val savedVersion = GalderaSharedPreferences.FIRST_SHAKEN_TAB_VERSION.getAsString(this, "")
    return VersionComparator.isCurrentOrAfter(latestVersion, savedVersion ?: "")
}
