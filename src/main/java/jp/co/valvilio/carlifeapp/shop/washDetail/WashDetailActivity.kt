/*
 * Shows a car-wash shop's details in a tabbed pager, using the shop and an optional car model
 * passed in the launching intent. Course, review and image lists are fetched together and handed
 * to the pager adapter in one step. Bookmarking always syncs the login session first, then
 * registers or deletes the favorite through the view model, then syncs again so the favorite
 * status is re-checked. Progress and error dialogs are driven by ShopAction events that the view
 * model emits and this activity observes, and each one is shown on the main thread. Tab selections
 * are logged as content-group views.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import logging.ErrorLogger
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import auth.support.ServiceException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.WashDetailBindingBase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.data.source.WashShopRepository
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.shop.ShopAction
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util3.login
import app.util3.syncSession
import ui.ToastHelper
import app.deeplink.showDialog

class WashDetailActivity : WashDetailActivityBase() {

    /**
     * Holds the shop, the favorite id and the progress flag, and emits the ShopAction events
     * observed in onCreate, so the activity and its bound layout read the same state.
     */
    val viewModel by viewModels<WashDetailViewModel>()
    @Inject
    lateinit var repository: WashShopRepository

    /**
     * Assigned early in onCreate; selectTab and setupTabTitles rely on it being set.
     */
    lateinit var binding: WashDetailBindingBase

    /**
     * Written only by selectTab, which keeps it in step with the page it shows.
     */
    private var currentTab = WashDetailTab.INFO

    /**
     * Holds the subscription for the combined list fetch so onDestroy can cancel it and its
     * callback cannot touch a destroyed activity.
     */
    private var disposable: Disposable? = null

    /**
     * The progress dialog is dismissed before the session error is shown, so no spinner stays on
     * screen behind the error.
     */
    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        viewModel.dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
        showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
    }

    @Suppress("TooGenericExceptionCaught", "LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent ?: finish()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wash_detail)
        // Runs the launch intent through the same onNewIntent handling that later intents get.
        onNewIntent(intent)
        binding.favoriteButton.setOnClickListener {
            onBookmarkClicked(this, it)
        }
        // The typed getSerializableExtra overload exists from API 33 on.
        val wash = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializableExtra(IntentParameterTag.WASH_SHOP_INFO.name, WashShop::class.java)
            } else {
                it.getSerializableExtra(IntentParameterTag.WASH_SHOP_INFO.name) as? WashShop
            }
        } ?: run {
            // A missing extra, or one that is not a WashShop, closes the screen and returns before
            // anything reads the shop.
            finish()
            return
        }
        // The shop is set before the binding gets the view model, so bound expressions see it on
        // the first binding pass.
        viewModel.shop = wash
        binding.setViewModel(viewModel)
        // The car model is optional; a missing extra or a wrong type yields null, and the adapter
        // receives that null unchanged.
        val washCarModel = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(
                IntentParameterTag.WASH_SHOP_COURSE_MODEL.name,
                WashCourseCarModel::class.java
            )
        } else {
            intent.getSerializableExtra(IntentParameterTag.WASH_SHOP_COURSE_MODEL.name) as? WashCourseCarModel
        }
        val adapter = WashDetailPagerAdapter(this)
        adapter.shop = wash
        binding.reserveButton.setOnClickListener {
            onReserveClicked(this, wash, it)
        }
        // This first call runs before the pager has an adapter, so it yields no tabs. The call
        // inside the subscription sets the titles once the data is in.
        setupTabTitles()
        // zip emits only after all three requests have emitted, and it pairs their results by
        // position. An error from any one of them goes to the error handler below.
        disposable = Observable.zip(
            repository.getCourseList(wash.id.toString()),
            repository.getReviewList(wash.id.toString()),
            repository.getImageList(wash.id.toString())
        ) { course, review, image -> Triple(course, review, image) }
            .subscribe({
                // Courses run in ascending num order and photos by order. Reviews are sorted by
                // date and then reversed, so dates d1 < d2 < d3 are shown as d3, d2, d1, newest
                // first.
                adapter.courseList = it.first.sortedBy { it.num }
                adapter.reviewList = it.second.sortedBy { it.date }.asReversed()
                adapter.photoList = it.third.sortedBy { it.order }
                adapter.carModel = washCarModel
                // The adapter is attached only after all its lists are filled, so every page is
                // built with complete data.
                binding.viewPager.adapter = adapter
                setupTabTitles()

                // The remote value is compared as a string with the course tab's index. Only an
                // exact match opens that tab; any other value leaves the pager on its first page.
                val initTab = RemoteConfigParams.CAR_WASH_INIT_TAB.value
                if (initTab == WashDetailTab.COURSE.index.toString()) {
                    selectTab(WashDetailTab.COURSE.index)
                }
            }, {
                // A failure in any of the three lists logs the error and closes the screen instead
                // of showing partial tabs.
                ErrorLogger.logError(it)
                finish()
            })
        // The observer is tied to this activity's lifecycle. Each handled action switches to the
        // main thread through lifecycleScope, and actions not listed here are ignored.
        viewModel.shopActionEvent
            .observe(this) { action ->
                try {
                    when (action) {
                        ShopAction.SHOW_ERROR_DIALOG -> {
                            this.lifecycleScope.launch(Dispatchers.Main) {
                                // The progress dialog is hidden first so the error dialog is not
                                // shown underneath it.
                                ProgressDialogController.hideProgress()
                                AlertDialog.Builder(this@WashDetailActivity)
                                        .setMessage(R.string.connection_error)
                                        .setPositiveButton(R.string.confirm_ok, null)
                                .showDialog()
                            }
                        }
                        ShopAction.DISMISS_PROGRESS_DIALOG -> {
                            this.lifecycleScope.launch(Dispatchers.Main) {
                                ProgressDialogController.hideProgress()
                            }
                        }
                        ShopAction.SHOW_PROGRESS_DIALOG -> {
                            this.lifecycleScope.launch(Dispatchers.Main) {
                                // The cancelable variant lets the user dismiss the spinner while
                                // the session sync runs.
                                ProgressDialogController.showProgressCancelable()
                            }
                        }
                        else -> {
                        }
                    }
                } catch (t: Throwable) {
                    // Any exception thrown while handling an action is logged here, so one failed
                    // dialog does not end the observer callback with a crash.
                    ErrorLogger.logError(t)
                }
            }
        // Only page selection does any work; scroll callbacks are left empty.
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(position: Int) {
                    /* nothing to do */
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    /* nothing to do */
                }

                /**
                 * Logs the view event of the selected tab.
                 */
                override fun onPageSelected(position: Int) {
                    try {
                        // The pager position is mapped to its tab, and the tab supplies the event
                        // data. Any exception from the mapping or from logging is caught below, so
                        // paging keeps working.
                        val pair = Pair(
                            ContentGroupViewEventValues.WASH,
                            WashDetailTab.fromIndex(position).viewEventLogData()
                        )
                        // The same view event is sent to both logging paths.
                        galdeRaViewModel.logContentGroupView(pair.first, pair.second)
                        galdeRaViewModel.trackContentGroupView(pair.first, pair.second)
                    } catch (t: Throwable) {
                        ErrorLogger.logError(t)
                    }
                }
            }
        )
    }

    override fun loginFailed(exception: Exception) {
        super.loginFailed(exception)
        // The login exception is converted to an error code before the shared error handling runs.
        handleIdSdkError(IDSDKErrorCodes.fromException(exception))
    }

    override fun finishActivity() { /* intentionally empty */
    }

    override fun onDestroy() {
        // The fetch is disposed before super.onDestroy, so its callback cannot run on a destroyed
        // screen.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        // The progress controller is registered before refreshSession runs, so the progress dialog
        // that refreshSession requests attaches to this activity.
        ProgressDialogController.registerForActivity(this)
        super.onResume()
        // Favorite status is re-checked on every resume, which covers changes made on other
        // screens.
        refreshSession()
    }

    /**
     * Adds this shop to favorites, but only after the login session has been synced.
     */
    private fun registerFavorite() {
        syncSession(
            this,
            object :
                IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    viewModel.registerFavoriteShop(
                        object :
                            FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
                            override fun onUpdated(response: FavoriteApiResponse) {
                                // Only status 0 counts as success; any other value shows the
                                // connection error dialog.
                                if (response?.status != 0) {
                                    viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                                } else {
                                    // The toast is posted to the main thread because the callback
                                    // may arrive on another thread. A toast failure is logged so
                                    // the reload below still runs.
                                    this@WashDetailActivity.lifecycleScope.launch(Dispatchers.Main) {
                                        try {
                                            ToastHelper.showToast(
                                                this@WashDetailActivity,
                                                R.string.bookmark_registered
                                            )
                                        } catch (t: Throwable) {
                                            ErrorLogger.logError(t)
                                        }
                                        // reload after update
                                        refreshSession()
                                    }
                                    // reload after update
                                    refreshSession()
                                }
                            }

                            override fun onUpdatedFailed(throwable: Throwable) {
                                // On failure the error dialog is shown and the progress flag is
                                // cleared on the main thread; the throwable is logged right after.
                                this@WashDetailActivity.lifecycleScope.launch(Dispatchers.Main) {
                                    viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                                    viewModel.progressVisible.set(false)
                                }
                                ErrorLogger.logError(throwable)
                            }
                        }
                    )
                }

                override fun loginSessionDataSyncFailed(e: Exception) {
                    // A ServiceException is treated as a connection problem and shows the error
                    // dialog. Any other exception starts the login flow so the user can sign in
                    // again.
                    if (e is ServiceException) {
                        this@WashDetailActivity.lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                        }
                    } else {
                        login(this@WashDetailActivity, this@WashDetailActivity)
                    }
                }
            }
        )
    }

    /**
     * Shows progress, syncs the session and, on success, asks the view model to re-check whether
     * this shop is a favorite. On a failed sync only the progress dialog is dismissed.
     */
    private fun refreshSession() {
        viewModel.dispatchShopAction(ShopAction.SHOW_PROGRESS_DIALOG)
        syncSession(
            this,
            object : IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    viewModel.checkFavoriteShopStatus()
                }

                override fun loginSessionDataSyncFailed(e: Exception) {
                    this@WashDetailActivity.lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                    }
                }
            }
        )
    }

    /**
     * Removes this shop from favorites after a session sync, following the same success, failure
     * and reload steps as registerFavorite.
     */
    private fun updateFavoriteSession() {
        syncSession(
            this,
            object :
                IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    viewModel.deleteFavoriteShop(
                        object :
                            FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
                            override fun onUpdated(response: FavoriteApiResponse) {
                                // As in registerFavorite, any status other than 0 shows the error
                                // dialog.
                                if (response?.status != 0) {
                                    viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                                } else {
                                    this@WashDetailActivity.lifecycleScope.launch(Dispatchers.Main) {
                                        try {
                                            ToastHelper.showToast(
                                                this@WashDetailActivity,
                                                R.string.bookmark_removed
                                            )
                                        } catch (t: Throwable) {
                                            ErrorLogger.logError(t)
                                        }
                                        // reload after update
                                        refreshSession()
                                    }
                                    // reload after update
                                    refreshSession()
                                }
                            }

                            override fun onUpdatedFailed(throwable: Throwable) {
                                this@WashDetailActivity.lifecycleScope.launch(Dispatchers.Main) {
                                    viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                                    viewModel.progressVisible.set(false)
                                }
                                ErrorLogger.logError(throwable)
                            }
                        }
                    )
                }

                override fun loginSessionDataSyncFailed(e: Exception) {
                    // The same ServiceException and login split as in registerFavorite applies
                    // here.
                    if (e is ServiceException) {
                        this@WashDetailActivity.lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                        }
                    } else {
                        login(this@WashDetailActivity, this@WashDetailActivity)
                    }
                }
            }
        )
    }

    /**
     * Called both before and after the adapter is attached; titles are set by position, so this
     * list must match the pager's page order: info, special course, reviews, photos.
     */
    private fun setupTabTitles() {
        try {
            // Tab titles are left blank here; the list below sets them by position.
            TabLayoutMediator(
                binding.tabLayout, binding.viewPager
            ) { _: TabLayout.Tab, _: Int ->
                // titles are set below
            }.attach()
        } catch (t: Throwable) {
            // If attach throws, for example because the pager has no adapter yet, the exception is
            // logged and title setup still continues.
            ErrorLogger.logError(t)
        }
        // getTabAt returns null when that tab does not exist, so when there are fewer tabs the
        // missing titles are skipped.
        listOf(
            R.string.sub_tab_shop_detail,
            R.string.sub_tab_wash_special_course,
            R.string.sub_tab_reviews,
            R.string.sub_tab_shop_photos
        ).forEachIndexed { index, titleId ->
            binding.tabLayout.getTabAt(index)?.setText(titleId)
        }
    }

    /**
     * Jumps without animation. The index must be one that WashDetailTab.fromIndex accepts, because
     * currentTab is updated first.
     */
    fun selectTab(pageNumber: Int) {
        currentTab = WashDetailTab.fromIndex(pageNumber)
        binding.viewPager.setCurrentItem(pageNumber, false)
    }

    companion object {
        @JvmStatic
        private fun onBookmarkClicked(
            activity: WashDetailActivity,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // A null favoriteShopId means the shop is not bookmarked, so the tap counts as a
            // register; otherwise it counts as a delete. The same choice is logged to both event
            // paths.
            activity.viewModel.logActionEvent(
                if (activity.viewModel.favoriteShopId == null) {
                    ActionEvents.TAP_SHOP_BOOKMARK_REGISTER
                } else {
                    ActionEvents.TAP_SHOP_BOOKMARK_DELETE
                },
                CustomParams.CONTENT_TYPE,
                ActionEventValues.CAR_WASH
            )

            activity.viewModel.logClickEvent(
                if (activity.viewModel.favoriteShopId == null) {
                    ActionEvents.TAP_SHOP_BOOKMARK_REGISTER
                } else {
                    ActionEvents.TAP_SHOP_BOOKMARK_DELETE
                },
                CustomParams.CONTENT_TYPE,
                ActionEventValues.CAR_WASH
            )

            // The same null check picks the action: register when there is no favorite id, delete
            // when there is one.
            if (activity.viewModel.favoriteShopId == null) {
                activity.registerFavorite()
            } else {
                activity.updateFavoriteSession()
            }
        }

        @JvmStatic
        private fun onReserveClicked(
            activity: WashDetailActivity,
            wash: WashShop,
            @Suppress("UNUSED_PARAMETER") v: View
        ) {
            // Opens the reservation page in the in-app web view, with the shop id formatted into
            // the query and passed under the WEB_VIEW_URL extra.
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(
                "WEB_VIEW_URL",
                String
                    .format(
                        "https://reservations.example/carwash/reserve/login/?shopId=%s",
                        wash.id
                    )
            )
            activity.startActivity(intent)
            // The conversion tap is logged after the web view is started, as both an action event
            // and a click event.
            activity.viewModel.logActionEvent(
                ActionEvents.TAP_SHOP_CONVERSION_ACTION,
                CustomParams.OPERATION_TYPE,
                ActionEventValues.CAR_WASH_RESERVATION_BTN
            )
            activity.viewModel.logClickEvent(
                ActionEvents.TAP_SHOP_CONVERSION_ACTION,
                CustomParams.OPERATION_TYPE,
                ActionEventValues.CAR_WASH_RESERVATION_BTN
            )

            // Records that the user used the wash reservation button as a user property.
            activity.viewModel.logUserProperty(
                FirebaseUserProperties.CT_CARSERVICE,
                FirebaseUserPropertyValues.WASH_RESERVATION_BTN.value
            )
        }
    }

    /**
     * Closes the screen; the View parameter gives it the shape of a click handler.
     */
    fun back(view: View) {
        finish()
    }
}
