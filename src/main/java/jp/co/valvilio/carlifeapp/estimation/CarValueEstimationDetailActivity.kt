/*
 * Shows the result screen for a car value estimate and a matching inspection price, and routes the
 * screen's taps to other pages. Each time the screen resumes, it copies the stored selection from
 * shared preferences into the view model and starts a submission. The submission event posts a
 * request with this activity as the callback. The XML reply is parsed with Jsoup and either a
 * formatted price range or the no-result string is written into bodyText, with an error dialog on
 * failure. A property callback shared through the view model restyles text views for each such
 * value, and onDestroy removes it again.
 */
package jp.co.valvilio.carlifeapp.estimation

import app.util2.isFirstMenuCarEstimationCurrent
import app.util2.ViewBindingAdapters.loadImageWithPlaceholder
import app.deeplink.openUrlInCustomTab
import app.deeplink.showDialog
import logging.ErrorLogger
import androidx.core.content.ContextCompat
import app.databinding.ActivityCarValueEstimationDetailBinding
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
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

class CarValueEstimationDetailActivity  :
    Hilt_CarValueEstimationDetailActivity(),
    CarValueEstimationDataSource.PostAppraisalDataCallBack {
    /**
     * Assigned only after setContentView in onCreate. The property callback reads it as soon as an
     * observed field changes, so no observed field may change before that assignment.
     */
    lateinit var binder: ActivityCarValueEstimationDetailBinding
    val viewModel: CarValueEstimationDetailViewModel by viewModels()

    /**
     * Both inputs are read as thousands of yen and multiplied by 1000, then grouped with US-style
     * commas. For example, "12.5" and "15" give "12,500 〜 15,000" followed by the yen string. If
     * either input is empty the result is "". Non-numeric text throws NumberFormatException from
     * toFloat.
     */
    private fun formatPriceRange(referencePriceFrom: String, referencePriceTo: String): String {
        return if (referencePriceFrom != "" && referencePriceTo != "") {
            val numberJp = NumberFormat.getNumberInstance(Locale.US)
            val priceInYen: Float = 1000.0F
            val minPriceOnman: Float = (referencePriceFrom.toFloat() * priceInYen)
            val maxPriceOnman: Float = (referencePriceTo.toFloat() * priceInYen)
            val minPrice: String = numberJp.format(minPriceOnman)
            val maxPrice: String = numberJp.format(maxPriceOnman)
            val yen = getString(R.string.yen_jp)
            "$minPrice 〜 $maxPrice$yen"
        } else {
            ""
        }
    }

    /**
     * Picks a remote-config average inspection price from the one-letter makerName; any other
     * value, including "", falls to the no-result string. A numeric price such as "85000" becomes
     * "85,000" plus the yen string. The result goes into titleText, which fires the styling
     * callback.
     */
    fun updatePriceLabel() {
        var inspectionMakerName = when (viewModel.makerName) {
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
        }

        // An unset remote-config value is empty, so it is treated like an unknown maker instead of
        // reaching toInt.
        if (inspectionMakerName.isEmpty()) {
            inspectionMakerName = getString(R.string.car_life_value_estimation_no_result)
        }

        if (inspectionMakerName != getString(R.string.car_life_value_estimation_no_result)) {
            val numberJp = NumberFormat.getNumberInstance(Locale.US)
            // toInt throws on any remote-config value that is not a whole number.
            val averagePriceFormatted = numberJp.format(inspectionMakerName.toInt())

            val yen = getString(R.string.yen_jp)
            inspectionMakerName = "$averagePriceFormatted$yen"
        }

        viewModel.titleText.set(inspectionMakerName)
    }

    /**
     * The flag chooses between the market-price message, used when no response came back, and the
     * general API error message. runCatching wraps only the launch call, so exceptions thrown
     * inside the coroutine body are not caught by it.
     */
    fun showErrorDialog(isMarketPriceFailed: Boolean) {
        runCatching {
            lifecycleScope.launch(Dispatchers.Main) {
                val body = if (isMarketPriceFailed) {
                    R.string.car_life_car_value_estimation_api_error_message_market_price
                } else {
                    R.string.car_life_car_value_estimation_api_error_message
                }

                AlertDialog.Builder(this@CarValueEstimationDetailActivity)
                    .setTitle(R.string.car_life_car_value_estimation_api_error_title)
                    .setMessage(body)
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.car_value_estimation_retake_estimation) { _, _ ->
                        viewModel.retakeEstimation()
                    }
                    .showDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stores a fixed string under the first-menu preference key only when the helper reports
        // true.
        if (isFirstMenuCarEstimationCurrent()) {
            GalderaSharedPreferences.FIRST_MENU_CAR_ESTIMATION_VERSION.putAsString(this, "3.2.6")
        }

        // Kept on the view model so onDestroy can remove the very same instance from both fields.
        viewModel.callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val titleTextColor = ContextCompat.getColor(this@CarValueEstimationDetailActivity, R.color.Rvr1)
                val bodyTextColor = ContextCompat.getColor(this@CarValueEstimationDetailActivity, R.color.text_light_gray)
                // The styling is the same for both fields: the no-result string gets gray, normal
                // text, and any other value gets bold text in the title color. A change to
                // bodyText restyles binder.priceText, and a change to titleText restyles
                // binder.bodyText.
                if (sender is ObservableField<*>) {
                    var targetTextView: TextView? = null
                    if (sender == this@CarValueEstimationDetailActivity.viewModel.bodyText) {
                        targetTextView = this@CarValueEstimationDetailActivity.binder.priceText
                    } else if (sender == this@CarValueEstimationDetailActivity.viewModel.titleText) {
                        targetTextView = this@CarValueEstimationDetailActivity.binder.bodyText
                    }

                    // Posted to the main dispatcher so the view is touched on the main thread,
                    // whichever thread set the field.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (sender.get() == getString(R.string.car_life_value_estimation_no_result)) {
                            targetTextView?.setTextColor(bodyTextColor)
                            targetTextView?.setTypeface(null, Typeface.NORMAL)
                        } else {
                            targetTextView?.setTextColor(titleTextColor)
                            targetTextView?.setTypeface(null, Typeface.BOLD)
                        }
                    }
                }
            }
        }

        // Registered before the layout is bound, so field changes made later in onResume or in the
        // response callback are styled.
        viewModel.bodyText.addOnPropertyChangedCallback(viewModel.callback)
        viewModel.titleText.addOnPropertyChangedCallback(viewModel.callback)

        binder = DataBindingUtil.setContentView(this, R.layout.activity_car_value_estimation_detail)
        binder.setLifecycleOwner(this)
        binder.setViewModel(viewModel)

        val toolbar = binder.toolbar
        val drawerLayout = binder.drawerLayout
        val navigationView = binder.navigationView
        val expandableListView: ExpandableListView = binder.expandableList
        setupSideMenu(toolbar, drawerLayout, navigationView, expandableListView)

        //売却バナーのリンクが有効な場合のみ適用
        val bannerUrl = RemoteConfigParams.CAR_ASSESSMENT_SELL_SECTION_LINK.value
        // The sell banner image loads only when the remote-config link is non-empty and uses
        // https; otherwise the banner view is left without an image.
        if (bannerUrl.isNotEmpty() && bannerUrl.startsWith("https://")) {
            binder.bannerImage.loadImageWithPlaceholder(RemoteConfigParams.CAR_ASSESSMENT_SELL_SECTION_BANNER.value, null)
        }

        // Each handled event is followed by resetEvent, so a later redelivery of the last value
        // does not open a screen or post a request again. LiveData gives the last value to a new
        // observer, for example after the activity is recreated. Unknown events return early and
        // are not reset.
        viewModel.event.observe(this) { event ->
            when (event) {
                // 選択された型式の相場取得
                CarValueEstimationDetailViewEvent.SUBMIT_ESTIMATION_DATA -> {
                    // Passing this activity as the callback means the result arrives in
                    // onResponseReceived or onNoResponseReceived.
                    viewModel.carValueEstimationRepository.postAppraisalData(
                        this,
                        getString(R.string.car_life_value_estimation_login_id),
                        ValueEstimationRequest(
                            viewModel.modelName,
                            viewModel.gradeName,
                            viewModel.mileage,
                            viewModel.colorName,
                        ),
                    )
                }

                // 外部査定サイトへ遷移する
                CarValueEstimationDetailViewEvent.TO_EXTERNAL_ASSESSMENT_SITE -> {
                    val externalUrl = RemoteConfigParams.CAR_ASSESSMENT_SELL_SECTION_LINK.value

                    //URLタップ時のFirebaseEventとRATイベント保存
                    runCatching {
                        viewModel.trackFirebaseEvent(
                            ActionEvents.TAP_CAMPAIGN_MARKET_PRICE_CARSELL_BANNER,
                            CustomParams.URL,
                            externalUrl,
                        )
                        viewModel.trackRatEvent(
                            ActionEvents.TAP_CAMPAIGN_MARKET_PRICE_CARSELL_BANNER,
                            CustomParams.URL,
                            externalUrl,
                        )

                        //キャンペーン流入の場合のUserPropertyをセット
                        viewModel.setCampaignProperty(FirebaseUserPropertyValues.CAR_VALUE_ESTIMATION.value)
                    }.onFailure { ErrorLogger.logError(it) }

                    openUrlInCustomTab(externalUrl)
                }

                // 車検相場ページから車検店検索ページへ飛ぶ
                CarValueEstimationDetailViewEvent.TO_SHOP_SEARCH_SHAKEN_PAGE -> {
                    // FirebaseEventとRATイベントの保存
                    runCatching {
                        viewModel.trackFirebaseEvent(
                            ActionEvents.TAP_CAMPAIGN_MARKET_PRICE_SHAKEN_BANNER,
                            CustomParams.URL,
                        )
                        viewModel.trackRatEvent(
                            ActionEvents.TAP_CAMPAIGN_MARKET_PRICE_SHAKEN_BANNER,
                            CustomParams.URL,
                        )
                    }.onFailure { ErrorLogger.logError(it) }
                    val intent = Intent(this, ShopSearchActivity::class.java)
                    // The extra tells the shop search screen to open on inspection shops.
                    intent.putExtra("SHOP_SEARCH_TAG", ShopType.INSPECTION)
                    startActivity(intent)
                }

                CarValueEstimationDetailViewEvent.OPEN_CAR_ESTIMATION_FORM -> {
                    startActivity(Intent(this, CarValueEstimationFormActivity::class.java))
                }

                else -> return@observe
            }
            viewModel.resetEvent()
        }
    }

    // レスポンスが得られなかった場合
    override fun onNoResponseReceived(message: String?) {
        // The no-result text goes in first, so the price area is styled gray before the dialog
        // appears.
        viewModel.bodyText.set(getString(R.string.car_life_value_estimation_no_result))
        showErrorDialog(true)
    }

    // 相場取得APIのレスポンス
    override fun onResponseReceived(
        response: String,
    ) {
        // Parsed as XML with an empty base URI. A missing root element is reported with the
        // general error dialog, not the market-price one.
        val doc = Jsoup.parse(response, "", Parser.xmlParser())
        val root = doc.selectFirst("root") ?: run {
            // ルート要素が存在しない場合
            viewModel.bodyText.set(getString(R.string.car_life_value_estimation_no_result))
            showErrorDialog(false)
            return
        }
        // getElementsByTag returns an empty list rather than null when the tag is absent. A
        // missing statusCode therefore reaches the null check below and does not throw.
        val statusCode = root.getElementsByTag("statusCode")!!
        val statusCodeNodes = statusCode.firstOrNull()?.childNodes()
        if (statusCodeNodes != null && statusCodeNodes.isNotEmpty()) {
            // The first child must be a text node. An element child or a missing child gives null,
            // which is handled like any status other than "1".
            val statusCodeValText: String? = (statusCode.firstOrNull()?.childNodes()?.firstOrNull() as? TextNode)?.text()
            // Only status "1" counts as success. For example, statusCode 1 with referencePriceFrom
            // 50 and referencePriceTo 60 shows "50,000 〜 60,000" plus the yen string.
            if (statusCodeValText == "1") {
                val referencePriceFrom: String? = (root.getElementsByTag("referencePriceFrom").firstOrNull()?.childNodes()?.firstOrNull() as? TextNode)?.text()
                val referencePriceTo: String? = (root.getElementsByTag("referencePriceTo").firstOrNull()?.childNodes()?.firstOrNull() as? TextNode)?.text()
                // A bound that is missing, empty or exactly the string "0" makes the whole result
                // count as no result and shows the general error dialog.
                if (referencePriceFrom != null &&
                    referencePriceFrom.isNotEmpty() &&
                    referencePriceTo != null &&
                    referencePriceTo.isNotEmpty() &&
                    referencePriceFrom != "0" &&
                    referencePriceTo != "0"
                ) {
                    viewModel.bodyText.set(formatPriceRange(referencePriceFrom, referencePriceTo))
                } else {
                    // 相場の値が空または0の場合
                    viewModel.bodyText.set(getString(R.string.car_life_value_estimation_no_result))
                    showErrorDialog(false)
                }
            } else {
                // ステータスコードが1以外の場合
                viewModel.bodyText.set(getString(R.string.car_life_value_estimation_no_result))
                showErrorDialog(false)
            }
        } else {
            // ステータスコードが存在しない場合
            viewModel.bodyText.set(getString(R.string.car_life_value_estimation_no_result))
            showErrorDialog(false)
        }
    }

    /**
     * The view model can outlive the activity across configuration changes. Removing the callback
     * here stops the fields from holding onto a destroyed activity and its binding.
     */
    override fun onDestroy() {
        viewModel.bodyText.removeOnPropertyChangedCallback(viewModel.callback)
        viewModel.titleText.removeOnPropertyChangedCallback(viewModel.callback)
        super.onDestroy()
    }

    /**
     * The selection is reloaded on every resume, so changes made in the form screen show up when
     * the user comes back. Any missing key reads as "".
     */
    override fun onResume() {
        super.onResume()

        // 車種選定ページから持ってくる車の型式データ
        viewModel.modelName = GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.getAsString(
            this, // メーカー名
            "",
        )
        viewModel.gradeName = GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.getAsString(
            this, // モデル名
            "",
        )
        viewModel.mileage = GalderaSharedPreferences.CAR_ESTIMATION_YEAR_CODE.getAsString(
            this, // 年式
            "",
        )

        viewModel.colorName = GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.getAsString(
            this, // 走行距離
            "",
        )

        viewModel.makerName = GalderaSharedPreferences.CAR_ESTIMATION_SHAKEN_SIZE.getAsString(
            this, // 車検サイズ
            "",
        )

        viewModel.subtitleText.set(
            GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.getAsString(
                this, // メーカーラベル
                "",
            ),
        )
        viewModel.priceText.set(
            GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.getAsString(
                this, // モデルラベル
                "",
            ),
        )
        viewModel.dateText.set(
            GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.getAsString(
                this, // グレードラベル
                "",
            ),
        )
        viewModel.statusText.set(
            GalderaSharedPreferences.CAR_ESTIMATION_TYPE_LABEL.getAsString(
                this, // 型式ラベル
                "",
            ),
        )
        viewModel.noteText.set(
            GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.getAsString(
                this, // 車年式ラベル
                "",
            ),
        )
        viewModel.buttonText.set(
            GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.getAsString(
                this, // 走行距離ラベル
                "",
            ),
        )

        // Called only after modelName, gradeName, mileage and colorName are set, because the
        // posted request reads these four fields when the submit event is handled.
        viewModel.submitEstimationData()

        // Runs after makerName is loaded, since the inspection price is chosen from it.
        updatePriceLabel()
        viewModel.updateBannerUrl()

        //Add CV Event
        galdeRaViewModel.trackContentGroupView(
            ContentGroupViewEventValues.CAR_VALUE_ESTIMATION,
            ViewEventValues.CAR_VALUE_ESTIMATION_RESULT,
        )
        // The content-group view is both tracked and logged on every resume, not just once per
        // creation.
        galdeRaViewModel.logContentGroupView(
            ContentGroupViewEventValues.CAR_VALUE_ESTIMATION,
            ViewEventValues.CAR_VALUE_ESTIMATION_RESULT,
        )
    }
}
