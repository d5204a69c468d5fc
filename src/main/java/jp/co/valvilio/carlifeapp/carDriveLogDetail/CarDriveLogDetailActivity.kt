/*
 * Hosts the drive-log detail fragment and reacts to the login and session-sync callbacks of its
 * base class. onCreate reads the route id, target month and open source from the intent. It adds
 * the fragment only on a fresh start. The open source then decides whether an offline sync failure
 * retries login or closes the screen. Success callbacks reach into the first fragment's view model
 * to reset the login status or clear a pending POST_LOG event.
 */
package jp.co.valvilio.carlifeapp.carDriveLogDetail

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.util3.login
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.databinding.DrawerHostBinding
import app.deeplink.loadDrivingStatusDataList
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GalderaLoginIndicatorStatus
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.DriveLogDetailPageOpenSource
import jp.co.valvilio.carlifeapp.data.LoginStatus
import androidx.lifecycle.lifecycleScope
import logging.ErrorLogger

class CarDriveLogDetailActivity : CarDriveLogDetailActivityBase() {
	/**
	 * Stays OTHER until onCreate reads the intent extra.
	 */
	private var openSource: DriveLogDetailPageOpenSource =
		DriveLogDetailPageOpenSource.OTHER

	/**
	 * This checks only the fragment at index 0, so a detail fragment at any other position is not
	 * found.
	 */
	private fun hasDetailFragment(): Boolean {
		return supportFragmentManager.fragments.size > 0 && supportFragmentManager.fragments[0] is CarDriveLogDetailFragment
	}

	override fun loginFailed(exception: Exception) {
		super.loginFailed(exception)
		finish()
	}

	override fun loginSessionDataSyncFailed(exception: Exception) {
		// On an offline error, a user who opened the page from the log list is sent through login
		// again and anyone else gets the screen closed. Every other error runs the base handling,
		// turns the drive login indicator on and retries login.
		when (IDSDKErrorCodes.fromException(exception)) {
			IDSDKErrorCodes.OFFLINE_ERROR -> {
				when (openSource) {
					DriveLogDetailPageOpenSource.OPENED_BY_USER_FROM_LOG_LIST -> login(
						this,
						this
					)
					else -> finish()
				}
			}
			else -> {
				super.loginSessionDataSyncFailed(exception)
				galdeRaViewModel.loginIndicatorStatus = GalderaLoginIndicatorStatus.DRIVE_INDICATOR_ON
				login(this, this)
			}
		}
	}

	override fun loginSessionDataSyncSuccess() {
		super.loginSessionDataSyncSuccess()
		// Clears a pending POST_LOG event once the session data has synced.
		lifecycleScope.launch(Dispatchers.Main) {
			if (hasDetailFragment()) {
				val detailFragment =
					supportFragmentManager.fragments[0] as CarDriveLogDetailFragment
				detailFragment.viewModel.apply {
					if (eventLiveData.value == CarDriveLogDetailEvents.POST_LOG) {
						eventLiveData.value = CarDriveLogDetailEvents.NOTHING
						navigationSignal.clearValue()
					}
				}
			}
		}
	}

	override fun loginSuccess() {
		super.loginSuccess()
		try {
			val detailFragment =
				supportFragmentManager.fragments.firstOrNull {
					it is CarDriveLogDetailFragment
				} as CarDriveLogDetailFragment
			detailFragment.viewModel.loginStatus = LoginStatus.NOTHING
			loadDrivingStatusDataList()
		} catch (exception: Throwable) {
			ErrorLogger.log(exception)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val routeId = intent.getStringExtra("DRIVING_LOG_ROUTE_ID")
		val targetMonth = intent.getStringExtra("DRIVING_LOG_TARGET_MONTH")
		// A missing extra falls back to OTHER's code, so openSource is OTHER.
		openSource = DriveLogDetailPageOpenSource.of(
			intent.getIntExtra("DRIVING_LOG_DETAIL_OPEN_SOURCE", DriveLogDetailPageOpenSource.OTHER.code)
		)
		val binding = DataBindingUtil.setContentView<DrawerHostBinding>(
			this,
			R.layout.car_drive_log_detail_activity
		)
		binding.iconImage.setOnClickListener(::onCloseButtonClicked)

		// On recreation the restored fragment is kept, not replaced. A missing route id or month
		// is passed on as an empty string.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction().replace(
				R.id.fragment_container,
				CarDriveLogDetailFragment.newInstance(
					routeId ?: "",
					targetMonth ?: ""
				)
			).commit()
		}
	}

	private fun onCloseButtonClicked(view: View) {
		finish()
	}

	override fun onResume() {
		super.onResume()
		Pair(ContentGroupViewEventValues.DRIVE, ViewEventValues.DRIVE_LOG_DETAIL).apply {
			galdeRaViewModel.logContentGroupView(first, second)
			galdeRaViewModel.trackContentGroupView(first, second)
		}
	}
}
