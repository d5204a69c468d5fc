/*
 * Queries the Firestore-backed repositories around one fixed point and compares the shop names
 * that come back, in order. The coordinates are passed as scaled integers. Each repository answers
 * with an Observable, which first() drains on the main looper. The tests cover radius searches
 * sorted by distance, the gasoline search's brand rules and filter, and reads of single documents
 * and their subcollections.
 */
package jp.co.valvilio.carlifeapp.data.source

import android.os.Looper
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus
import jp.co.valvilio.carlifeapp.domain.firebase.BaseCarMakerMasterService
import jp.co.valvilio.carlifeapp.domain.firebase.BaseGasolineShopService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Firestore repositories over the shipped shops (stubs/firestore-data.json), around Tokyo Station. */
@RunWith(RobolectricTestRunner::class)
class FirestoreRepositoriesTest {
    /**
     * Degrees times 3,600,000 (3,600 seconds per degree, 1,000 per second), so 35.6812 becomes
     * about 128,452,320; toLong drops any fraction.
     */
    private val lat = (35.6812 * 3600000).toLong()
    private val lng = (139.7671 * 3600000).toLong()

    /**
     * Subscribes, idles the main looper so the emissions arrive, then disposes. An error is
     * rethrown ahead of any value, and values.first() throws NoSuchElementException when nothing
     * came.
     */
    private fun <T : Any> io.reactivex.Observable<T>.first(): T {
        val values = mutableListOf<T>()
        val errors = mutableListOf<Throwable>()
        val subscription = subscribe({ values.add(it) }, { errors.add(it) })
        shadowOf(Looper.getMainLooper()).idle()
        subscription.dispose()
        if (errors.isNotEmpty()) throw errors.first()
        return values.first()
    }

    @Test
    fun radiusQueriesAnswerShopsInRangeNearestFirst() {
        val wash = WashShopRepository().getWashShopListSurrounds(lat, lng).first()
        // Shops within range come back nearest first.
        assertEquals(listOf("丸の内洗車", "新宿洗車", "横浜洗車"), wash.map { it.name })

        val inspection = InspectionShopRepository().getShopListSurrounds(lat, lng).first()
        assertEquals(listOf("銀座車検", "浅草車検"), inspection.map { it.name })
    }

    @Test
    fun gasolineSearchKeepsKnownBrandsInRangeAndTheBrandFilterApplies() {
        // gasolineShopService is assigned before any query, since the repository is built without
        // it.
        val repository = GasolineShopRepository().apply { gasolineShopService = BaseGasolineShopService() }
        val shops: List<GasolineShop> = repository.getShopListSurrounds(lat, lng).first()
        // the unbranded Yokohama shop and the Osaka shop (out of range) are left out
        assertEquals(listOf("東京駅前SS", "芝公園SS", "新宿SS", "池袋SS"), shops.map { it.name })

        val noEneos = GasStationSearchStatus().apply { isEneos = false }
        // matches is applied shop by shop; clearing one brand flag drops exactly the first shop
        // and keeps the others in their order.
        assertEquals(listOf("芝公園SS", "新宿SS", "池袋SS"), shops.filter { it.matches(noEneos) }.map { it.name })
    }

    @Test
    fun documentsAndSubcollectionsAreRead() {
        // Document 200 is read by id, and its course subcollection keeps its stored order.
        assertEquals("丸の内洗車", WashShopRepository().getShopById("200").first().name)
        assertEquals(listOf("手洗い", "コーティング"), WashShopRepository().getCourseList("200").first().map { it.name })
        val makers = CarMakerMasterRepository(BaseCarMakerMasterService())
        // Models are read under the maker code, and grades under both maker and model codes.
        assertEquals(listOf("プリウス", "アクア"), makers.getModelsForMaker("T01").first().map { it.modelName })
        assertEquals(listOf("S", "A"), makers.getGradesForModel("T01", "M01").first().map { it.gradeName })
    }
}
