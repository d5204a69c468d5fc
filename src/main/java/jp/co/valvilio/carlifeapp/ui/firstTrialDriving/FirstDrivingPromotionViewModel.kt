/*
 * Turns the repository's first-trial-driving resource stream into screen state. Success publishes
 * the config through configData, loading sets the loading flag, and an error clears
 * navigationEvent. loadData triggers the fetch, and the result comes back through the mediator
 * subscription made in init. Exceptions raised while handling an update are logged rather than
 * propagated.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firstTrialDriving.FirstTrialDrivingConfig
import jp.co.valvilio.carlifeapp.data.source.FirstTrialDrivingRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util3.SingleEventLiveData
import logging.ErrorLogger

class FirstDrivingPromotionViewModel(
    private val repository: FirstTrialDrivingRepository
) : ViewModel() {

    /**
     * Starts true so the screen shows as loading before the first resource arrives.
     */
    val loading = MutableLiveData(true)
    val campaignImageReady = MutableLiveData(false)

    private val configMediator = MediatorLiveData<FirstTrialDrivingConfig?>()

    val navigationEvent = SingleEventLiveData<Unit?>()

    val configData: LiveData<FirstTrialDrivingConfig?>
        get() = configMediator

    /**
     * The source is registered once for the ViewModel's lifetime, so calling loadData repeatedly
     * feeds this same observer.
     */
    init {
        val liveData = repository.firstTrialDrivingConfig
        configMediator.addSource(liveData) { resource ->
            runCatching {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        configMediator.value = resource.data
                    }
                    Resource.Status.LOADING -> {
                        loading.setValue(true)
                    }
                    Resource.Status.ERROR -> {
                        // The clear is dispatched on Main rather than done inline, so it runs
                        // after this observer callback returns.
                        viewModelScope.launch(Dispatchers.Main) {
                            navigationEvent.clearValue()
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
