/*
 * Fetches the campaign portal HTML in a background coroutine and reads the date in its "update"
 * meta tag. If that date is later than the stored last-update date, the stored read version is
 * cleared and the new date is saved. Both dates use the "yyyy/MM/dd HH:mm:ss" pattern. Errors in
 * fetching or in parsing are reported and logged, not thrown.
 */
package app.campaign

import android.content.Context
import logging.ErrorLogger
import app.util2.ExceptionReporter
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.HostSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat
import org.jsoup.nodes.Document
import org.jsoup.Jsoup

class CampaignUpdater {

    companion object {
        /**
         * Parses both strings with the same pattern and returns true only when the first is
         * strictly later, so equal dates give false. A string that does not match the pattern
         * throws, and fetchCampaign's second catch handles that.
         */
        fun isAfter(dateStr1: String?, dateStr2: String?): Boolean {
            val sdfFormat = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss")
            val updatedDate = sdfFormat.parseDateTime(dateStr1)
            val lastUpdatedDate = sdfFormat.parseDateTime(dateStr2)
            return updatedDate.isAfter(lastUpdatedDate)
        }
    }

    fun fetchCampaign(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {
            val doc: Document

            try {
                doc = Jsoup.connect(HostSettings.url("campaign-portal", "https://portal.example/app/campaign/index.html")).get()
            } catch (e: Throwable) {
                ExceptionReporter.report(e)
                ErrorLogger.log("Campaign HTML 解析に失敗しました")

                return@launch
            }

            try {
                val updated = doc.select("meta[name=update]").first()?.attr("content")
                // The 1900 default means that on first run, any page date after 1900 counts as
                // newer.
                val lastUpdated = GalderaSharedPreferences.CAMPAIGN_LAST_UPDATE.getAsString(context, "1900/01/01 0:00:00")

                if (CampaignUpdater.isAfter(updated, lastUpdated)) {
                    // The read version is reset only when the page is newer. For example, a page
                    // dated a month after the stored date gets both writes, but a page with the
                    // same date gets neither.
                    GalderaSharedPreferences.CAMPAIGN_READ_VERSION.putAsString(context, "")
                    GalderaSharedPreferences.CAMPAIGN_LAST_UPDATE.putAsString(context, updated)
                }
            } catch (e: Throwable) {
                ExceptionReporter.report(e)
                ErrorLogger.log("Campaign HTML 解析に失敗しました")
            }
        }
    }
}
