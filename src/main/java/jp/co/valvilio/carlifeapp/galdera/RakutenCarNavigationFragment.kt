/*
 * Base fragment that runs an ID SDK login and session sync, then reacts to the results through the
 * four data-source callback interfaces it implements. A login starts in toLoginForm. The result
 * comes back through onNewIntent, which stores a new session in AuthTokenManager and then calls
 * loginSuccess or loginFailed. On each onResume, unless the view model already confirms a login,
 * sessionDataAsync calls syncSession. A successful sync refreshes the view-model session data,
 * reports the subject claim to analytics and registers for push, while a failed sync unregisters
 * push. Error-code handling either finishes the host activity, hides the progress dialog or shows
 * a titled error dialog.
 */
package jp.co.valvilio.carlifeapp.galdera

import app.deeplink.showCommonDrivingDialog
import app.deeplink.showTitledDialog
import app.deeplink.toException
import app.driving.DrivingActivity
import app.idsdk.AuthIntents
import app.util3.login
import app.util3.syncSession
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import logging.ErrorLogger
import app.helper.PushRegistrationCallback
import app.helper.PushTokenHelper
import app.helper.fetchToken
import app.util3.AuthTokenManager
import app.util3.PushManager
import analytics.core.AnalyticsClient
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.claims.IdTokenClaim

open class RakutenCarNavigationFragment : Hilt_RakutenCarNavigationFragment(), IDSDKDataSource.LoginResultCallBack, IDSDKDataSource.SessionResultCallBack, IDSDKDataSource.AccessTokenSessionResultCallBack, IDSDKDataSource.GetExchangeTokenResultCallBack {

    /**
     * The viewModels() delegate scopes this view model to the fragment, so loggedInStatus outlives
     * configuration changes but not the fragment itself.
     */
    val rakutenCarNavigationFragmentViewModel: RakutenCarNavigationFragmentViewModel by viewModels()

    fun toLoginForm() {
        // The host activity must be a DrivingActivity; any other host makes the cast throw, and
        // that exception is only logged.
        runCatching {
            login(requireActivity() as DrivingActivity, this)
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    override fun loginSuccess() {
    }

    override fun loginFailed(exception: Exception) {
        ErrorLogger.logError(exception)
    }

    // Handles the login result delivered back through the intent.
    open fun onNewIntent(intent: Intent) {
        lifecycleScope.launch {
            val loginError = AuthIntents.getException(intent)
            // An error result does not end the coroutine: it is logged and reported, and the code
            // then still checks the same intent for an authorization response.
            if (loginError != null) {
                ErrorLogger.logMessage("login failed: $loginError")
                rakutenCarNavigationFragmentViewModel.loggedInStatus = RakutenCarLoggedInStatus.NOTHING
                loginFailed(loginError)
            }

            // An intent that carries neither an error nor an authorization response changes
            // nothing.
            val loginRequest = AuthIntents.getAuthorizationResponse(intent) ?: return@launch

            runCatching {
                // The status is reset before createSession runs, so it stays NOTHING even when
                // session creation throws.
                rakutenCarNavigationFragmentViewModel.loggedInStatus = RakutenCarLoggedInStatus.NOTHING
                // The new session replaces whatever AuthTokenManager held, and loginSuccess is
                // reached only if both createSession and setSession return without throwing.
                val session = AuthTokenManager.instance.getAuthClient().createSession(loginRequest)
                AuthTokenManager.instance.setSession(session)

                loginSuccess()
            }.onFailure {
                ErrorLogger.logError(it)
                loginFailed(it.toException())
            }
        }
    }

    override fun loginSessionDataSyncSuccess() {
        // This runs on Main within lifecycleScope, so it is cancelled with the fragment's
        // lifecycle, and the analytics and push steps below do not wait for it.
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                rakutenCarNavigationFragmentViewModel.fetchSessionData()
            }.onFailure {
                ErrorLogger.logError(it)
            }
        }

        runCatching {
            // Without a current session or id token, the analytics login is skipped silently.
            val idToken = AuthTokenManager.currentSession()?.idToken ?: return@runCatching
            val userId = idToken.claims[IdTokenClaim.SUBJECT.toString()]
            // The subject claim is only used when it is a String; any other type or a missing
            // claim skips the analytics login.
            if (userId is String) {
                AnalyticsClient.instance()?.onLogin(userId)
            }
        }.onFailure {
            ErrorLogger.logError(it)
        }

        // Each successful sync fetches the push token again and registers the device with it.
        PushManager.fetchToken(object : PushRegistrationCallback {
            override fun onSuccess() {
                runCatching {
                    PushTokenHelper.register(requireContext())
                }.onFailure {
                    ErrorLogger.logError(it)
                }
            }

            override fun onFailure(exception: Exception) {
                ErrorLogger.logError(exception)
            }
        })
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        // On a failed sync a token is still fetched first; only a successful fetch leads to
        // unregistering, and a failed fetch is ignored.
        PushManager.fetchToken(object : PushRegistrationCallback {
            override fun onSuccess() {
                runCatching {
                    PushTokenHelper.unregister(requireContext())
                }.onFailure {
                    ErrorLogger.logError(it)
                }
            }

            override fun onFailure(exception: Exception) {
            }
        })
    }

    override fun accessTokenSessionDataSyncSuccess() {
    }

    override fun accessTokenSessionDataSyncFailed() {
    }

    override fun fetchExchangeTokenSuccess() {
    }

    override fun fetchExchangeTokenFailed() {
    }

    override fun onResume() {
        super.onResume()
        // A confirmed login skips the sync, so returning to the fragment does not repeat
        // syncSession.
        if (rakutenCarNavigationFragmentViewModel.loggedInStatus.isConfirmationLoggedIn()) {
            return
        }
        sessionDataAsync()
    }

    /**
     * The launched Job is returned so callers can join or cancel the sync, and the fragment passes
     * itself as the callback that receives the sync results.
     */
    fun sessionDataAsync(): Job = lifecycleScope.launch {
        runCatching {
            syncSession(requireContext(), this@RakutenCarNavigationFragment)
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * This extension is declared inside the fragment, so it is callable only with the fragment in
     * scope. The dialog text is the connection error message followed by the status's errorCode in
     * parentheses.
     */
    fun DrivingDiagnosisStatus.showErrorDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                val errorMessage = getString(R.string.connection_exception_message)
                requireActivity().supportFragmentManager.showCommonDrivingDialog(
                    "$errorMessage(${this@showErrorDialog.errorCode})",
                    this@showErrorDialog.messageResource
                )
            }.onFailure {
                ErrorLogger.logError(it)
            }
        }
    }

    fun showIDSDKErrorDialogIfNeeded(idSDKErrorCodes: IDSDKErrorCodes) {
        // User cancellation and invalid parameters finish the activity without a dialog. A missing
        // browser only hides the progress dialog. Every other code shows a titled dialog whose
        // button callback also finishes the activity.
        when (idSDKErrorCodes) {
            IDSDKErrorCodes.USER_CANCELLED_ERROR,
            IDSDKErrorCodes.INVALID_PARAMETER_ERROR -> {
                idSDKErrorProcess()
            }

            IDSDKErrorCodes.BROWSER_NOT_FOUND_ERROR -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    ProgressDialogController.hideProgress()
                }
            }

            else -> {
                showIdSdkErrorDialog(idSDKErrorCodes)
            }
        }
    }

    private fun showIdSdkErrorDialog(errorCode: IDSDKErrorCodes) {
        runCatching {
            // The title is the error title string followed by the code in parentheses, and the
            // body is the code's message.
            val errorMessage = getString(R.string.dialog_error_title)
            (requireActivity() as AppCompatActivity).showTitledDialog(
                "$errorMessage(${errorCode.code})",
                errorCode.message,
            ) { _, _ -> idSDKErrorProcess() }
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * Subclasses can override this default of finishing the host activity. If the fragment is
     * detached, requireActivity throws, and that exception is only logged.
     */
    open fun idSDKErrorProcess() {
        runCatching {
            requireActivity().finish()
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }
}
