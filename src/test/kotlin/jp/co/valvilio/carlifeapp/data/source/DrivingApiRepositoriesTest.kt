/*
 * Runs one drive through the driving API's repositories against a CarLifeBackend started fresh for
 * each test. A route id is issued first, and the status, end, monthly log and user summary
 * repositories each then work with that same id. Asynchronous results arrive as LiveData of
 * Resource: settled() observes them while idling the main looper and keeps the last value before
 * the COMPLETE marker. A second test stops the backend first and expects the issue call to end in
 * the FAILED error.
 */
package jp.co.valvilio.carlifeapp.data.source

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import backend.CarLifeBackend
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.valvilio.carlifeapp.common.HostSettings
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndRequestData
import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDError
import jp.co.valvilio.carlifeapp.data.service.DrivingEndService
import jp.co.valvilio.carlifeapp.data.service.DrivingLogService
import jp.co.valvilio.carlifeapp.data.service.DrivingStatusService
import jp.co.valvilio.carlifeapp.data.service.IssueRouteIDService
import jp.co.valvilio.carlifeapp.data.service.UserSummaryService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The driving API's repositories against the backend stand-in: one drive from route id to the month's log. */
@RunWith(RobolectricTestRunner::class)
class DrivingApiRepositoriesTest {
    private lateinit var backend: CarLifeBackend
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        backend = CarLifeBackend().start()
        retrofit = Retrofit.Builder()
            .baseUrl(HostSettings.url("car-api", "https://car.example/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
    }

    @After
    fun tearDown() = backend.stop()

    /** The load's result: the last value posted before the repository reports the load complete. */
    private fun <T> LiveData<Resource<T>>.settled(): Resource<T> {
        var result: Resource<T>? = null
        // Only values other than COMPLETE overwrite result, so it ends as the last real value
        // posted.
        val observer = Observer<Resource<T>> { if (it.status != Resource.Status.COMPLETE) result = it }
        observeForever(observer)
        // Idling runs everything queued on the main looper, so every value posted so far reaches
        // the observer while it is attached.
        shadowOf(Looper.getMainLooper()).idle()
        removeObserver(observer)
        // !! fails the test if nothing but the COMPLETE marker, or nothing at all, was posted.
        return result!!
    }

    @Test
    fun issuedRouteIsTheOneEndedAndLoggedAndSummarised() = runBlocking {
        val issue = IssueRouteIdRepository(retrofit.create(IssueRouteIDService::class.java))
        issue.issueRouteIDDataAsync()
        // The later calls all reuse this id, so the steps must run in this order.
        val routeId = issue.getIssueRouteIDResponse().settled().data!!.issueRouteIDData!!.routeId!!

        val status = DrivingStatusDataRepository(retrofit.create(DrivingStatusService::class.java))
        status.drivingStatusDataAsync(routeId)
        val driving = status.getDrivingStatusResponse().settled().data!!
        // The drive has just been issued and not yet ended, so it reports a remaining time.
        assertTrue(driving.containsRemindTime())

        val end = DrivingEndDataRepository(retrofit.create(DrivingEndService::class.java))
        end.drivingEndDataAsync(DrivingEndRequestData(routeId, 12500.0, "00:40:00", "normal"))
        assertEquals(DrivingAppApiStatus.SUCCESS.status, end.getDrivingEndResponse().settled().data!!.status)

        val context = RuntimeEnvironment.getApplication()
        val log = DrivingLogRepository(retrofit.create(DrivingLogService::class.java), FirebaseEventRepository(context), RatEventRepository())
        // The month key is the current year and month as six digits (yyyyMM), so the drive ended
        // just now falls inside it; the first argument asks for page 0.
        log.drivingLogDataAsync(0, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMM")), File(context.cacheDir.path))
        // The log is read through value rather than settled(), so the looper is idled by hand
        // first.
        shadowOf(Looper.getMainLooper()).idle()
        val month = log.getDrivingLogResponse().value!![0]!!.data!!.drivingLogResponseResults!!
        // The ended drive must be the month's only entry and the only route id listed as
        // acquirable.
        assertEquals(listOf(routeId), month.drivingLogResponseData!!.map { it.routeId })
        assertEquals(listOf(routeId), month.acquirableRouteIdList)

        val summary = UserSummaryRepository(retrofit.create(UserSummaryService::class.java))
        summary.userSummaryDataAsync()
        // One ended drive counts once in totalDriving.
        assertEquals(1, summary.getUserSummaryResponse().settled().data!!.userSummaryResponseResults!!.userSummaryResponseInfo!!.totalDriving)

        // the ended drive no longer runs, and the next drive gets a new route id
        status.drivingStatusDataAsync(routeId)
        // After the end call the same route id no longer reports a remaining time.
        assertTrue(!status.getDrivingStatusResponse().settled().data!!.containsRemindTime())
        issue.issueRouteIDDataAsync()
        // Issuing again must not hand out the route id already used.
        assertNotEquals(routeId, issue.getIssueRouteIDResponse().settled().data!!.issueRouteIDData!!.routeId)
    }

    @Test
    fun unreachableApiReportsUnexpectedError() = runBlocking {
        // The backend is stopped before any call, so the request cannot connect.
        backend.stop()
        val issue = IssueRouteIdRepository(retrofit.create(IssueRouteIDService::class.java))
        issue.issueRouteIDDataAsync()
        val result = issue.getIssueRouteIDResponse().settled()
        assertEquals(Resource.Status.ERROR, result.status)
        // The connection failure surfaces as the error built from the FAILED status, not as one
        // taken from a response body.
        assertEquals(IssueRouteIDError.of(DrivingAppApiStatus.FAILED.status), result.errorData)
    }
}
