/*
 * Shows the detail screen for one inspection shop: a four-tab pager of courses, reviews, discounts
 * and shop info, plus back, estimate and bookmark buttons. onCreateView reads the shop from the
 * fragment arguments. onViewCreated zips three repository streams into the pager adapter and wires
 * listeners and observers. onStart shows a one-time favorite notice, and onResume refreshes the
 * favorite state. Favorite changes run a chain of callbacks: session sync, then access-token sync,
 * then a view-model request. Results go back through ShopAction events, which the observer turns
 * into the shared loading flag or an error dialog.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import androidx.databinding.DataBindingUtil
import app.deeplink.showDialog
import app.driving.DrivingActivity
import app.util2.isFirstFavoriteShowCurrent
import app.util3.syncAccessToken
import app.util3.syncSession
import inspection.InspectionDetailPagerAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.ActivityInspectionDetailBinding
import auth.support.ServiceException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse
import jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.shop.InspectionData
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import jp.co.valvilio.carlifeapp.shop.ShopAction
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import ui.ToastHelper

/**
 * Overrides the login and token hooks of its base class (loginSuccess, loginFailed,
 * accessTokenSessionDataSyncFailed, idSDKErrorProcess), so the base decides when those run.
 */
class InspectionDetailFragment : Hilt_InspectionDetailFragment() {
    companion object {
        /**
         * The shop goes under the "INSPECTION_SHOP_INFO" key. A null shop leaves the bundle empty,
         * and onCreateView then reads null and finishes the host activity.
         */
        fun newInstance(inspectionShop: InspectionShop?): InspectionDetailFragment = InspectionDetailFragment().apply {
            val bundle = Bundle()
            inspectionShop?.let {
                bundle.putSerializable("INSPECTION_SHOP_INFO", inspectionShop)
            }
            arguments = bundle
        }
    }

    /**
     * Scoped to this fragment and bound into the layout in onCreateView. It carries the shop,
     * favoriteSeq and the loading flag that the callbacks below set.
     */
    val viewModel: InspectionDetailViewModel by viewModels()

    /**
     * Assigned in onCreateView. Every method that touches views depends on it, so any use before
     * onCreateView throws.
     */
    private lateinit var binding: ActivityInspectionDetailBinding

    /**
     * Read once in onCreateView. It feeds the pager adapter, the three repository queries and the
     * estimate link. When it is null, all of those steps are skipped.
     */
    private var inspectionShop: InspectionShop? = null

    /**
     * Holds the zipped data subscription from onViewCreated until onDestroy disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Runs twice. In the first call from onViewCreated the pager has no adapter yet, so attach
     * throws and the catch logs it; getTabAt then returns null and no titles are set. The second
     * call, after the data arrives, attaches for real and applies the titles.
     */
    private fun setupTabs() {
        try {
            // tab titles are set below
            TabLayoutMediator(binding.detailTabs, binding.pagerDetails) { _, _ -> }.attach()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
        val tabTitles = listOf(
            R.string.common_menu,
            R.string.review_title,
            R.string.coupon_title,
            R.string.about_the_shop,
        )
        // Titles are matched to tabs by position (0 menu, 1 reviews, 2 coupons, 3 about). getTabAt
        // returns null for a missing index, and the ?. skips it.
        tabTitles.forEachIndexed { index, titleRes ->
            binding.detailTabs.getTabAt(index)?.setText(titleRes)
        }
    }

    /**
     * Delete my favorite shop
     */
    private fun deleteFavoriteShopDataAsync() {
        // The chain is: syncSession, then syncAccessToken, then viewModel.deleteFavorite, then the
        // result callback. Each step runs only inside the success callback of the step before it.
        // The outer catch covers requireContext throwing when the fragment is detached.
        try {
            syncSession(
                requireContext(),
                object : IDSDKDataSource.SessionResultCallBack {
                    override fun loginSessionDataSyncSuccess() {
                        try {
                            // The host is cast to DrivingActivity. A ClassCastException here, or a
                            // detached fragment, is caught and logged below.
                            syncAccessToken(
                                requireActivity() as DrivingActivity,
                                object : IDSDKDataSource.AccessTokenSessionResultCallBack {
                                    override fun accessTokenSessionDataSyncSuccess() {
                                        viewModel.deleteFavorite(
                                            object : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
                                                override fun onUpdated(response: FavoriteApiResponse) {
                                                    // Only status 0 counts as success. For example,
                                                    // status 1 dispatches SHOW_ERROR_DIALOG, and the
                                                    // observer then clears loading and shows the common
                                                    // error dialog.
                                                    if (response?.status == 0) {
                                                        // The toast needs the main thread, so it is launched
                                                        // in lifecycleScope. The reload inside this
                                                        // coroutine runs after the toast.
                                                        lifecycleScope.launch(Dispatchers.Main) {
                                                            try {
                                                                ToastHelper.showToast(requireContext(), R.string.favorite_delete_label)
                                                            } catch (e: Throwable) {
                                                                ErrorLogger.log(e)
                                                            }
                                                            favoriteShopListDataAsync()
                                                        }
                                                        // This reload runs right away on the callback's
                                                        // thread. So each success calls
                                                        // favoriteShopListDataAsync twice, once here and
                                                        // once after the toast.
                                                        favoriteShopListDataAsync()
                                                    } else{
                                                        //show general error
                                                        viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                                                    }
                                                }

                                                // The dialog dispatch and clearing of the loading
                                                // flag run on the main thread. The throwable is
                                                // logged at once from the callback thread.
                                                override fun onUpdatedFailed(throwable: Throwable) {
                                                    lifecycleScope.launch(Dispatchers.Main) {
                                                        //show general error
                                                        viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                                                        viewModel.loading.set(false)
                                                    }
                                                    ErrorLogger.log(throwable)
                                                }
                                            },
                                        )
                                    }

                                    override fun accessTokenSessionDataSyncFailed() {
                                    }
                                },
                            )
                        } catch (e: Throwable) {
                            ErrorLogger.log(e)
                        }
                    }

                    // A ServiceException from session sync shows the common error. Any other
                    // exception is treated as not logged in and goes to the login form.
                    override fun loginSessionDataSyncFailed(exception: Exception) {
                        // not login
                        if (exception is ServiceException) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                // show general error
                                viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                            }
                        } else {
                            toLoginForm()
                        }
                    }
                },
            )
        } catch (e: Throwable) {
            // Catches failures raised while starting the session sync, such as requireContext on a
            // detached fragment.
            ErrorLogger.log(e)
        }
    }

    /**
     * get data
     */
    fun favoriteShopListDataAsync() {
        // This posts SHOW_PROGRESS_DIALOG, which the observer below turns into viewModel.loading.set(true).
        // It runs on every onResume and after each favorite change.
        viewModel.dispatchShopAction(ShopAction.SHOW_PROGRESS_DIALOG)
        try {
            syncSession(
                requireContext(),
                object : IDSDKDataSource.SessionResultCallBack {
                    // Only a synced session loads the favorite state. Clearing the progress
                    // indicator on this path is left to the view model.
                    override fun loginSessionDataSyncSuccess() {
                        viewModel.loadFavoriteState()
                    }

                    // Without this dismiss, the SHOW_PROGRESS_DIALOG posted above would leave the
                    // loading flag set when the session cannot be synced.
                    override fun loginSessionDataSyncFailed(exception: Exception) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                        }
                    }
                },
            )
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Register my favorite shop
     */
    private fun registerFavoriteShopDataAsync() {
        // Uses the same session, token and request chain as deleteFavoriteShopDataAsync. It calls
        // registerFavorite instead and toasts the register label on success.
        try {
            syncSession(
                requireContext(),
                object : IDSDKDataSource.SessionResultCallBack {
                    override fun loginSessionDataSyncSuccess() {
                        try {
                            syncAccessToken(
                                requireActivity() as DrivingActivity,
                                object : IDSDKDataSource.AccessTokenSessionResultCallBack {
                                    override fun accessTokenSessionDataSyncSuccess() {
                                        viewModel.registerFavorite(
                                            object : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
                                                override fun onUpdated(response: FavoriteApiResponse) {
                                                    // Status 0 is success and triggers the same
                                                    // toast-then-reload pair as delete. Any other status
                                                    // shows the common error.
                                                    if (response?.status == 0) {
                                                        lifecycleScope.launch(Dispatchers.Main) {
                                                            try {
                                                                ToastHelper.showToast(requireContext(), R.string.favorite_register_label)
                                                            } catch (e: Throwable) {
                                                                ErrorLogger.log(e)
                                                            }
                                                            favoriteShopListDataAsync()
                                                        }
                                                        favoriteShopListDataAsync()
                                                    } else{
                                                        //show general error
                                                        viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                                                    }
                                                }

                                                override fun onUpdatedFailed(throwable: Throwable) {
                                                    lifecycleScope.launch(Dispatchers.Main) {
                                                        //show general error
                                                        viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                                                        viewModel.loading.set(false)
                                                    }
                                                    ErrorLogger.log(throwable)
                                                }
                                            },
                                        )
                                    }

                                    override fun accessTokenSessionDataSyncFailed() {
                                    }
                                },
                            )
                        } catch (e: Throwable) {
                            ErrorLogger.log(e)
                        }
                    }

                    // Handled as on the delete path: ServiceException shows the error dialog, and
                    // anything else opens the login form.
                    override fun loginSessionDataSyncFailed(exception: Exception) {
                        // not login
                        if (exception is ServiceException) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                // show general error
                                viewModel.dispatchShopAction(ShopAction.SHOW_ERROR_DIALOG)
                            }
                        } else {
                            toLoginForm()
                        }
                    }
                },
            )
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * show favorite notice
     */
    private fun showFavoriteVersionNotice() {
        // The preference is written before the isFinishing check. So it is updated even when the
        // dialog is skipped because the activity is closing.
        try {
            if (requireContext().isFirstFavoriteShowCurrent()) {
                GalderaSharedPreferences.FIRST_FAVORITE_SHOW_VERSION.putAsString(requireContext(), "3.6.0")
                // This cast assumes the host activity is a DrivingActivity. Any other
                // host throws, and the catch below logs the error.
                if (!requireActivity().isFinishing) {
                    (requireActivity() as DrivingActivity).createDialog(R.layout.ds_tutorial_dialog_single_directly, R.id.btnClose)
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Base-class hook for a failed token sync. It clears the loading flag and shows the
     * invalid-session error through the DrivingActivity host. Unlike the favorite paths, there is
     * no try here.
     */
    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        viewModel.loading.set(false)
        (requireActivity() as DrivingActivity).showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
    }

    /**
     * The exception is mapped to an error code, and the base decides whether that code needs a
     * dialog.
     */
    override fun loginFailed(exception: Exception) {
        super.loginFailed(exception)

        // error process
        showIDSDKErrorDialogIfNeeded(IDSDKErrorCodes.fromException(exception))
    }

    /**
     * After a successful login the favorite state is reloaded, so the bookmark state matches the
     * new session.
     */
    override fun loginSuccess() {
        super.loginSuccess()

        // get data
        favoriteShopListDataAsync()
    }

    override fun idSDKErrorProcess() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The steps below are order-dependent. The shop must be in viewModel and inspectionShop
        // before onViewCreated reads them.
        super.onCreateView(inflater, container, savedInstanceState)

        try {
            val intent = requireActivity().intent
            // Passes the host activity's intent to the inherited onNewIntent handler.
            onNewIntent(intent)

            // From API 33 the typed getSerializable overload is used. Older versions use the
            // untyped call with a safe cast, so a value of another type also gives null.
            var shop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("INSPECTION_SHOP_INFO", InspectionShop::class.java)
            } else {
                arguments?.getSerializable("INSPECTION_SHOP_INFO") as? InspectionShop
            }

            // finish() only schedules closing the activity. This method still goes on:
            // viewModel.shop becomes null and the binding is still inflated.
            if (shop == null) {
                requireActivity().finish()
            }
            viewModel.shop = shop
            inspectionShop = shop
        } catch (e: Throwable) {
            // The binding is inflated outside this try, so a failure reading arguments still
            // returns a view.
            ErrorLogger.log(e)
        }

        // create binding
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_inspection_detail, container, false)

        // configure binding life cycle owner
        binding.lifecycleOwner = viewLifecycleOwner

        // map view model
        binding.setInspectionViewModel(viewModel)

        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This first call attaches before any adapter exists. Its role is explained on setupTabs.
        setupTabs()

        // If the adapter cannot be built it stays null. Every later use goes through ?. so the
        // page shows without pager content.
        var adapter = try {
            InspectionDetailPagerAdapter(requireActivity())
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            null
        }
        adapter?.setShop(inspectionShop)

        // Runs only for a known shop. The three lists come from the repository of the host
        // InspectionDetailActivity, keyed by the shop id as a string.
        inspectionShop?.let { shop ->
            val courseList: Observable<List<InspectionCourse>> = (requireActivity() as InspectionDetailActivity).repository.getCourseList(shop.id.toString())
            val reviewList: Observable<List<InspectionReview>> = (requireActivity() as InspectionDetailActivity).repository.getReviewList(shop.id.toString())
            val discountList: Observable<List<InspectionDiscount>> = (requireActivity() as InspectionDetailActivity).repository.getDiscountList(shop.id.toString())
            // zip waits for one item from each stream and combines items in order into one
            // InspectionData. An error from any stream goes to the error consumer. No scheduler is
            // set here, so the callbacks run on the thread the repository emits on.
            disposable = Observable.zip(
                courseList,
                reviewList,
                discountList,
            ) { courseList, reviewList, discountList ->
                InspectionData(courseList, reviewList, discountList)
            }.subscribe(
                { data ->
                    adapter?.courses = data.courseList.sortedBy { it.num }
                    // Reviews are sorted by date ascending and then reversed, giving newest first.
                    // For example, dates 1, 3, 2 come out as 3, 2, 1. Courses sort by num and
                    // discounts by order, both ascending.
                    adapter?.reviews =
                        data.reviewList.sortedBy { it.date }
                            .asReversed()
                    adapter?.discounts =
                        data.discountList
                            .sortedBy { it.order }

                    // The adapter is set only after all three lists are in. Then setupTabs runs
                    // again, and this time attach succeeds and the titles are applied.
                    binding.pagerDetails.adapter = adapter
                    setupTabs()
                },
                {
                    // Any load failure closes the whole screen. finish is wrapped because
                    // requireActivity throws if the fragment is already detached.
                    ErrorLogger.log(it)
                    try {
                        requireActivity().finish()
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                },
            )
        }

        binding.btnBack.setOnClickListener {
            onBackClick()
        }

        binding.detailLinkAppButton.setOnClickListener {
            onEstimateClick()
        }

        // The menu button toggles the favorite. onBookmarkClick picks register or delete.
        binding.btnMenu.setOnClickListener {
            onBookmarkClick()
        }

        binding.pagerDetails.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The selected position is mapped to a tab and logged through two analytics calls. Any
            // exception from the mapping or logging is caught so paging keeps working.
            override fun onPageSelected(position: Int) {
                try {
                    rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
                        ContentGroupViewEventValues.CAR_INSPECTION,
                        InspectionDetailTab.fromIndex(position).viewEventLogData(),
                    )
                    rakutenCarNavigationFragmentViewModel.logViewEvent(
                        ContentGroupViewEventValues.CAR_INSPECTION,
                        InspectionDetailTab.fromIndex(position).viewEventLogData(),
                    )
                } catch (e: Throwable) {
                    ErrorLogger.log(e)
                }
            }
        },)

        // Observed with the view lifecycle, so events arriving after the view is destroyed are not
        // delivered. Each case switches to the main thread before touching the loading flag or
        // showing a dialog.
        viewModel.shopActionEvent.observe(viewLifecycleOwner){ action ->
            when (action) {
                // The positive button has no listener, so it only dismisses the dialog.
                ShopAction.SHOW_ERROR_DIALOG -> {
                    try {
                        lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.loading.set(false)
                            // general error dialog
                            val builder = AlertDialog.Builder(requireActivity())
                                .setMessage(R.string.system_common_error)
                                .setPositiveButton(R.string.account_login_yes_button, null)
                            builder.showDialog()
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }
                ShopAction.DISMISS_PROGRESS_DIALOG -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.loading.set(false)
                    }
                }
                ShopAction.SHOW_PROGRESS_DIALOG -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.loading.set(true)
                    }
                }
                else -> {
                }
            }
        }

        // Any emission is treated as an invalid session. The loading flag is cleared and the
        // session error is shown through the DrivingActivity host.
        viewModel.eventFlow.observe(viewLifecycleOwner){
            viewModel.loading.set(false)
            (requireActivity() as DrivingActivity).showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
        }
    }

    private fun onBackClick() {
        try {
            // Closing the host activity leaves the screen, instead of popping only this fragment.
            requireActivity().finish()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    private fun onEstimateClick() {
        // If the intent cannot be built, no activity starts, but the analytics below still run.
        val intent = try {
            Intent(requireActivity(), WebViewActivity::class.java)
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            null
        }

        // The shop id is formatted with %d under a fixed locale, so device locale settings do not
        // change the digits. For example, id 42 gives shopId=42. With no shop, the activity starts
        // without the URL extra.
        inspectionShop?.let { shop ->
            if (intent != null) {
                intent.putExtra(
                    "WEB_VIEW_URL",
                    String.format(
                        Locale.JAPAN,
                        "https://cars.example/shaken/reserve/login/?shopId=%d&scid=wi_cra_shaken_shop_booking",
                        shop.id,
                    ),
                )
            }
        }

        if (intent != null) {
            startActivity(intent)
        }

        // Analytics are recorded on every tap, whether or not an activity was started. The same
        // action is sent through both logging calls.
        rakutenCarNavigationFragmentViewModel.setUserProperty(
            FirebaseUserProperties.CT_CARSERVICE,
            FirebaseUserPropertyValues.CAR_INSPECTION_ESTIMATION_BTN.value,
        )

        rakutenCarNavigationFragmentViewModel.logFirebaseActionParamValue(
            ActionEvents.TAP_SHOP_CONVERSION_ACTION,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.CAR_INSPECTION_ESTIMATION_APPLY_BTN,
        )

        rakutenCarNavigationFragmentViewModel.logActionWithParamValue(
            ActionEvents.TAP_SHOP_CONVERSION_ACTION,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.CAR_INSPECTION_ESTIMATION_APPLY_BTN,
        )
    }

    private fun onBookmarkClick() {
        // A null favoriteSeq means the shop is not yet a favorite. The event name is chosen from
        // the state at tap time, before any request changes it.
        rakutenCarNavigationFragmentViewModel.logFirebaseActionParamValue(
            if (viewModel.favoriteSeq == null) ActionEvents.TAP_SHOP_BOOKMARK_REGISTER else ActionEvents.TAP_SHOP_BOOKMARK_DELETE,
            CustomParams.CONTENT_TYPE,
            ActionEventValues.CAR_INSPECTION,
        )

        rakutenCarNavigationFragmentViewModel.logActionWithParamValue(
            if (viewModel.favoriteSeq == null) ActionEvents.TAP_SHOP_BOOKMARK_REGISTER else ActionEvents.TAP_SHOP_BOOKMARK_DELETE,
            CustomParams.CONTENT_TYPE,
            ActionEventValues.CAR_INSPECTION,
        )

        // The same null check picks the request: register when there is no favoriteSeq, delete
        // otherwise.
        if (viewModel.favoriteSeq == null) {
            // register favorite shop
            registerFavoriteShopDataAsync()
        } else {
            //delete favorite
            deleteFavoriteShopDataAsync()
        }
    }

    override fun onDestroy() {
        // Disposing stops the zip subscription from touching the adapter or binding once the
        // fragment is gone.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        // Refreshes favorite state each time the screen returns to the foreground, for example
        // after coming back from the login form.
        super.onResume()
        // get data
        favoriteShopListDataAsync()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but the preference check inside lets the notice through only when
        // isFirstFavoriteShowCurrent allows it.
        showFavoriteVersionNotice()
    }
}
