package jp.co.valvilio.carlifeapp.data.service

import ga.p_2

/**
 * Both lookups return p_2 rather than a Retrofit call, so results come back through that type.
 */
interface CarMakerMasterService {
    fun getAllMakers(): p_2
    fun getModelsForMaker(makerCD: String): p_2
}
