/*
 * Sends value-estimation forms through CarValueEstimationRepository to a CarLifeBackend started
 * fresh for each test and reads the raw XML answers. Forms that differ in one field at a time must
 * be priced lower when the car is older or has been driven further. A form with an empty field
 * must be refused with status code 9. The backend's request log confirms that each estimate made
 * exactly one call.
 */
package jp.co.valvilio.carlifeapp.data.source

import backend.CarLifeBackend
import jp.co.valvilio.carlifeapp.common.HostSettings
import jp.co.valvilio.carlifeapp.data.ValueEstimationRequest
import jp.co.valvilio.carlifeapp.data.converter.ToStringConverterFactory
import jp.co.valvilio.carlifeapp.data.service.CarValueEstimationService
import jp.co.valvilio.carlifeapp.domain.GalderaUrls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The value estimation form goes to the estimation service, whose answer follows the form's fields. */
@RunWith(RobolectricTestRunner::class)
class CarValueEstimationRepositoryTest {
    private lateinit var backend: CarLifeBackend
    private lateinit var repository: CarValueEstimationRepository

    @Before
    fun setUp() {
        // A new backend is started before each test and stopped after it, so its request log holds
        // only that test's calls.
        backend = CarLifeBackend().start()
        // The base URL comes from HostSettings.url for car-estimation. With
        // ToStringConverterFactory the answers arrive as plain strings, hence the regex reading
        // below.
        val retrofit = Retrofit.Builder()
            .baseUrl(HostSettings.url("car-estimation", GalderaUrls.CAR_ESTIMATION_SERVICE_BASE))
            .addConverterFactory(ToStringConverterFactory())
            .build()
        repository = CarValueEstimationRepository(retrofit.create(CarValueEstimationService::class.java))
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Turns the callback API into a blocking call. The future completes with the response or fails
     * with the message. get waits at most 10 seconds and throws on a timeout or on the failure, so
     * the test fails rather than hangs.
     */
    private fun estimate(request: ValueEstimationRequest): String {
        val answer = CompletableFuture<String>()
        repository.postAppraisalData(object : CarValueEstimationDataSource.PostAppraisalDataCallBack {
            override fun onResponseReceived(response: String) { answer.complete(response) }
            override fun onNoResponseReceived(message: String?) { answer.completeExceptionally(IllegalStateException(message)) }
        }, "code", request)
        return answer.get(10, TimeUnit.SECONDS)
    }

    /**
     * Takes the digits of the first referencePriceFrom element, e.g.
     * <referencePriceFrom>1200</referencePriceFrom> gives 1200; !! fails the test when the answer
     * has no such element.
     */
    private fun priceFrom(xml: String) = Regex("<referencePriceFrom>(\\d+)</").find(xml)!!.groupValues[1].toInt()

    @Test
    fun olderAndLongerDrivenCarsAreWorthLessAndAnIncompleteFormIsRefused() {
        // Maker and model stay the same while year and mileage change one at a time, so each price
        // drop comes from that field alone.
        val newer = estimate(ValueEstimationRequest("T01", "M01", "2024", "10000"))
        val older = estimate(ValueEstimationRequest("T01", "M01", "2018", "10000"))
        val driven = estimate(ValueEstimationRequest("T01", "M01", "2024", "90000"))
        assertTrue(newer.contains("<statusCode>1</statusCode>"))
        assertTrue(priceFrom(older) < priceFrom(newer))
        assertTrue(priceFrom(driven) < priceFrom(newer))
        // The empty second field makes the service answer status 9 instead of 1.
        assertTrue(estimate(ValueEstimationRequest("T01", "", "2024", "10000")).contains("<statusCode>9</statusCode>"))
        // Four estimates make four requests, so the refused form also reaches the service exactly
        // once.
        assertEquals(4, backend.requests.count { it.endsWith("/simpleAppraisal/") })
    }
}
