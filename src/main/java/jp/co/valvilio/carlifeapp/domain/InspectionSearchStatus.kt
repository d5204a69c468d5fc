/*
 * Holds the sort order and service-tag filter flags for an inspection shop search, and applies
 * those flags to a list of shops. Fields default to NEAR with every flag off.
 * filterShopsWithServiceTags reads the flags to narrow a shop list. isRefineSearch compares the
 * current values against a freshly built instance. The class is Serializable and has a
 * Moshi-generated JSON adapter, so its mutable properties are what gets written and restored.
 */
package jp.co.valvilio.carlifeapp.domain

import androidx.annotation.StringRes
import com.squareup.moshi.JsonClass
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import app.util3.BooleanUtils
import java.io.Serializable

@JsonClass(generateAdapter = true)
class InspectionSearchStatus : Serializable {
    /**
     * Each value maps to a string resource that describes the list ordering. The when is
     * exhaustive, so adding a value without a resource mapping fails to compile.
     */
    enum class Sort {
        NEAR,
        COST,
        REVIEW;

        /**
         * Putting StringRes on the getter lets lint check that callers treat the returned Int as a
         * string resource id.
         */
        @get:StringRes
        val listDescriptionResource: Int
            get() = when (this) {
                NEAR -> R.string.near_list_descripion
                COST -> R.string.charges_list_description
                REVIEW -> R.string.review_list_description
            }
    }

    /**
     * NEAR is the baseline; isRefineSearch treats any other sort as a refined search.
     */
    var sort = Sort.NEAR
    /**
     * Each flag defaults to false, meaning no restriction. Setting one to true keeps only shops
     * whose provides check passes for the matching InspectionServiceTag.
     */
    var isServiceCar = false
    var isServiceWeekend = false
    var isServiceDay = false
    var isServiceMinute = false
    var isServiceMaintenance = false
    var isServiceReceive = false
    var isServiceNightAccept = false
    var isServiceHybrid = false
    var isServiceImport = false
    var isServiceCredit = false
    var isServiceEarly = false
    var isServiceFirstClass = false
    var isServiceComputer = false

    /**
     * Returns an empty list for null input. Enabled flags combine with AND, each pass removing
     * shops that lack that tag. For example, with isServiceCar and isServiceWeekend set, shop A
     * tagged CAR and WEEKEND survives while shop B tagged only CAR is dropped. With no flags set,
     * the result is a same-order copy of the input.
     */
    fun filterShopsWithServiceTags(shopList: List<InspectionShop>?): List<InspectionShop> {
        if (shopList == null) {
            return listOf()
        }
        // Works on a copy so that retainAll never removes entries from the caller's list.
        // Surviving shops keep their original order.
        val filteredList = shopList.toMutableList()
        if (isServiceCar) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.CAR
                )
            }
        }
        if (isServiceWeekend) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.WEEKEND
                )
            }
        }
        if (isServiceDay) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.DAY
                )
            }
        }
        if (isServiceMinute) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.MINUTE
                )
            }
        }
        if (isServiceMaintenance) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.MAINTENANCE
                )
            }
        }
        if (isServiceReceive) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.RECEIVE
                )
            }
        }
        if (isServiceNightAccept) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.NIGHT_ACCEPT
                )
            }
        }
        if (isServiceHybrid) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.HYBRID
                )
            }
        }
        if (isServiceImport) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.IMPORT
                )
            }
        }
        if (isServiceCredit) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.CREDIT
                )
            }
        }
        if (isServiceEarly) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.EARLY
                )
            }
        }
        if (isServiceFirstClass) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.FIRST_CLASS
                )
            }
        }
        if (isServiceComputer) {
            filteredList.retainAll { inspectionShop: InspectionShop ->
                inspectionShop.provides(
                    InspectionServiceTag.COMPUTER
                )
            }
        }
        return filteredList
    }

    // True when any condition differs from a freshly created status.
    val isRefineSearch: Boolean
        get() {
            // The baseline is rebuilt from the field defaults on every call. Changing a default
            // therefore changes what counts as refined.
            val initialStatus = InspectionSearchStatus()
            // Passes one equality per property: the sort plus all thirteen flags. A flag added to
            // the class must be added both here and in filterShopsWithServiceTags. For example,
            // sort COST with every flag off gives a false sort comparison, so the getter returns
            // true.
            return !BooleanUtils.allTrue(
                sort == initialStatus.sort,
                isServiceCar == initialStatus.isServiceCar,
                isServiceWeekend == initialStatus.isServiceWeekend,
                isServiceDay == initialStatus.isServiceDay,
                isServiceMinute == initialStatus.isServiceMinute,
                isServiceMaintenance == initialStatus.isServiceMaintenance,
                isServiceReceive == initialStatus.isServiceReceive,
                isServiceNightAccept == initialStatus.isServiceNightAccept,
                isServiceHybrid == initialStatus.isServiceHybrid,
                isServiceImport == initialStatus.isServiceImport,
                isServiceCredit == initialStatus.isServiceCredit,
                isServiceEarly == initialStatus.isServiceEarly,
                isServiceFirstClass == initialStatus.isServiceFirstClass,
                isServiceComputer == initialStatus.isServiceComputer
            )
        }
}
