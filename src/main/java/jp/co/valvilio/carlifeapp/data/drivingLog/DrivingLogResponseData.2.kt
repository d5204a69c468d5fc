package jp.co.valvilio.carlifeapp.data.drivingLog

/**
 * The point and distance limits below are private to this file and are not read by the code shown.
 */
private const val DRIVING_DISTANCE_MINIMUM_POINT = 1
private const val ILLEGAL_DRIVING_DISTANCE_POINT = -1
private const val EXCEEDED_DRIVING_DISTANCE_POINT = 2
private const val DRIVING_DISTANCE_TARGET_LESS_PERCENT: Double = 0.5
private const val REQUIRED_MINIMUM_DRIVING_DISTANCE_FOR_MY_CAR_WARI = 2.0
private const val REQUIRED_DRIVING_DISTANCE_POINT_FOR_MY_CAR_WARI = 1
private const val DRIVING_POINT_JUDGMENT_DISTANCE = 2.0
