/*
 * Wraps the optional list of log entries read from the JSON key dataList.
 */
package jp.co.valvilio.carlifeapp.data.vallaNexLog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VallaNexLogDataList(
	@Json(name = "dataList")
	var date: List<VallaNexLogData>?
)
