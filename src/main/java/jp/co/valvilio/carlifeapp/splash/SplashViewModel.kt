/*
 * Exposes the first-trial-driving configuration from the repository as LiveData for the splash
 * screen. The init block subscribes a MediatorLiveData to the repository's resource stream, and
 * loadData only asks the repository to fetch, so results arrive through that subscription. Only
 * SUCCESS updates the value, and any exception raised while handling an update is logged instead
 * of thrown.
 */
package jp.co.valvilio.carlifeapp.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firstTrialDriving.FirstTrialDrivingConfig
import jp.co.valvilio.carlifeapp.data.source.FirstTrialDrivingRepository
import androidx.lifecycle.ViewModel
import logging.ErrorLogger

class SplashViewModel(
    val moshi: Moshi,
    private val repository: FirstTrialDrivingRepository,
) : ViewModel() {

    private val configMediator = MediatorLiveData<FirstTrialDrivingConfig?>()

    val configData: LiveData<FirstTrialDrivingConfig?>
        get() = configMediator

    init {
        val liveData = repository.firstTrialDrivingConfig
        // LOADING and ERROR fall into else, so observers keep the last published config or null.
        configMediator.addSource(liveData) { resource ->
            runCatching {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        configMediator.value = resource.data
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
