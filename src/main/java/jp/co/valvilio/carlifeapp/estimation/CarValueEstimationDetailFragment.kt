/*
 * Shows the result of a car value estimation. On each resume it copies saved estimation codes and
 * labels from shared preferences into the view model, asks the view model to submit, and fills
 * titleText with an inspection price chosen by makerName. A SUBMIT_ESTIMATION_DATA event makes the
 * fragment call the repository with itself as the callback; the XML reply becomes either a
 * formatted price range or the no-result string in bodyText, with an error dialog on failure. A
 * property-changed callback, stored on the view model, restyles text views when bodyText or
 * titleText change; it is added in onCreateView and must be removed in onDestroyView.
 */
package jp.co.valvilio.carlifeapp.estimation

import app.deeplink.openUrlInCustomTab
import app.deeplink.showDialog
import app.util2.ViewBindingAdapters.loadImageWithPlaceholder
import app.util2.isFirstMenuCarEstimationCurrent
import androidx.databinding.DataBindingUtil
import logging.ErrorLogger
import app.databinding.ActivityCarValueEstimationDetailBinding
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.ValueEstimationRequest
import jp.co.valvilio.carlifeapp.data.source.CarValueEstimationDataSource
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.TextNode
import org.jsoup.parser.Parser

/**
 * Implements the appraisal callback so the repository hands results back through
 * onResponseReceived or onNoResponseReceived on this instance.
 */
@AndroidEntryPoint
class CarValueEstimationDetailFragment : Hilt_CarValueEstimationDetailFragment(), CarValueEstimationDataSource.PostAppraisalDataCallBack {

    companion object {
        fun createInstance() = CarValueEstimationDetailFragment()
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCarValueEstimationDetailBinding
    val viewModel: CarValueEstimationDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_car_value_estimation_detail, container, false)

        // Store the car estimation menu version
        try {
            // The stored value is written only when the check returns true; any failure is logged
            // so view creation still continues.
            if (requireContext().isFirstMenuCarEstimationCurrent()) {
                GalderaSharedPreferences.FIRST_MENU_CAR_ESTIMATION_VERSION.putAsString(
                    requireContext(),
                    "3.6.0"
                )
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        viewModel.apply {
            // Kept on the view model rather than in a local so onDestroyView can remove exactly
            // the same instance it added here.
            callback =
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        var green: Int? = null
                        // Colors are resolved on every change; if resolving fails the value stays
                        // null and that color is simply not applied.
                        try {
                            green = ContextCompat.getColor(requireContext(), R.color.Rvr1)
                        } catch (e: Throwable) {
                            ErrorLogger.log(e)
                        }
                        var errorColor: Int? = null
                        try {
                            errorColor = ContextCompat.getColor(requireContext(), R.color.text_light_gray)
                        } catch (e: Throwable) {
                            ErrorLogger.log(e)
                        }

                        var textView: TextView? = null
                        // bodyText changes restyle binding.priceText and titleText changes restyle
                        // binding.bodyText; any other sender leaves textView null, so the launched
                        // block does nothing.
                        if (sender is ObservableField<*>) {
                            when (sender) {
                                bodyText -> {
                                    textView = binding.priceText
                                }
                                titleText -> {
                                    textView = binding.bodyText
                                }
                            }

                            // Posting to the main dispatcher keeps the view updates on the UI
                            // thread whichever thread called set on the field.
                            lifecycleScope.launch(Dispatchers.Main) {
                                // The no-result string gets the text_light_gray color at normal
                                // weight; any other value gets R.color.Rvr1 in bold. For example,
                                // onNoResponseReceived setting bodyText to the no-result string
                                // turns priceText gray and normal.
                                if (sender.get() == getString(R.string.car_life_value_estimation_no_result)) {
                                    errorColor?.let { textView?.setTextColor(it) }
                                    textView?.setTypeface(null, Typeface.NORMAL)
                                } else {
                                    green?.let { textView?.setTextColor(it) }
                                    textView?.setTypeface(null, Typeface.BOLD)
                                }
                            }
                        }
                    }
                }
        }

        viewModel.bodyText.addOnPropertyChangedCallback(viewModel.callback)
        viewModel.titleText.addOnPropertyChangedCallback(viewModel.callback)

        // Lets the layout's bindings follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Load car assessment banner
        if (RemoteConfigParams.CAR_ASSESSMENT_SELL_SECTION_LINK.value.isNotEmpty() && RemoteConfigParams.CAR_ASSESSMENT_SELL_SECTION_LINK.value.startsWith("https://")) {
            val imageView = this.binding.bannerImage
            val url = RemoteConfigParams.CAR_ASSESSMENT_SELL_SECTION_BANNER.value
            imageView.loadImageWithPlaceholder(url, null)
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.event.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                CarValueEstimationDetailViewEvent.OPEN_CAR_ESTIMATION_FORM -> {
                    try {
                        val intent = Intent(requireContext(), CarValueEstimationFormActivity::class.java)
                        startActivity(intent)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }
                // The request is built from the four fields that onResume fills from preferences,
                // and this fragment receives the reply.
                CarValueEstimationDetailViewEvent.SUBMIT_ESTIMATION_DATA -> {
                    viewModel.carValueEstimationRepository.apply {
                        postAppraisalData(
                            this@CarValueEstimationDetailFragment,
                            getString(R.string.car_life_value_estimation_login_id),
                            ValueEstimationRequest(viewModel.modelName, viewModel.gradeName, viewModel.mileage, viewModel.colorName)
                        )
                    }
                }
                CarValueEstimationDetailViewEvent.TO_EXTERNAL_ASSESSMENT_SITE -> {
                    val url = RemoteConfigParams.CAR_ASSESSMENT_SELL_SECTION_LINK.value
                    try {
                        // Tracking is wrapped on its own so a tracking failure still lets the link
                        // open below.
                        viewModel.trackRatEvent(ActionEvents.TAP_CAMPAIGN_MARKET_PRICE_CARSELL_BANNER, CustomParams.URL, url)
                        viewModel.trackFirebaseEvent(ActionEvents.TAP_CAMPAIGN_MARKET_PRICE_CARSELL_BANNER, CustomParams.URL, url)
                        viewModel.setCampaignProperty(FirebaseUserPropertyValues.CAR_VALUE_ESTIMATION.value)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }

                    try {
                        requireContext().openUrlInCustomTab(url)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }
                CarValueEstimationDetailViewEvent.TO_SHOP_SEARCH_SHAKEN_PAGE -> {

                    try {
                        viewModel.trackRatEvent(ActionEvents.TAP_CAMPAIGN_MARKET_PRICE_SHAKEN_BANNER, CustomParams.URL)
                        viewModel.trackFirebaseEvent(ActionEvents.TAP_CAMPAIGN_MARKET_PRICE_SHAKEN_BANNER, CustomParams.URL)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }

                    try {
                        val intent = Intent(requireContext(), ShopSearchActivity::class.java).apply {
                            // Tells the shop search screen to start with the inspection shop type.
                            putExtra("SHOP_SEARCH_TAG", ShopType.INSPECTION)
                        }
                        startActivity(intent)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }
                else -> return@Observer
            }
            // Reached only after one of the four handled events, since any other value returns
            // early; the handled event is then cleared through the view model.
            viewModel.resetEvent()
        })

        return binding.root
    }

    /**
     * Both prices are scaled by 1000 and grouped with commas; for "1200" and "1500" the result is
     * "1,200,000 〜 1,500,000" plus the yen suffix. If either is empty the result is empty, and a
     * non-numeric value throws NumberFormatException from toFloat.
     */
    private fun formatPriceRange(referencePriceFrom: String, referencePriceTo: String): String {
        val priceRange = if (referencePriceFrom != "" && referencePriceTo != "") {
            NumberFormat.getNumberInstance(Locale.US).format(referencePriceFrom.toFloat() * 1000) + " 〜 " +
                NumberFormat.getNumberInstance(Locale.US).format(referencePriceTo.toFloat() * 1000) +
                getString(R.string.yen_jp)
        } else {
            ""
        }

        return priceRange
    }

    /**
     * makerName selects one of four remote config prices; an unknown key, or an empty remote
     * value, falls back to the no-result string.
     */
    private fun updateInspectionPrice() {
        // If inspection price is unidentified, replace with unspecified string
        val inspectionPrice = when (viewModel.makerName) {
            "S" -> {
                RemoteConfigParams.AVERAGE_INSPECTION_PRICE_S.value
            }

            "K" -> {
                RemoteConfigParams.AVERAGE_INSPECTION_PRICE_K.value
            }

            "L" -> {
                RemoteConfigParams.AVERAGE_INSPECTION_PRICE_L.value
            }

            "M" -> {
                RemoteConfigParams.AVERAGE_INSPECTION_PRICE_M.value
            }

            else -> {
                getString(R.string.car_life_value_estimation_no_result)
            }
        }.ifEmpty { getString(R.string.car_life_value_estimation_no_result) }

        // Only a real price is formatted; for key "K" with a remote value of "54000" this yields
        // "54,000" plus the yen suffix. A value that is not an integer throws from toInt.
        val priceWithCurrency = if (inspectionPrice != getString(R.string.car_life_value_estimation_no_result)) {
            // Add thousands separators and the yen suffix
            NumberFormat.getNumberInstance(Locale.US).format(inspectionPrice.toInt()) + getString(R.string.yen_jp)
        } else {
            inspectionPrice
        }

        // Setting titleText fires the shared callback, which styles binding.bodyText accordingly.
        viewModel.titleText.set(priceWithCurrency)
    }

    /**
     * isStatusError picks the market-price message (used when no response arrived) over the
     * general one (used for an unusable response); the positive button calls retakeEstimation and
     * cancel only dismisses.
     */
    private fun showErrorDialog(isStatusError: Boolean) {
        // Show error dialog to suggest user to reenter estimation form
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                val builder = AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.car_life_car_value_estimation_api_error_title)
                    .setMessage(if (isStatusError) (R.string.car_life_car_value_estimation_api_error_message_market_price) else (R.string.car_life_car_value_estimation_api_error_message))
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.car_value_estimation_retake_estimation) { _, _ ->
                    viewModel.retakeEstimation()
                }
                builder.showDialog()
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * @param response Appraisal result XML
     */
    override fun onResponseReceived(response: String) {
        // Parsed with the XML parser and an empty base URI.
        val xml = Jsoup.parse(response, "", Parser.xmlParser())
        val rootElement = xml.select("root")
        // Each value is the text of the first child of the first matching element when that child
        // is a text node; a missing element or non-text child gives null.
        val statusCode = rootElement.select("statusCode")!!.map {
            (it.childNodes().firstOrNull() as? TextNode)?.text()
        }.firstOrNull()

        val referencePriceFrom = rootElement.select("referencePriceFrom").map {
            (it.childNodes().firstOrNull() as? TextNode)?.text()
        }.firstOrNull()
        val referencePriceTo = rootElement.select("referencePriceTo").map {
            (it.childNodes().firstOrNull() as? TextNode)?.text()
        }.firstOrNull()

        // Success needs status "1" and both prices present and not "0"; status "1" with
        // referencePriceFrom "0" still shows no-result and the general error dialog.
        if (statusCode == "1" && !referencePriceFrom.isNullOrEmpty() && !referencePriceTo.isNullOrEmpty() && referencePriceFrom != "0" && referencePriceTo != "0") {
            val priceRange = formatPriceRange(referencePriceFrom, referencePriceTo)
            viewModel.bodyText.set(priceRange)
        } else {
            viewModel.bodyText.set(getString(R.string.car_life_value_estimation_no_result))
            showErrorDialog(false)
        }
    }

    /**
     * The message is ignored; the no-result text and the market-price dialog are shown.
     */
    override fun onNoResponseReceived(message: String?) {
        viewModel.bodyText.set(getString(R.string.car_life_value_estimation_no_result))
        showErrorDialog(true)
    }

    override fun onDestroyView() {
        // The view model outlives the view, so without removal the callback would keep reaching a
        // destroyed binding; removal happens before super to match registration in onCreateView.
        viewModel.bodyText.removeOnPropertyChangedCallback(viewModel.callback)
        viewModel.titleText.removeOnPropertyChangedCallback(viewModel.callback)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        try {
            // Each saved code is copied into the view model field paired here, with an empty
            // string when the key is absent; if any read throws, later fields keep their earlier
            // values.
            viewModel.modelName = (GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.getAsString(requireContext(), ""))
            viewModel.gradeName = (GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.getAsString(requireContext(), ""))
            viewModel.mileage = (GalderaSharedPreferences.CAR_ESTIMATION_YEAR_CODE.getAsString(requireContext(), ""))
            viewModel.colorName = (GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.getAsString(requireContext(), ""))
            viewModel.makerName = (GalderaSharedPreferences.CAR_ESTIMATION_SHAKEN_SIZE.getAsString(requireContext(), ""))

            // The saved labels fill the display fields shown by the layout.
            viewModel.subtitleText.set(GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.getAsString(requireContext(), ""))
            viewModel.priceText.set(GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.getAsString(requireContext(), ""))
            viewModel.dateText.set(GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.getAsString(requireContext(), ""))
            viewModel.statusText.set(GalderaSharedPreferences.CAR_ESTIMATION_TYPE_LABEL.getAsString(requireContext(), ""))
            viewModel.noteText.set(GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.getAsString(requireContext(), ""))
            viewModel.buttonText.set(GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.getAsString(requireContext(), ""))
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        // Update entry form details in view model
        viewModel.submitEstimationData()

        // Update average inspection price
        updateInspectionPrice()

        // Update reference price range
        viewModel.updateBannerUrl()

        // Commence logging
        rakutenCarNavigationFragmentViewModel.logViewEvent(ContentGroupViewEventValues.CAR_VALUE_ESTIMATION, ViewEventValues.CAR_VALUE_ESTIMATION_RESULT)
        // Both view events are logged on every resume, not only the first.
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(ContentGroupViewEventValues.CAR_VALUE_ESTIMATION, ViewEventValues.CAR_VALUE_ESTIMATION_RESULT)

    }
}
