/*
 * Runs the market-price query through the service and keeps the latest result in a LiveData that
 * observers read through getKaitoriMarketPriceResponse. kaitoriDataAsync hands the service call to
 * postApiResult. getAPICAccessToken passes an access-token request and the caller's callback to
 * loadAccessToken.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.service.ConsecutiveStatusService
import jp.co.valvilio.carlifeapp.data.service.KaitoriDataService
import jp.co.valvilio.carlifeapp.domain.entity.GetKaitoriMarketPriceResponse

/**
 * These defaults apply only when the argument is omitted. An explicit null is passed to the
 * service unchanged.
 */
private const val DEFAULT_MIN_MILEAGE = "5000"
private const val DEFAULT_MAX_MILEAGE = "70000"

/** Market (kaitori) prices of a car model over registration years and a mileage range. */
class KaitoriDataRepository(
    private val kaitoriDataService: KaitoriDataService,
    private val consecutiveStatusService: ConsecutiveStatusService
) {
    private val kaitoriMarketPrice = MutableLiveData<Resource<GetKaitoriMarketPriceResponse>>()

    fun getKaitoriMarketPriceResponse(): LiveData<Resource<GetKaitoriMarketPriceResponse>> = kaitoriMarketPrice

    suspend fun kaitoriDataAsync(
        makerCode: String?,
        modelCode: String?,
        minRegistrationYear: String?,
        maxRegistrationYear: String?,
        minMileage: String? = DEFAULT_MIN_MILEAGE,
        maxMileage: String? = DEFAULT_MAX_MILEAGE
    ) {
        // The first lambda turns a nullable value into its string form, or keeps it null. The
        // second lambda performs the actual service request.
        kaitoriMarketPrice.postApiResult({ it?.toString() }) {
            kaitoriDataService.getKaitoriMarketPrice(makerCode, modelCode, minRegistrationYear, maxRegistrationYear, minMileage, maxMileage)
        }
    }

    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { kaitoriDataService.getAPICAccessToken() }
}
