/*
 * Loads the user's favorite shops, looks each one up by id in the gasoline, inspection or wash
 * shop repository that matches its type, and copies the found shop data into the favorite entry.
 * The list is then cleaned and sorted on a background coroutine and published through shopList and
 * hasFavorites on the main thread. Deletion and load failures are reported through the one-shot
 * events and viewEvent. favoriteShopRepository and gasolineShopRepository are lateinit, so they
 * must be assigned before loadFavoriteShops or deleteShop runs.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.launch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import app.util3.SingleEventLiveData
import kotlinx.coroutines.Job
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopRepository
import jp.co.valvilio.carlifeapp.data.source.GasolineShopRepository
import jp.co.valvilio.carlifeapp.data.source.InspectionShopRepository
import jp.co.valvilio.carlifeapp.data.source.WashShopRepository
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse

class FavoriteShopViewModel : ViewModel() {

    /**
     * Starts true and is set back to true at the start of every load; it becomes false only when a
     * load publishes a null or empty list.
     */
    val hasFavorites = ObservableBoolean(true)
    private val _shopList: MutableLiveData<ArrayList<FavoriteShop>?> = MutableLiveData(arrayListOf())
    val shopList: LiveData<ArrayList<FavoriteShop>?>
        get() = _shopList

    /**
     * Both repositories are assigned from outside; reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favoriteShopRepository: FavoriteShopRepository
    lateinit var gasolineShopRepository: GasolineShopRepository

    private var cancelable: Job? = null

    /**
     * Unlike the two lateinit repositories, these are created with the ViewModel and need no
     * setup.
     */
    private val inspectionShopRepository = InspectionShopRepository()
    private val washShopRepository = WashShopRepository()

    /**
     * deleteShop sets this back to FAVORITE_LIST before each delete request.
     */
    var favoriteShopListApiStatus: FavoriteShopListApiStatus =
        FavoriteShopListApiStatus.FAVORITE_LIST

    private var shopIdToDelete: Int? = null
    val successEvent = SingleEventLiveData<Void>()
    val errorEvent = SingleEventLiveData<Void>()
    private val _viewEvent = MutableLiveData(FavoriteShopViewEvent.NOTHING)
    val viewEvent: LiveData<FavoriteShopViewEvent>
        get() = _viewEvent
    /**
     * Shops from each load are appended and never cleared here; after each load, distinct removes
     * entries that are equal to earlier ones.
     */
    var gasolineShops = mutableListOf<GasolineShop>()
    var inspectionShops = mutableListOf<InspectionShop>()
    var washShops = mutableListOf<WashShop>()

    /**
     * Because LiveData hands its latest value to new observers, setting NOTHING after an event is
     * handled keeps that event from being delivered again.
     */
    fun resetViewEvent() {
        _viewEvent.setValue(FavoriteShopViewEvent.NOTHING)
    }

    fun deleteShop() {
        favoriteShopListApiStatus = FavoriteShopListApiStatus.FAVORITE_LIST
        favoriteShopRepository.deleteFavoriteShop(
            shopIdToDelete,
            object : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
                override fun onUpdated(response: FavoriteApiResponse) {
                    // status 0 means success; any other status or no response is an error
                    if (response?.status != 0) {
                        errorEvent.clearValue()
                    } else {
                        successEvent.clearValue()
                    }
                }
                // Hides the progress dialog, logs the error, then posts ERROR_DIALOG from a Main
                // coroutine, since LiveData.setValue must run on the main thread.
                override fun onUpdatedFailed(throwable: Throwable) {
                    runCatching {
                        this@FavoriteShopViewModel.viewModelScope.launch(Dispatchers.Main) {
                            ProgressDialogController.hideProgress()
                        }
                    }.onFailure { ErrorLogger.log(it) }
                    ErrorLogger.log(throwable)
                    CoroutineScope(Dispatchers.Main).launch {
                        _viewEvent.setValue(FavoriteShopViewEvent.ERROR_DIALOG)
                    }
                }
            },
        )
        // The id has already been passed to the request, so clearing it here does not affect the
        // call in flight.
        shopIdToDelete = null
    }

    fun goBack() {
        // Cancels any job held in cancelable before the view is told to leave the page.
        cancelable?.cancel()
        _viewEvent.setValue(FavoriteShopViewEvent.GO_BACK_PAGE)
    }

    /**
     * Shows a cancelable progress dialog, then asks favoriteShopRepository for the list; the
     * dialog is hidden after a result is published or after a failure.
     */
    fun loadFavoriteShops() {
        runCatching {
            this@FavoriteShopViewModel.viewModelScope.launch(Dispatchers.Main) {
                ProgressDialogController.showProgressCancelable()
            }
        }.onFailure { ErrorLogger.log(it) }

        hasFavorites.set(true)
        favoriteShopRepository.getFavoriteShopList(
            object : FavoriteShopDataSource.GetFavoriteShopDataCallBack {
                override fun onFavoriteShopLoaded(list: ObservableArrayList<FavoriteShop>) {
                    // Splits the favorites by service type into id strings; for example, entries
                    // (SS, 3) and (WASH, 7) give ssIdList ["3"], washIdList ["7"] and an empty
                    // inspectionIdList.
                    val ssIdList = list?.filter {
                        ApiServiceType.of(it.type) == ApiServiceType.SS
                    }?.map { it.id.toString() }
                    val inspectionIdList = list?.filter {
                        ApiServiceType.of(it.type) == ApiServiceType.INSPECTION
                    }?.map { it.id.toString() }
                    val washIdList = list?.filter {
                        ApiServiceType.of(it.type) == ApiServiceType.WASH
                    }?.map { it.id.toString() }

                    // Each Deferred yields a snapshot together with its service type, and that
                    // type later decides which class the snapshot is mapped to.
                    val favoriteList = emptyList<Deferred<Pair<DocumentSnapshot?, ApiServiceType?>>>().toMutableList()

                    ssIdList?.let { favoriteList.addAll(gasolineShopRepository.getShopsByIds(it)) }
                    inspectionIdList?.let {
                        favoriteList.addAll(
                            inspectionShopRepository.getShopsByIds(
                                inspectionIdList,
                            ),
                        )
                    }
                    washIdList?.let {
                        favoriteList.addAll(
                            washShopRepository.getShopsByIds(
                                washIdList,
                            ),
                        )
                    }

                    // awaitAll suspends until every lookup has finished and returns the results in
                    // the order they were added.
                    CoroutineScope(Dispatchers.Default).launch {
                        // run background task
                        favoriteList.awaitAll().forEach { (task, serviceType) ->
                            when (serviceType) {
                                // Snapshots whose service type is null or not one of these three
                                // fall into the empty else branch and are skipped.
                                ApiServiceType.SS -> {
                                    kotlin.runCatching {
                                        // If mapping throws, runCatching logs the error and this
                                        // snapshot is skipped, so one bad document does not stop
                                        // the others.
                                        task?.toObject(GasolineShop::class.java)
                                    }.onSuccess { shop ->
                                        shop?.let { gasolineShops.add(it) }

                                        // Finds the first favorite of the same type whose id
                                        // equals the shop id, e.g. favorite SS 3 matches
                                        // GasolineShop 3, and fills it with loadDataFrom.
                                        list?.filter {
                                            ApiServiceType.of(it.type) == ApiServiceType.SS
                                        }?.firstOrNull {
                                            it.id == shop?.id
                                        }?.loadDataFrom(shop)
                                    }.onFailure {
                                        ErrorLogger.log(it)
                                    }
                                }
                                ApiServiceType.INSPECTION -> {
                                    kotlin.runCatching {
                                        task?.toObject(InspectionShop::class.java)
                                    }.onSuccess { shop ->
                                        shop?.let { inspectionShops.add(it) }
                                        list?.filter {
                                            ApiServiceType.of(it.type) == ApiServiceType.INSPECTION
                                        }?.firstOrNull {
                                            it.id == shop?.id
                                        }?.loadDataFrom(shop)
                                    }.onFailure {
                                        ErrorLogger.log(it)
                                    }
                                }
                                ApiServiceType.WASH -> {
                                    kotlin.runCatching {
                                        task?.toObject(WashShop::class.java)
                                    }.onSuccess { shop ->
                                        shop?.let { washShops.add(it) }
                                        list?.filter {
                                            ApiServiceType.of(it.type) == ApiServiceType.WASH
                                        }?.firstOrNull {
                                            it.id == shop?.id
                                        }?.loadDataFrom(shop)
                                    }.onFailure {
                                        ErrorLogger.log(it)
                                    }
                                }
                                else -> {}
                            }
                        }

                        // Reassigns each list with its distinct entries, comparing them by equals,
                        // so shops added by repeated loads collapse into one entry.
                        gasolineShops = gasolineShops.distinct().toMutableList()
                        inspectionShops = inspectionShops.distinct().toMutableList()
                        washShops = washShops.distinct().toMutableList()

                        // Favorites that isInvalid reports are removed, then the rest are sorted
                        // newest first: compareValues(item2, item1) reverses the order, so
                        // createDates 1 and 5 end up as 5 then 1, and a null createDate, ranked
                        // lowest by compareValues, goes last.
                        list?.removeAll { it.isInvalid() }
                        list?.let {
                            if (it.size > 1) {
                                it.sortWith { item1: FavoriteShop, item2: FavoriteShop ->
                                    compareValues(item2.createDate, item1.createDate)
                                }
                            }
                        }

                        // The list is sorted and filtered on the Dispatchers.Default coroutine, then
                        // published and the progress hidden on Dispatchers.Main, which is the dispatcher
                        // every view-facing update in this class uses.
                        CoroutineScope(Dispatchers.Main).launch {
                            // Publishes the same list instance the callback received, now
                            // filtered, filled with shop data and sorted.
                            _shopList.setValue(list)
                            hasFavorites.set(list != null && list.size > 0)
                            kotlin.runCatching {
                                this@FavoriteShopViewModel.viewModelScope.launch(Dispatchers.Main) {
                                    ProgressDialogController.hideProgress()
                                }
                            }.onFailure { ErrorLogger.log(it) }
                        }
                    }
                }
                // Same recovery as a failed delete: hide the progress dialog, log the error and
                // ask the view to show ERROR_DIALOG.
                override fun onFavoriteShopLoadedFailed(throwable: Throwable) {
                    runCatching {
                        this@FavoriteShopViewModel.viewModelScope.launch(Dispatchers.Main) {
                            ProgressDialogController.hideProgress()
                        }
                    }.onFailure { ErrorLogger.log(it) }
                    ErrorLogger.log(throwable)

                    CoroutineScope(Dispatchers.Main).launch {
                        _viewEvent.setValue(FavoriteShopViewEvent.ERROR_DIALOG)
                    }
                }
            },
        )
    }
}
