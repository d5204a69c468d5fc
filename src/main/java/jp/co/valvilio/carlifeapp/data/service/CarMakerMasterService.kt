package jp.co.valvilio.carlifeapp.data.service

import io.reactivex.Observable
import jp.co.valvilio.carlifeapp.data.firestore.CarMakerMaster
import jp.co.valvilio.carlifeapp.data.firestore.CarModelMaster
/**
 * Both lookups return Observable rather than a Retrofit call, so results come back through that type.
 */
interface CarMakerMasterService {
    fun getAllMakers(): Observable<List<CarMakerMaster>>
    fun getModelsForMaker(makerCD: String): Observable<List<CarModelMaster>>
}
