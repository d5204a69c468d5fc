/*
 * Chains two syncs before loading driving-end data. syncSession runs first. On its success,
 * syncAccessToken runs with the host activity. On that success, loadDrivingEndData is launched in
 * the fragment's lifecycle scope. Every failure path shows the UNEXPECTED_ERROR driving-end error
 * dialog through the fragment: a failed session sync, a failed token sync, or a throw while
 * starting the token sync.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.lifecycleScope
import app.util3.syncAccessToken
import app.util3.syncSession
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndError
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import kotlinx.coroutines.launch

internal class SessionStartCoroutine(
    private val fragment: HomeFragment
) {

    fun invoke() {

        // requireContext throws when the fragment is not attached, so invoke must run while the
        // fragment is attached.
        val context = fragment.requireContext()
        syncSession(
            context,
            object : IDSDKDataSource.SessionResultCallBack {

                override fun loginSessionDataSyncSuccess() {

                    // fragment.activity may be null or of another type; the cast then throws, and
                    // the catch turns that into the error dialog.
                    try {

                        syncAccessToken(
                            fragment.activity as GaldeRaActivity,
                            object : IDSDKDataSource.AccessTokenSessionResultCallBack {

                                override fun accessTokenSessionDataSyncFailed() {
                                    // with(fragment) puts the fragment in scope so its
                                    // showErrorDialog extension on DrivingEndError can be called.
                                    with(fragment) { DrivingEndError.UNEXPECTED_ERROR.showErrorDialog() }
                                }

                                override fun accessTokenSessionDataSyncSuccess() {

                                    // lifecycleScope cancels this load if the fragment's lifecycle
                                    // is destroyed first.
                                    fragment.lifecycleScope.launch {

                                        fragment.viewModel.loadDrivingEndData()

                                    }
                                }
                            }
                        )

                    } catch (throwable: Throwable) {

                        with(fragment) { DrivingEndError.UNEXPECTED_ERROR.showErrorDialog() }

                    }
                }

                override fun loginSessionDataSyncFailed(
                    exception: Exception
                ) {

                    with(fragment) { DrivingEndError.UNEXPECTED_ERROR.showErrorDialog() }

                }
            }
        )
    }
}
