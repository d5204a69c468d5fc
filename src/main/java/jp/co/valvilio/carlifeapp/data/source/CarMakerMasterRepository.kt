/*
 * Loads car maker reference data: maker and model lists come from the injected service, while
 * grade and type-detail lists are read directly from Firestore subcollections nested under
 * CarMakerMaster/{makerCD}/CarModelMaster/{modelCD} through the base class's getCollection. It
 * also reorders a maker list so a fixed popularity list comes first, and parses a Remote Config
 * JSON string into CarMaker entries.
 */
package jp.co.valvilio.carlifeapp.data.source

import app.util2.ExceptionReporter

import com.google.firebase.firestore.FirebaseFirestore

import io.reactivex.Observable
import logging.ErrorLogger

import jp.co.valvilio.carlifeapp.data.firestore.CarGradeMst
import jp.co.valvilio.carlifeapp.data.firestore.CarMaker
import jp.co.valvilio.carlifeapp.data.firestore.CarMakerMaster
import jp.co.valvilio.carlifeapp.data.firestore.CarModelMaster
import jp.co.valvilio.carlifeapp.data.firestore.CarTypeDetails
import jp.co.valvilio.carlifeapp.data.service.CarMakerMasterService
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class CarMakerMasterRepository(
    private var carMakerMasterService: CarMakerMasterService
) : BaseRepository() {
    /**
     * Read once from Remote Config when the repository is built; because it is an open var, it can
     * be replaced before getMakersFromRemoteConfig is called.
     */
    open var makerJson: String = RemoteConfigParams.CAR_MAKER_LIST.value
    /**
     * This order becomes the leading order of sorted maker lists, and entries match makerName only
     * by exact string equality.
     */
    private val popularMakerNames = listOf(
        "トヨタ",
        "レクサス",
        "日産",
        "ホンダ",
        "マツダ",
        "三菱",
        "スバル",
        "スズキ",
        "ダイハツ",
        "いすゞ",
        "光岡自動車",
        "日野自動車",
        "三菱ふそう",
        "日産ディーゼル",
        "UDトラックス",
        "メルセデスベンツ",
        "フォルクスワーゲン",
        "BMW",
        "ミニ",
        "アウディ",
        "ボルボ",
        "ジープ",
        "プジョー",
        "フィアット",
        "ポルシェ"
    )

    open fun getAllMakers(): Observable<List<CarMakerMaster>> {
        return carMakerMasterService.getAllMakers()
    }

    open fun getModelsForMaker(makerCD: String): Observable<List<CarModelMaster>> {
        return carMakerMasterService.getModelsForMaker(makerCD)
    }

    open fun getGradesForModel(makerCD: String, modelCD: String): Observable<List<CarGradeMst>> {
        return getCollection(FirebaseFirestore.getInstance()
            .collection("CarMakerMaster")
            .document(makerCD)
            .collection("CarModelMaster")
            .document(modelCD)
            .collection("CarGradeMst"), CarGradeMst::class)
    }

    /**
     * gradeCD selects a document inside the same CarGradeMst collection that getGradesForModel
     * reads.
     */
    open fun getCarTypeDetailsForGrade(makerCD: String, modelCD: String, gradeCD: String): Observable<List<CarTypeDetails>> {
        return getCollection(FirebaseFirestore.getInstance()
            .collection("CarMakerMaster")
            .document(makerCD)
            .collection("CarModelMaster")
            .document(modelCD)
            .collection("CarGradeMst")
            .document(gradeCD)
            .collection("CarTypeDetails"), CarTypeDetails::class)
    }

    open fun sortMakersByPopularityThenAlphabetical(originalList: List<CarMakerMaster>): List<CarMakerMaster> {
        // Makers not in the popular list are sorted by makerName in plain String order.
        val remainingMakers = originalList.filter { it.makerName !in popularMakerNames }
            .sortedBy { it.makerName }
        // Walks the popular list in its own order, so names missing from the input are dropped and
        // find keeps only the first match for each name; e.g. [ホンダ, B, トヨタ, A] becomes [トヨタ, ホンダ,
        // A, B].
        val popularMakers = popularMakerNames.mapNotNull { name ->
            originalList.find { it.makerName == name }
        }
        return popularMakers + remainingMakers
    }

    open fun getMakersFromRemoteConfig(): MutableList<CarMaker> {
        var makers = mutableListOf<CarMaker>()
        // An empty string skips parsing and returns an empty list.
        if (makerJson.isNotEmpty()) {
            try {
                val jsonArray = JSONArray(makerJson)
                for (i in 0 until jsonArray.length()) {
                    // Each element needs string fields "hoyu" and "shaken", because getString
                    // throws JSONException when either is missing.
                    val obj = JSONObject(jsonArray.getJSONObject(i).toString())
                    makers.add(
                        CarMaker(
                            hoyu = obj.getString("hoyu"),
                            shaken = obj.getString("shaken")
                        )
                    )
                }
            } catch (e: JSONException) {
                // A parse error stops the loop, but entries added before it are kept, and the
                // exception is logged and reported instead of being thrown.
                ErrorLogger.instance.log(e)
                ExceptionReporter.instance.report(e)
            }
        }
        return makers.toMutableList()
    }
}
