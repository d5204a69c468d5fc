/*
 * Shows one inspection shop passed in the launching intent. It loads the shop's courses, reviews
 * and discounts together into a tabbed pager, and lets the user add or remove the shop as a
 * favourite. The view model is the shared state: it holds the shop, favoriteSeq and the loading
 * flag, and it sends ShopAction values that the observer in onCreate turns into progress and error
 * dialogs. On every resume, and before each favourite change, the ID SDK session is synced first.
 * A synced session leads to a view model call, a ServiceException leads to the error dialog, and
 * any other failure starts login, whose success reloads the favourite state. The zipped data
 * subscription is kept in a field so onDestroy can dispose it.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import auth.support.ServiceException
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.ActivityInspectionDetailBinding
import ui.ToastHelper
import io.reactivex.Observable
import inspection.InspectionDetailPagerAdapter
import io.reactivex.disposables.Disposable
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import java.util.Comparator
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse
import jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.data.source.InspectionShopRepository
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import jp.co.valvilio.carlifeapp.shop.ShopAction
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import app.util3.login
import app.util3.syncSession
import app.deeplink.LocationPermissions
import app.deeplink.showDialog
import app.util2.isFirstFavoriteShowCurrent

class InspectionDetailActivity : InspectionDetailActivityBase() {

    /**
     * Shared with the layout through data binding and with the two callback classes below, which
     * reach it through their activity reference.
     */
    val viewModel: InspectionDetailViewModel by viewModels()
    /**
     * Supplies the course, review and discount Observables that onCreate zips, each looked up by
     * the shop id converted to a string.
     */
    val repository = InspectionShopRepository()

    /**
     * Stays null until setContentView runs in onCreate, which is why every use goes through a safe
     * call.
     */
    private var binding: ActivityInspectionDetailBinding? = null
    private var shop: InspectionShop? = null
    /**
     * Disposed in onDestroy so the success handler cannot set the adapter or touch the binding
     * after the activity is destroyed.
     */
    private var disposable: Disposable? = null

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent == null) {
            finish()
        }
        // Turns each ShopAction from the view model into a dialog change on the main thread; any
        // other action is ignored.
        viewModel.shopActionEvent.observe(this) { action: ShopAction? ->
            when (action) {
                ShopAction.SHOW_PROGRESS_DIALOG ->
                    this.lifecycleScope.launch(Dispatchers.Main) {
                        ProgressDialogController.showProgressCancelable()
                    }
                ShopAction.DISMISS_PROGRESS_DIALOG ->
                    this.lifecycleScope.launch(Dispatchers.Main) {
                        ProgressDialogController.hideProgress()
                    }
                // The error case hides the progress dialog first, then shows the network error
                // message; its confirm button has a null listener, so it only dismisses the
                // dialog.
                ShopAction.SHOW_ERROR_DIALOG -> runCatching {
                    this.lifecycleScope.launch(Dispatchers.Main) {
                        ProgressDialogController.hideProgress()
                        val builder = AlertDialog.Builder(this@InspectionDetailActivity)
                            .setMessage(R.string.common_error_network_android)
                            .setPositiveButton(R.string.general_confirm, null)
                        builder.showDialog()
                    }
                }.onFailure { ErrorLogger.logError(it) }
                else -> { }
            }
        }
        onNewIntent(intent)
        // Any emission is treated as an invalid session, whatever its value: the spinner is hidden
        // and the ID SDK session error is shown.
        viewModel.eventFlow.observe(this) {
            ProgressDialogController.hideProgress()
            showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
        }
        // 店舗情報の取得
        @Suppress("DEPRECATION")
        val shop: InspectionShop? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra(IntentParameterTag.INSPECTION_SHOP_INFO.name, InspectionShop::class.java)
            } else {
                intent?.getSerializableExtra(IntentParameterTag.INSPECTION_SHOP_INFO.name) as? InspectionShop
            }
        if (shop == null) {
            finish()
            return
        } else {
            // ViewModelに店舗情報を設定
            viewModel.shop = shop
        }
        // レイアウトの設定
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_detail)
        // Gives the layout's bindings the same view model instance that holds the shop set just
        // above.
        binding?.setInspectionViewModel(viewModel)

        // ViewPagerの設定
        val adapter = InspectionDetailPagerAdapter(this).apply { setShop(shop) }
        // The adapter already got the shop through setShop; this field keeps it on the activity as
        // well.
        this.shop = shop
        // コース一覧の保持
        val courses = repository.getCourseList(shop.id.toString())

        // 口コミ一覧の保持
        val reviews = repository.getReviewList(shop.id.toString())

        // キャンペーン一覧の保持
        val discounts = repository.getDiscountList(shop.id.toString())

        // コース一覧、口コミ一覧、キャンペーン一覧を結合
        val combinedObservable = Observable.zip(courses, reviews, discounts) { courseList, reviewList, discountList ->
            Triple(courseList, reviewList, discountList)
        }

        // データ更新用処理の設定
        disposable = combinedObservable.subscribe(
            { triple: Triple<List<InspectionCourse>, List<InspectionReview>, List<InspectionDiscount>> ->
                adapter.courses = (triple.first.sortedWith(object : Comparator<InspectionCourse> {
                    // Courses are ordered ascending by num; compareValues counts a null as lower
                    // than any non-null value.
                    override fun compare(o1: InspectionCourse, o2: InspectionCourse): Int {
                        return compareValues(o1.num, o2.num)
                    }
                }))
                // Reviews are sorted ascending by date and then read through a reversed view, so
                // the newest comes first; for example, dates 1, 3, 2 become 3, 2, 1.
                adapter.reviews = (triple.second.sortedWith(object : Comparator<InspectionReview> {
                    override fun compare(o1: InspectionReview, o2: InspectionReview): Int {
                        return compareValues(o1.date, o2.date)
                    }
                }).asReversed())
                // Discounts are ordered ascending by their order field.
                adapter.discounts = (triple.third.sortedWith(object : Comparator<InspectionDiscount> {
                    override fun compare(o1: InspectionDiscount, o2: InspectionDiscount): Int {
                        return compareValues(o1.order, o2.order)
                    }
                }))
                // Reached only after all three sources have emitted, because zip pairs one item
                // from each. setupTabs runs again so the mediator links the tabs to the pages of
                // the now-present adapter.
                binding?.pagerDetails?.setAdapter(adapter)
                setupTabs()
            }, { throwable: Throwable ->
                ErrorLogger.logError(throwable)
                // An error from any one of the three sources logs it and closes the screen, so no
                // tab is filled with partial data.
                finish()
            })
        // 車検の見積もり
        binding?.detailLinkAppButton?.setOnClickListener { _ ->
            val intent = Intent(this, WebViewActivity::class.java)
            // Opens the estimate page in the in-app web view with the shop id as a query
            // parameter. It then records a user property, an action event and a RAT click event
            // for the same tap.
            intent.putExtra("WEB_VIEW_URL", "https://carservice.example/shaken/reserve/login/?shopId=${shop.id}&scid=wi_cra_shaken_shop_booking")
            startActivity(intent)
            viewModel.logUserProperty(FirebaseUserProperties.CT_CARSERVICE, FirebaseUserPropertyValues.CAR_INSPECTION_ESTIMATION_BTN.value)
            viewModel.logActionEvent(ActionEvents.TAP_SHOP_CONVERSION_ACTION, CustomParams.OPERATION_TYPE, ActionEventValues.CAR_INSPECTION_ESTIMATION_APPLY_BTN)
            viewModel.logRatEvent(ActionEvents.TAP_SHOP_CONVERSION_ACTION, CustomParams.OPERATION_TYPE, ActionEventValues.CAR_INSPECTION_ESTIMATION_APPLY_BTN, RatEventTypeValues.CLICK)
        }
        // スワイプした場合の処理
        binding?.pagerDetails?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageScrolled(i: Int, v: Float, i2: Int) {}
            // Maps the selected page index to a tab through fromIndex and both logs and tracks a
            // content-group view for it. runCatching keeps an index with no matching tab, or a
            // logging failure, from crashing a swipe.
            override fun onPageSelected(i: Int) {
                runCatching {
                    val pair = ContentGroupViewEventValues.CAR_INSPECTION to InspectionDetailTab.fromIndex(i).viewEventLogData()
                    galdeRaViewModel.logContentGroupView(pair.first, pair.second)
                    galdeRaViewModel.trackContentGroupView(pair.first, pair.second)
                }.onFailure { ErrorLogger.logError(it) }
            }
        })
        // Runs before the data arrives. At that point the pager has no adapter, so the mediator's
        // attach fails inside runCatching and only the title loop has any effect.
        setupTabs()
        // ブックマーク
        binding?.btnMenu?.setOnClickListener { _ ->
            viewModel.logActionEvent(if (viewModel.favoriteSeq == null) ActionEvents.TAP_SHOP_BOOKMARK_REGISTER else ActionEvents.TAP_SHOP_BOOKMARK_DELETE, CustomParams.CONTENT_TYPE, ActionEventValues.CAR_INSPECTION)
            viewModel.logRatEvent(if (viewModel.favoriteSeq == null) ActionEvents.TAP_SHOP_BOOKMARK_REGISTER else ActionEvents.TAP_SHOP_BOOKMARK_DELETE, CustomParams.CONTENT_TYPE, ActionEventValues.CAR_INSPECTION, RatEventTypeValues.CLICK)
            if (viewModel.favoriteSeq == null) {
                registerFavorite()
            } else {
                deleteFavorite()
            }
        }
    }

    /**
     * タブの設定
     */
    private fun setupTabs() {
        // Links the tab layout to the pager, then labels positions 0 to 3 as introduction, course,
        // campaign and review. TabLayoutMediator throws when the pager has no adapter yet, hence
        // the runCatching. getTabAt returns null for a position with no tab, so missing tabs are
        // skipped.
        binding?.let { currentBinding ->
            runCatching {
                TabLayoutMediator(currentBinding.detailTabs, currentBinding.pagerDetails) { _, _ ->
                    // 位置ごとのタブ設定はなし
                }.attach()
            }.onFailure { ErrorLogger.logError(it) }
        }
        // 1.タイトルの取得
        val titleResources: List<Int> = listOf(R.string.inspection_detail_introduction_title, R.string.inspection_detail_course_tab_title, R.string.inspection_detail_campaign_tab_title, R.string.inspection_detail_review_tab_title)
        // 2.タブにタイトルを設定
        for ((index, titleResource) in titleResources.withIndex()) {
            val tab = binding?.detailTabs?.getTabAt(index)
            tab?.setText(titleResource)
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start; the extension function decides whether the tutorial is still
        // due.
        showFavoriteTutorial()
    }

    /**
     * お気に入りチュートリアルの表示
     */
    fun showFavoriteTutorial() {
        if (this.isFirstFavoriteShowCurrent()) {
            // Saved as the preference value that marks the favourite tutorial as shown.
            val assetVersion = "3.2.6"
            GalderaSharedPreferences.FIRST_FAVORITE_SHOW_VERSION.putAsString(this, assetVersion)
            // The value is stored before this check, so the tutorial counts as seen even when the
            // activity is finishing and no dialog opens.
            if (isFinishing) {
                return
            }
            createDialog(R.layout.ds_tutorial_dialog_single_directly, R.id.btnClose)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered before refreshShopData so the spinner it requests has this activity to attach
        // to.
        ProgressDialogController.registerForActivity(this)
        // Favourite state is reloaded on every resume, including after returning from the web view
        // or login.
        refreshShopData()
    }

    private fun refreshShopData() {
        // Shows the spinner, then syncs the session. On success the view model reloads the
        // favourite state; only the failure branch here dismisses the spinner.
        viewModel.dispatchShopAction(ShopAction.SHOW_PROGRESS_DIALOG)
        syncSession(this, object : IDSDKDataSource.SessionResultCallBack {
            override fun loginSessionDataSyncSuccess() {
                viewModel.loadFavoriteState()
            }

            override fun loginSessionDataSyncFailed(e: Exception) {
                this@InspectionDetailActivity.lifecycleScope.launch(Dispatchers.Main) {
                    viewModel.dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                }
            }
        })
    }

    /**
     * Handles the result of a delete request. Status 0 shows a toast and refreshes the favourite
     * state; any other status sends the error dialog action.
     */
    private class FavoriteDeleteCallback(private val activity: InspectionDetailActivity) : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
        override fun onUpdated(response: FavoriteApiResponse) {
            if (response != null && response.status == 0) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    runCatching {
                        ToastHelper.showToast(activity, R.string.favorite_delete_label)
                    }.onFailure { ErrorLogger.logError(it) }
                    activity.refreshShopData()
                }
                activity.refreshShopData()
            } else {
                // Goes through the view model's LiveData, so the observer in onCreate shows the
                // dialog on the main thread.
                activity.viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
            }
        }

        override fun onUpdatedFailed(throwable: Throwable) {
            // Shows the error dialog and clears the loading flag on the main thread, then logs the
            // throwable on the calling thread.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                activity.viewModel.loading.set(false)
            }
            ErrorLogger.logError(throwable)
        }
    }

    /**
     * Same flow as the delete callback, but its success toast announces that the shop was
     * registered.
     */
    private class RegisterFavoriteCallback(private val activity: InspectionDetailActivity) : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
        override fun onUpdated(response: FavoriteApiResponse) {
            if (response != null && response.status == 0) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    runCatching {
                        ToastHelper.showToast(activity, R.string.gasstation_detail_bookmark_registered_android)
                    }.onFailure { ErrorLogger.logError(it) }
                    activity.refreshShopData()
                }
                activity.refreshShopData()
            } else {
                activity.viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
            }
        }

        override fun onUpdatedFailed(throwable: Throwable) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                activity.viewModel.loading.set(false)
            }
            ErrorLogger.logError(throwable)
        }
    }

    /**
     * Syncs the session before asking the view model to delete. A ServiceException shows the error
     * dialog; any other exception starts login with this activity as the callback.
     */
    private fun deleteFavorite() {
        syncSession(this, object : IDSDKDataSource.SessionResultCallBack {
            override fun loginSessionDataSyncSuccess() {
                viewModel.deleteFavorite(FavoriteDeleteCallback(this@InspectionDetailActivity))
            }

            override fun loginSessionDataSyncFailed(e: Exception) {
                if (e is ServiceException) {
                    this@InspectionDetailActivity.lifecycleScope.launch(Dispatchers.Main) { viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG) }
                } else {
                    login(this@InspectionDetailActivity, this@InspectionDetailActivity)
                }
            }
        })
    }

    /**
     * Syncs the session before asking the view model to register, with the same failure handling
     * as deleteFavorite.
     */
    private fun registerFavorite() {
        syncSession(this, object : IDSDKDataSource.SessionResultCallBack {
            override fun loginSessionDataSyncSuccess() {
                viewModel.registerFavorite(RegisterFavoriteCallback(this@InspectionDetailActivity))
            }

            override fun loginSessionDataSyncFailed(e: Exception) {
                if (e is ServiceException) {
                    this@InspectionDetailActivity.lifecycleScope.launch(Dispatchers.Main) { viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG) }
                } else {
                    login(this@InspectionDetailActivity, this@InspectionDetailActivity)
                }
            }
        })
    }

    /**
     * Only reloads the favourite state after login; the favourite change that led to login is not
     * repeated, so the user taps again.
     */
    override fun loginSuccess() {
        super.loginSuccess()
        refreshShopData()
    }

    override fun loginFailed(e: Exception) {
        super.loginFailed(e)
        // Converts the exception into an IDSDKErrorCodes value and hands it to handleIdSdkError.
        handleIdSdkError(IDSDKErrorCodes.fromException(e))
    }

    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        // Same result as an eventFlow emission in onCreate: the spinner is hidden and the
        // invalid-session error is shown.
        ProgressDialogController.hideProgress()
        showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
    }

    /**
     * Takes a View so it can serve as a click handler; the view is unused and the screen simply
     * closes.
     */
    fun back(v: View) {
        finish()
    }

    /**
     * Overridden with an empty body, so any call to finishActivity on this activity does nothing.
     */
    override fun finishActivity() {}
}
