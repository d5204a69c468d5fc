/*
 * Holds the first-trial driving config for a bottom sheet, mirroring the repository's
 * Resource-wrapped LiveData. The init block seeds the mediator with the repository's current data,
 * then registers the repository LiveData as a source so that each later emission replaces the
 * value. Only a SUCCESS status passes data through. Any other status sets the value to null, so
 * consumers see null both while loading and on failure.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firstTrialDriving.FirstTrialDrivingConfig
import jp.co.valvilio.carlifeapp.data.source.FirstTrialDrivingRepository

@HiltViewModel
class FirstTrialVallaNexCompletionPointBottomSheetDialogViewModel @Inject constructor(
    private val firstTrialDrivingRepository: FirstTrialDrivingRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) : ViewModel() {

    /**
     * Typed as MediatorLiveData so that init can add the repository as a source. config exposes
     * this same object read-only, which is why both casts in init succeed.
     */
    private val mutableConfig = MediatorLiveData<FirstTrialDrivingConfig?>()
    private val config: LiveData<FirstTrialDrivingConfig?> get() = mutableConfig

    init {
        // Start with the repository's current value, then follow its updates
        (config as MutableLiveData<FirstTrialDrivingConfig?>).value =
            firstTrialDrivingRepository.firstTrialDrivingConfig.value?.data

        (config as MediatorLiveData<FirstTrialDrivingConfig?>).addSource(firstTrialDrivingRepository.firstTrialDrivingConfig) {
            // For example, a non-SUCCESS emission arriving after a SUCCESS replaces the earlier
            // config with null rather than keeping it.
            when (it.status) {
                Resource.Status.SUCCESS -> mutableConfig.value = it.data
                else -> mutableConfig.value = null
            }
        }
    }
}
