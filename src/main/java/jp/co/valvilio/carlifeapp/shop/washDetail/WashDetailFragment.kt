/*
 * Shows a car wash shop's detail screen. The shop is loaded into WashDetailViewModel once per
 * argument bundle. Each time the shop LiveData emits, the fragment fetches course, review and
 * image lists from the hosting WashDetailActivity's repository, zips them into a
 * WashDetailPagerAdapter and binds that adapter to the ViewPager2 with its tabs. Each resume
 * re-syncs the login session, which leads to a favorite-status check, and observes shop action
 * events to show a server-error dialog. A single Rx subscription is held in a field, disposed
 * before it is replaced and again when the view or the fragment is destroyed.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import androidx.databinding.DataBindingUtil
import app.deeplink.showDialog
import app.util2.isFirstFavoriteShowCurrent
import app.util3.syncSession
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.WashDetailBindingBase
import com.google.gson.Gson
import jp.co.valvilio.carlifeapp.R
import app.driving.DrivingActivity as RakutenCarNavigationActivity
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.firestore.WashCourse
import jp.co.valvilio.carlifeapp.data.firestore.WashImage
import jp.co.valvilio.carlifeapp.data.firestore.WashReview
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.shop.ShopAction
import jp.co.valvilio.carlifeapp.webView.WebViewActivity

class WashDetailFragment : Hilt_WashDetailFragment() {

    val viewModel: WashDetailViewModel by viewModels()
    private lateinit var binding: WashDetailBindingBase
    /**
     * Starts as INFO and is changed only when the remote config selects the course tab as the
     * first tab.
     */
    private var currentTab: WashDetailTab = WashDetailTab.INFO
    /**
     * Holds the zip of the three repository lists, so a new shop emission or view teardown can
     * cancel a pending result.
     */
    private var subscription: Disposable? = null
    /**
     * Kept so the next onResume can remove the observer registered by the previous one.
     */
    private var shopActionObserver: Observer<ShopAction?>? = null

    companion object {
        /**
         * A null id or car model leaves its key out of the bundle. The model travels as Gson JSON
         * and is decoded in onViewCreated. A missing id reaches loadShop as 0, Bundle's default
         * for an absent int.
         */
        fun newInstance(id: Int?, carCourseCarModel: WashCourseCarModel?) = WashDetailFragment().apply {
            arguments = Bundle().apply {
                id?.let { putInt("WASH_SHOP_ID", it) }
                carCourseCarModel?.let { putString("WASH_SHOP_COURSE_MODEL", Gson().toJson(carCourseCarModel)) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        arguments?.let {
            // The marker defaults to false, so only the first creation with a given bundle loads
            // the shop.
            if (!it.getBoolean("WASH_SHOP_LOADED")) {
                // Needs the host to be WashDetailActivity; this cast is outside any try, so
                // another host throws here.
                viewModel.loadShop(it.getInt("WASH_SHOP_ID"), (requireActivity() as WashDetailActivity).repository)
                it.putBoolean("WASH_SHOP_LOADED", true)
            }
            // The id is removed and a marker kept after loading so that recreating the view with
            // the same arguments does not load the shop again.
            it.remove("WASH_SHOP_ID")
        }
        // The binding's lifecycle owner is the view's, so binding observers stop when the view is
        // destroyed even if the fragment lives on.
        binding = DataBindingUtil.inflate<WashDetailBindingBase>(LayoutInflater.from(activity), R.layout.activity_wash_detail, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(viewModel)
        }
        return binding.root
    }

    /**
     * Builds the reservation URL from the loaded shop's id, so id 42 gives "...?shopId=42", and a
     * shop not yet loaded formats as "null". The analytics calls run only after startActivity
     * succeeds; any throw is logged and skips the rest.
     */
    private fun openReservationPage(v: View) {
        try {
            val context = requireContext()
            val intent = Intent(context, WebViewActivity::class.java)
            val shop = viewModel.shop().value
            val url: String = java.lang.String.format("https://carwash.example/reserve/login/?shopId=%s", shop?.id)
            intent.putExtra("WEB_VIEW_URL", url)
            startActivity(intent)
            rakutenCarNavigationFragmentViewModel.logFirebaseActionParamValue(ActionEvents.TAP_SHOP_CONVERSION_ACTION, CustomParams.OPERATION_TYPE, ActionEventValues.CAR_WASH_RESERVATION_BTN)
            rakutenCarNavigationFragmentViewModel.logActionWithParamValue(ActionEvents.TAP_SHOP_CONVERSION_ACTION, CustomParams.OPERATION_TYPE, ActionEventValues.CAR_WASH_RESERVATION_BTN)
            rakutenCarNavigationFragmentViewModel.setUserProperty(
                FirebaseUserProperties.CT_CARSERVICE, FirebaseUserPropertyValues.WASH_RESERVATION_BTN.value
            )
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }

    private fun setupTabs() {
        try {
            val tabLayout = binding.tabLayout
            val viewPager = binding.viewPager
            // attach needs the pager to have an adapter. That adapter is set only in the zip
            // result, so the call from onViewCreated ends in the catch, and the call after the
            // adapter is set creates the tabs.
            val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                configureTab(tab, position)
            }
            tabLayoutMediator.attach()
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
        // Titles are matched to tabs by index 0 to 3. getTabAt returns null while no tabs exist,
        // so this loop does nothing before the mediator has attached.
        listOf(
            R.string.carwash_tab_info,
            R.string.carwash_tab_courses,
            R.string.carwash_tab_review,
            R.string.carwash_tab_photos,
        ).forEachIndexed { index, title ->
            binding.tabLayout.getTabAt(index)?.setText(title)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {

    }

    /**
     * On a failed session sync the progress dialog is dismissed first, then the host, cast to the
     * driving activity, shows the invalid-session error.
     */
    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        viewModel.dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
        try {
            (requireActivity() as RakutenCarNavigationActivity).showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }

    override fun idSDKErrorProcess() {}
    /**
     * Converts the login exception into an error code for the host activity to handle. A host of
     * another type throws, and that is logged.
     */
    override fun loginFailed(exception: Exception) {
        super.loginFailed(exception)
        try {
            val error = IDSDKErrorCodes.fromException(exception)
            (requireActivity() as RakutenCarNavigationActivity).handleIdSdkError(error)
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }

    override fun loginSuccess() {
        super.loginSuccess()
        // A successful login repeats the session sync, so the favorite status is checked with the
        // new session.
        favoriteShopListDataAsync()
    }

    /**
     * Syncs the session and, on success, asks the view model to recheck whether this shop is a
     * favorite. The failure callback hops to the main thread through lifecycleScope before
     * dispatching. The success path calls the view model directly on whatever thread the callback
     * uses.
     */
    fun favoriteShopListDataAsync() {
        try {
            val context = requireContext()
            syncSession(
                context,
                object : IDSDKDataSource.SessionResultCallBack {
                    override fun loginSessionDataSyncFailed(exception: Exception) {
                        this@WashDetailFragment.lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.dispatchShopAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                        }
                    }

                    override fun loginSessionDataSyncSuccess() {
                        viewModel.checkFavoriteShopStatus()
                    }
                }
            )
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }

    override fun onDestroy() {
        // Also disposes the view model's own disposable, so its work stops with the fragment.
        subscription?.dispose()
        viewModel.disposable()?.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Disposing here keeps a late zip result from touching the binding after the view is gone.
        subscription?.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        try {
            val context = requireContext()
            // The first-favorite dialog appears only while this preference check passes. The value
            // is then written before the finishing check, so a finishing activity still records
            // it.
            if (!context.isFirstFavoriteShowCurrent()) {
                return
            }
            GalderaSharedPreferences.FIRST_FAVORITE_SHOW_VERSION.putAsString(
                requireContext(),
                "3.6.0"
            )
            if (requireActivity().isFinishing) {
                return
            }
            (requireActivity() as RakutenCarNavigationActivity).createDialog(R.layout.first_favorite_show_layout, R.id.p06_first_favorite_close)
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // These view events are logged on every resume, not only the first.
        rakutenCarNavigationFragmentViewModel.logViewEvent(
            ContentGroupViewEventValues.GAS_STATION,
            ViewEventValues.GAS_STATION_SHOP_DETAIL
        )
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            ContentGroupViewEventValues.GAS_STATION,
            ViewEventValues.GAS_STATION_SHOP_DETAIL
        )
        // The session is re-synced on each resume, so returning to the screen refreshes the
        // favorite status.
        favoriteShopListDataAsync()
        try {
            val activity = requireActivity() as WashDetailActivity
            // Points the activity's own binding at this fragment's view model, with the activity
            // as lifecycle owner.
            activity.binding.lifecycleOwner = activity
            activity.binding.setViewModel(viewModel)
            // The observer from the previous resume is removed before a new one is added, so only
            // one stays active on the activity.
            shopActionObserver?.let { viewModel.shopActionEvent.removeObserver(it) }
            // Null actions and every action other than SHOW_ERROR_DIALOG are ignored.
            val observer = Observer<ShopAction?> { action ->
                if (action != null) {
                    when (action) {
                        ShopAction.SHOW_ERROR_DIALOG -> {
                            try {
                                try {
                                    val builder = AlertDialog.Builder(activity)
                                        .setMessage(R.string.dialog_message_server_error)
                                        .setPositiveButton(R.string.dialog_btn_cancel, null)
                                    builder.showDialog()
                                } catch (e: Throwable) {
                                    ErrorLogger.logError(e)
                                }
                            } catch (e: Throwable) {
                                ErrorLogger.logError(e)
                            }
                        }
                        else -> {}
                    }
                }
            }
            shopActionObserver = observer
            // With the activity as owner, the observer lives until the activity is destroyed,
            // which is why the stored one is removed on the next resume.
            viewModel.shopActionEvent.observe(activity, observer)
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reserveButton.setOnClickListener { openReservationPage(it) }
        setupTabs()
        // Each shop emission builds a fresh adapter and replaces the previous subscription.
        viewModel.shop().observe(viewLifecycleOwner) { location ->
            try {
                val adapter = WashDetailPagerAdapter(
                    requireActivity()
                )
                var washCourseCarModel: WashCourseCarModel? = null
                // The argument is removed once read, so only the first emission passes the car
                // model; later emissions leave carModel null.
                arguments?.getString("WASH_SHOP_COURSE_MODEL")?.let { model ->
                    arguments?.remove("WASH_SHOP_COURSE_MODEL")
                    val jsonConverter = Gson()
                    washCourseCarModel = jsonConverter.fromJson(model, WashCourseCarModel::class.java) as WashCourseCarModel
                }
                adapter.shop = location
                val repository = (requireActivity() as WashDetailActivity).repository
                // A null shop turns into the id string "null" for all three queries.
                val courseList = repository.getCourseList(location?.id.toString())
                val reviewList = repository.getReviewList(location?.id.toString())
                val imageList = repository.getImageList(location?.id.toString())
                subscription?.dispose()
                // zip waits for one list from each source before combining. Courses are sorted by
                // num ascending. Reviews are sorted by date and then reversed, so dates d1<d2<d3
                // come out d3, d2, d1. Photos are sorted by order.
                subscription = Observable.zip(
                    courseList,
                    reviewList,
                    imageList,
                    { t1: List<WashCourse>, t2: List<WashReview>, t3: List<WashImage> ->
                        adapter.courseList = t1.sortedBy { it.num }
                        adapter.reviewList = t2.sortedBy { it.date }.asReversed()
                        adapter.photoList = t3.sortedBy { it.order }
                        adapter.carModel = washCourseCarModel
                    }
                ).subscribe(
                    Consumer {
                        // The adapter is attached only after all three lists are in, and the tabs
                        // are then set up again now that the pager has an adapter.
                        binding.viewPager.adapter = adapter
                        setupTabs()
                        // Opens the course tab without animation when the config string equals
                        // COURSE.index written as a decimal; any other value leaves the pager on
                        // its first page.
                        if (RemoteConfigParams.CAR_WASH_INIT_TAB.value == (WashDetailTab.COURSE.index).toString()) {
                            val index = WashDetailTab.COURSE.index
                            currentTab = WashDetailTab.fromIndex(index)
                            binding.viewPager.setCurrentItem(index, false)
                        }
                    },
                    { throwable ->
                        ErrorLogger.logError(throwable)
                        // Any error from the three sources closes the whole activity.
                        try {
                            requireActivity().finish()
                        } catch (e: Throwable) {
                            ErrorLogger.logError(e)
                        }
                    }
                )
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        }
        // Each page selection logs a wash view event for the tab at that position.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                try {
                    rakutenCarNavigationFragmentViewModel.logViewEvent(
                        ContentGroupViewEventValues.WASH,
                        WashDetailTab.fromIndex(position).viewEventLogData()
                    )
                    rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
                        ContentGroupViewEventValues.WASH,
                        WashDetailTab.fromIndex(position).viewEventLogData()
                    )
                } catch (e: Throwable) {
                    ErrorLogger.logError(e)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
    }
}
