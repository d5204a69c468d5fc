/*
 * Holds one log entry that pairs an expected push reminder type and timestamp with the actual
 * ones, which Moshi maps to the JSON names given.
 */
package jp.co.valvilio.carlifeapp.data.vallaNexLog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType

/**
 * Both reminder types are required, but either timestamp may be null.
 */
@JsonClass(generateAdapter = true)
data class VallaNexLogData(
	@Json(name = "expectedPushReminderType")
	var expectedType: PushReminderType,
	
	@Json(name = "expectedTimestamp")
	var expectedTimestamp: String?,
	
	@Json(name = "actualPushReminderType")
	var type: PushReminderType,
	
	@Json(name = "actualTimestamp")
	var timestamp: String?
)
