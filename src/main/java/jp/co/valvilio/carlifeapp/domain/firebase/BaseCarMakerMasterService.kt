/*
 * Reads car maker and model master data from Firestore as Observables, handing the collection
 * reference and target class to a new BaseRepository on each call. Models live in a CarModelMaster
 * subcollection under a maker document, so the makerCD passed to getModelsForMaker must be the
 * document ID of a maker in CarMakerMaster.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Observable
import jp.co.valvilio.carlifeapp.data.firestore.CarMakerMaster
import jp.co.valvilio.carlifeapp.data.firestore.CarModelMaster
import jp.co.valvilio.carlifeapp.data.service.CarMakerMasterService
import jp.co.valvilio.carlifeapp.data.source.BaseRepository

class BaseCarMakerMasterService : CarMakerMasterService {

    override fun getAllMakers(): Observable<List<CarMakerMaster>> {
        val repository = BaseRepository()
        val carMakerMasterCollection = FirebaseFirestore.getInstance()
            .collection("CarMakerMaster")
        return repository.getCollection(carMakerMasterCollection, CarMakerMaster::class)
    }

    /**
     * An unknown makerCD points at a subcollection with no documents, which Firestore reads as
     * empty rather than as an error.
     */
    override fun getModelsForMaker(makerCD: String): Observable<List<CarModelMaster>> {
        val repository = BaseRepository()
        val carModelMasterCollection = FirebaseFirestore.getInstance()
            .collection("CarMakerMaster")
            .document(makerCD)
            .collection("CarModelMaster")
        return repository.getCollection(carModelMasterCollection, CarModelMaster::class)
    }
}
