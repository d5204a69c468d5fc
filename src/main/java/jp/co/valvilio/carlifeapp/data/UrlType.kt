/*
 * Classifies a URL string into a UrlType so that callers can branch on what kind of link it is.
 * The scheme is checked first, and only the "galdera" scheme looks further at the host and then
 * the path. Any "galdera" host or path that is not recognized falls back to DEEP_LINK_OPEN_URL,
 * and any other scheme gives UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data

import logging.ErrorLogger
import android.net.Uri

/**
 * These constants are the possible results of of(). DEEP_LINK_OPEN_URL is the catch-all for
 * "galdera" links that match no specific screen.
 */
enum class UrlType {
    DEEP_LINK,
    DEEP_LINK_OPEN_URL,
    DEEP_LINK_NEWS,
    DEEP_LINK_CAR_VALUE_ESTIMATION,
    DEEP_LINK_DRIVING_LOG,
    DEEP_LINK_DRIVING_REMINDER,
    DEEP_LINK_CAMPAIGN_LIST,
    DEEP_LINK_MY_PAGE,
    DEEP_LINK_MAP_GASOLINE,
    DEEP_LINK_MAP_CAR_WASH,
    DEEP_LINK_MAP_INSPECTION,
    DEEP_LINK_MAP_RESTAURANT,
    DEEP_LINK_GUIDE_DRIVING,
    DEEP_LINK_GUIDE_GASOLINE,
    DEEP_LINK_GUIDE_CAR_WASH,
    DEEP_LINK_GUIDE_INSPECTION,
    DEEP_LINK_GUIDE_RESTAURANT,
    DEEP_LINK_GUIDE_FAQ,
    DEEP_LINK_SHOWCASE_DRIVE_START,
    DEEP_LINK_SHOWCASE_DRIVE_REMINDER,
    PUSH_NOTIFICATION_SETTING,
    HTTPS,
    UNKNOWN,
    ;

    companion object {
        /**
         * Return matched UrlType with url
         *
         * @param url the url string
         * @return matched UrlType
         */
        fun of(url: String?): UrlType {
            // Parsing and every accessor sit inside the try, so anything they throw ends in the
            // catch and yields UNKNOWN rather than reaching the caller.
            try {
                Uri.parse(url).let { uri ->
                    return when (uri.scheme) {
                        "https" -> HTTPS
                        "os-push-setting" -> PUSH_NOTIFICATION_SETTING
                        "galdera" -> {
                            when (uri.host) {
                                null, "" -> DEEP_LINK
                                "news" -> DEEP_LINK_NEWS
                                "mycarprice" -> if (uri.path.isNullOrEmpty()) DEEP_LINK_CAR_VALUE_ESTIMATION else DEEP_LINK_OPEN_URL
                                "drivelog" -> if (uri.path.isNullOrEmpty()) DEEP_LINK_DRIVING_LOG else DEEP_LINK_OPEN_URL
                                "drivereminder" -> if (uri.path.isNullOrEmpty()) DEEP_LINK_DRIVING_REMINDER else DEEP_LINK_OPEN_URL
                                "campaignlist" -> if (uri.path.isNullOrEmpty()) DEEP_LINK_CAMPAIGN_LIST else DEEP_LINK_OPEN_URL
                                "mypage" -> if (uri.path.isNullOrEmpty()) DEEP_LINK_MY_PAGE else DEEP_LINK_OPEN_URL
                                "map" -> {
                                    when (uri.path) {
                                        "/shaken" -> DEEP_LINK_MAP_INSPECTION
                                        "/gasoline" -> DEEP_LINK_MAP_GASOLINE
                                        "/restaurant" -> DEEP_LINK_MAP_RESTAURANT
                                        "/carwash" -> DEEP_LINK_MAP_CAR_WASH
                                        else -> DEEP_LINK_OPEN_URL
                                    }
                                }
                                "guide" -> {
                                    // Covers the same four topics as map, plus "/faq" and
                                    // "/drive".
                                    when (uri.path) {
                                        "/shaken" -> DEEP_LINK_GUIDE_INSPECTION
                                        "/gasoline" -> DEEP_LINK_GUIDE_GASOLINE
                                        "/restaurant" -> DEEP_LINK_GUIDE_RESTAURANT
                                        "/faq" -> DEEP_LINK_GUIDE_FAQ
                                        "/carwash" -> DEEP_LINK_GUIDE_CAR_WASH
                                        "/drive" -> DEEP_LINK_GUIDE_DRIVING
                                        else -> DEEP_LINK_OPEN_URL
                                    }
                                }
                                "showcase" -> {
                                    // Only these two exact paths are recognized. Any other path,
                                    // including an empty one, gives DEEP_LINK_OPEN_URL.
                                    when (uri.path) {
                                        "/drivestart" -> DEEP_LINK_SHOWCASE_DRIVE_START
                                        "/drivereminder" -> DEEP_LINK_SHOWCASE_DRIVE_REMINDER
                                        else -> DEEP_LINK_OPEN_URL
                                    }
                                }
                                else -> DEEP_LINK_OPEN_URL
                            }
                        }
                        else -> UNKNOWN
                    }
                }
            } catch (ex: Throwable) {
                // The failure is logged before the UNKNOWN fallback is returned.
                ErrorLogger.log(ex)
                return UNKNOWN
            }
        }
    }
}
