/*
 * Shows the help menu screen and turns the view model's page events into Activity launches. The
 * layout is inflated in onCreateView, and onViewCreated then records a first-open marker, observes
 * pageEvents and binds the view model. Each page maps to an Intent for its page class, and the FAQ
 * web page also gets a URL extra and its own view events. Any failure while building an Intent is
 * logged and leaves it null, so nothing is started.
 */
package jp.co.valvilio.carlifeapp.help

import app.databinding.HelpMenuBindingBase
import app.util2.isFirstMenuHelpCurrent
import app.util2.isFirstShakenTabCurrent
import logging.ErrorLogger
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag

class HelpMenuFragment : RakutenCarNavigationFragment() {

    /**
     * Scoped to this fragment by viewModels(). Its pageEvents drive navigation, and it is also
     * handed to the layout binding.
     */
    private val viewModel: HelpMenuViewModel by viewModels()

    /**
     * Assigned in onCreateView, so reading it before that point throws.
     */
    private lateinit var binding: HelpMenuBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HelpMenuBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the top-page view is logged each time the
        // screen returns to the foreground. The same pair goes to both loggers.
        rakutenCarNavigationFragmentViewModel.logViewEvent(
            ContentGroupViewEventValues.GUIDE,
            ViewEventValues.GUIDE_TOP
        )
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            ContentGroupViewEventValues.GUIDE,
            ViewEventValues.GUIDE_TOP
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 條件成立時記錄 HelpMenu 已開啟的版本
        runCatching {
            // Both the check and the write sit inside runCatching, so a failure is only logged and
            // the observer below is still registered.
            if (requireContext().isFirstMenuHelpCurrent()) {
                GalderaSharedPreferences.FIRST_MENU_HELP_VERSION.putAsString(requireContext(), "3.6.0")
            }
        }.onFailure {
            ErrorLogger.logError(it)
        }

        // Tied to viewLifecycleOwner, so events stop being delivered once the view is destroyed.
        viewModel.pageEvents.observe(viewLifecycleOwner) { page ->
            var intent: Intent? = null
            when (page) {
                Page.SHAKEN_GUIDE -> {
                    runCatching {
                        // 條件成立時記錄車檢ショートカット已點擊的版本
                        if (requireContext().isFirstShakenTabCurrent()) {
                            GalderaSharedPreferences.FIRST_SHAKEN_TAB_VERSION.putAsString(requireContext(), "3.6.0")
                        }
                        // Built after the preference write in the same block, so a failed write
                        // also cancels navigation.
                        intent = Intent(requireContext(), page.page)
                    }.onFailure {
                        ErrorLogger.logError(it)
                    }
                }

                Page.WEB_VIEW_GUIDE -> {
                    // Logged before the Intent is built, so the FAQ view is recorded even if
                    // building the Intent fails.
                    rakutenCarNavigationFragmentViewModel.logViewEvent(
                        ContentGroupViewEventValues.GUIDE,
                        ViewEventValues.GUIDE_FAQ
                    )
                    rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
                        ContentGroupViewEventValues.GUIDE,
                        ViewEventValues.GUIDE_FAQ
                    )

                    runCatching {
                        intent = Intent(requireContext(), page.page).apply {
                            putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), "https://help.example/app/help/?scid=wi_cra_help")
                        }
                    }.onFailure {
                        ErrorLogger.logError(it)
                    }
                }

                else -> {
                    runCatching {
                        intent = Intent(requireContext(), page!!.page)
                    }.onFailure {
                        ErrorLogger.logError(it)
                    }
                }
            }
            // Starts the Activity only when one of the branches above built an Intent without
            // throwing.
            intent?.let { startActivity(it) }
        }

        binding.setViewModel(viewModel)
    }
}
