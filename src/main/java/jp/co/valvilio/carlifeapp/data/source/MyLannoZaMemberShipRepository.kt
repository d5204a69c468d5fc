/*
 * Fetches the membership status into a LiveData and then marks that load finished, so observers
 * see the result and after it a complete state. The same service also supplies the access token.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.MemberShipError
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.myLannoZa.MyLannoZaMemberShip
import jp.co.valvilio.carlifeapp.data.service.MyLannoZaMemberShipService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The user's LannoZa (my-car discount) membership status. */
class MyLannoZaMemberShipRepository(
    private val myLannoZaMemberShipService: MyLannoZaMemberShipService,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) {
    /**
     * Keeps only the latest Resource, so an observer that attaches after completion sees complete,
     * not the membership.
     */
    private val memberShip = MutableLiveData<Resource<MyLannoZaMemberShip>>()

    fun getMyLannoZaMemberShip(): LiveData<Resource<MyLannoZaMemberShip>> = memberShip

    /**
     * The launch after the fetch is not awaited, so this returns before complete is set; it runs
     * on Dispatchers.Main because LiveData.setValue needs the main thread.
     */
    suspend fun dataAsync() {
        memberShip.postApiResult(MemberShipError::of) { myLannoZaMemberShipService.memberShipDataAsync() }
        // The load is reported complete on the main thread after its result has been delivered.
        CoroutineScope(Dispatchers.Main).launch { memberShip.value = Resource.complete() }
    }

    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { myLannoZaMemberShipService.getAPICAccessToken() }
}
