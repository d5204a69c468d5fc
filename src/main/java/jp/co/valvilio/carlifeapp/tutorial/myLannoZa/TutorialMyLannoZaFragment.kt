/*
 * Shows the final tutorial page and turns its two view-model events into side effects. Each event
 * logs the tap to two analytics calls, saves "3.2.6" as the shown tutorial version and tracks
 * tutorial completion. The "not now" event then closes the activity, while the "register" event
 * opens the sign-up form in a custom tab. onResume closes the page whenever the version check
 * fails.
 */
package jp.co.valvilio.carlifeapp.tutorial.myLannoZa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TutorialMyLannoZaBinding
import app.deeplink.finishWithTransition
import app.deeplink.openUrlInCustomTab
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import logging.ErrorLogger
import app.util2.isMyLannoZaVersionCurrent

/**
 * MyCarWariチュートリアル最後のページ
 */
@AndroidEntryPoint
class TutorialMyLannoZaFragment: Hilt_TutorialMyLannoZaFragment() {
    private val viewModel: TutorialMyLannoZaViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TutorialMyLannoZaBinding.inflate(inflater, container, false)
        // Gives the layout the view model, whose two events the observers below listen to.
        binding.setViewModel(viewModel)

        // 後で登録事件
        viewModel.notNowEvent.observe(viewLifecycleOwner) {
            viewModel.logTapEvent(ActionEventValues.TUTORIAL_NOT_NOW)
            viewModel.logRatEvent(ActionEventValues.TUTORIAL_NOT_NOW)

            // 表示済みのチュートリアルバージョンを保存する
            GalderaSharedPreferences.TUTORIAL_MY_CAR_WARI_VERSION.putAsString(requireContext(), "3.2.6")

            // The cast throws if the host is not an AppCompatActivity; that failure is logged, and
            // completion tracking below still runs.
            runCatching {
                (activity as AppCompatActivity).finishWithTransition()
            }.onFailure { throwable ->
                ErrorLogger.instance.log(throwable)
            }

            AdjustEvents.TUTORIAL_COMPLETED.trackEvent()
        }

        // 会員登録事件
        viewModel.registerEvent.observe(viewLifecycleOwner) {
            viewModel.logTapEvent(ActionEventValues.TUTORIAL_REGISTER_MY_CAR_WARI)
            viewModel.logRatEvent(ActionEventValues.TUTORIAL_REGISTER_MY_CAR_WARI)

            // 表示済みのチュートリアルバージョンを保存する
            GalderaSharedPreferences.TUTORIAL_MY_CAR_WARI_VERSION.putAsString(requireContext(), "3.2.6")

            // MyCarWari会員登録画面に遷移する
            requireContext().openUrlInCustomTab("https://registration.example/car/form/?scid=wi_car_app_tutorial")

            AdjustEvents.TUTORIAL_COMPLETED.trackEvent()
        }
        return binding.root
    }

    /**
     * Runs on every return to this page, for example after the custom tab opened by the register
     * path is closed.
     */
    override fun onResume() {
        super.onResume()
        // onResume()時にバージョンチェックを行う
        if (!requireContext().isMyLannoZaVersionCurrent()) {
            runCatching {
                (activity as AppCompatActivity).finishWithTransition()
            }.onFailure { throwable ->
                ErrorLogger.instance.log(throwable)
            }
        }
    }
}
