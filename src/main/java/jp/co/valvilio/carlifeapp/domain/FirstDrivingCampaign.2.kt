package jp.co.valvilio.carlifeapp.domain

// First driving campaign constants
internal const val FIRST_DRIVING_COUNT = 1
internal const val FIRST_DRIVING_VALID_HOURS = 24
internal const val REMOVE_SECOND = 0
/**
 * Two numbers padded to two digits each, so 5 and 7 give "05:07".
 */
internal const val REMAIN_TIME_STRING_FORMAT = "%02d:%02d"
