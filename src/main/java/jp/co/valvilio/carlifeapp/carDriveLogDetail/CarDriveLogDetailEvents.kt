/*
 * Values for the detail view model's eventLiveData. Session sync resets POST_LOG to NOTHING.
 */
package jp.co.valvilio.carlifeapp.carDriveLogDetail

enum class CarDriveLogDetailEvents {
	POST_LOG,
	NOTHING
}
