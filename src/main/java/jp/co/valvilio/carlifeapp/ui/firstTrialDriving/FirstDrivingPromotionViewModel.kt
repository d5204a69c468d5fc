package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.source.FirstTrialDrivingRepository
import androidx.lifecycle.ViewModel
import lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util3.SingleEventLiveData
import logging.ErrorLogger

/**
 * Loading starts as true and stays true until the screen changes it. Success never clears it here.
 */
class FirstDrivingPromotionViewModel(
    private val repository: FirstTrialDrivingRepository
) : ViewModel() {

    val loadingLiveData = MutableLiveData(true)
    val closedLiveData = MutableLiveData(false)

    private val configMediator = MediatorLiveData<Any?>()

    /**
     * Fires once per error so that a configuration change does not replay the navigation.
     */
    val navigationEvent = SingleEventLiveData<Unit?>()

    val configData: LiveData<Any?>
        get() = configMediator

    init {
        val liveData = repository.getFirstTrialDrivingConfig()
        configMediator.addSource(liveData) { resource ->
            runCatching {
                // Success publishes the config and loading sets the flag again. Error only emits
                // the navigation event and leaves the published config unchanged.
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        configMediator.o(resource.data)
                    }
                    Resource.Status.LOADING -> {
                        loadingLiveData.setValue(true)
                    }
                    Resource.Status.ERROR -> {
                        // The event is posted from the main dispatcher, so observers receive it on
                        // the UI thread.
                        viewModelScope.launch(CoroutineDispatchers.main()) {
                            navigationEvent.call()
                        }
                    }
                    else -> Unit
                }
            }.onFailure { throwable ->
                ErrorLogger.logError(throwable)
            }
        }
    }

    fun loadData() {
        repository.dataAsync()
    }
}
