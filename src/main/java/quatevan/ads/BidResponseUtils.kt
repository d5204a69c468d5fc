/*
 * Extension functions on a bid Response that read impression ids from the request's JSON body and
 * from the first seatbid of the parsed response, then work out which requested ids got no bid;
 * parse failures give zero or an empty array instead of throwing.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.Request
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.lang.notBlank
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * A null request, a missing imp key or unparsable JSON all give 0.
 */
fun Response<out BidResponse?>.getRequestBidCount(): Int = try {
    this.request?.let { request ->
        JSONObject(request.body).run {
            if (has("imp")) getJSONArray("imp").length() else 0
        }
    } ?: 0
} catch (_: Exception) {
    0
}

fun Response<out BidResponse?>.getResponseImpIds(): Array<String> {
    val tmpList = mutableListOf<String>()
    this.get()?.let {
        // Only the first seatbid is read, and blank impids are skipped.
        if (it.seatbid.isNotEmpty()) {
            it.seatbid[0].bid.forEach { bidItem ->
                bidItem.impid.notBlank { impid -> tmpList.add(impid) }
            }
        }
    }
    return tmpList.toTypedArray()
}

fun Response<out BidResponse?>.getRequestImpIds(): Array<String> {
    val tmpList = mutableListOf<String>()
    this.request?.let {
        // A failure partway keeps ids already added; if the third imp lacks an id, the first two
        // are returned.
        try {
            val jsonRequest = JSONObject(it.body)
            if (jsonRequest.has("imp")) {
                val jsonArray = jsonRequest.getJSONArray("imp")
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.get(i) as JSONObject
                    val impId = jsonObject.getString("id")
                    tmpList.add(impId)
                }
            }
        } catch (_: Exception) {}
    }
    return tmpList.toTypedArray()
}

fun Response<out BidResponse?>.getDiffImpIds(): Array<String> {
    val tmpList = mutableListOf<String>()
    val responseImpIds = this.getResponseImpIds()
    // Order follows the request: request ids a, b, c with response id b give a, c.
    this.getRequestImpIds().let { requestIds ->
        requestIds.forEach { id ->
            if (!responseImpIds.contains(id)) {
                tmpList.add(id)
            }
        }
    }
    Logger.d("get diff impIds size : ${tmpList.size}")
    return tmpList.toTypedArray()
}
