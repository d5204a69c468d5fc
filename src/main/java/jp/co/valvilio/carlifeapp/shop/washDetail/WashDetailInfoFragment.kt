/*
 * Builds the car-wash shop detail screen: it reads a WashShop from the fragment arguments, binds
 * it and the view model to the layout, and hosts a Google map with a marker on the shop. Shop
 * coordinates are stored scaled and are divided by 3,600,000 wherever they are used as map
 * degrees. Buttons move the camera to the user's location after asking for permission, open a
 * route dialog, pop up a tip dialog anchored under the tip button, and open a campaign page. The
 * campaign link and image come from a banner fetch whose successful result is matched to the shop.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import androidx.activity.result.contract.ActivityResultContracts

import dagger.hilt.android.AndroidEntryPoint

import app.databinding.AbstractWashDetailBinding

import app.deeplink.MapCameraUtils
import app.deeplink.registerPermissionLauncher
import app.deeplink.requestLocationPermission
import app.deeplink.setIfChanged

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.map.RouteMapHelper
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.getCarWashBannerData
import jp.co.valvilio.carlifeapp.domain.BundleParameterTag
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.webView.WebViewActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.ErrorLogger

import app.util2.DistanceCalculator

/**
 * Hilt injects this fragment, and viewModels() scopes the WashDetailInfoViewModel to the fragment
 * rather than its view.
 */
@AndroidEntryPoint
class WashDetailInfoFragment : Hilt_WashDetailInfoFragment() {

    /**
     * This is set in onCreateView, so the location button must not be able to fire before the view
     * exists.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val viewModel: WashDetailInfoViewModel by viewModels()

    /**
     * The launcher is registered as a property initializer, because the Activity Result API
     * requires registration before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerPermissionLauncher(ActivityResultContracts.RequestMultiplePermissions())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: AbstractWashDetailBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_wash_detail_info,
                container,
                false
            )
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        val bundle = arguments
        // On API 33 and newer the typed getSerializable is used, and older versions cast with as?.
        // A missing bundle or a wrong type gives null, so the screen still builds but shows no
        // marker, no banner and empty route data.
        val shop: WashShop? = if (bundle != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(
                    BundleParameterTag.WASH_SHOP.name,
                    WashShop::class.java
                )
            } else
                bundle.getSerializable(BundleParameterTag.WASH_SHOP.name) as? WashShop
        } else null

        // These locals are captured by the listeners below, so googleMap stays null until the map
        // callback runs. A location tap before that skips the camera move.
        var mapFragment: SupportMapFragment? = null
        var googleMap: GoogleMap? = null

        binding.setWashDetailViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance().apply {
                // This runs once the map is ready. It turns on the my-location layer only when
                // permission is granted, hides the toolbar and compass, and then centers on the
                // shop at zoom 12.
                getMapAsync { map ->
                    DistanceCalculator.enableMyLocationIfGranted(map, this@WashDetailInfoFragment.activity)
                    map.uiSettings.isMapToolbarEnabled = false
                    map.uiSettings.isCompassEnabled = false
                    googleMap = map

                    shop?.let { shop ->
                        if (shop.latitude != null && shop.longitude != null) {
                            // For example, a stored latitude of 128,160,000 becomes 35.6 degrees.
                            val latLng =
                                LatLng(
                                    shop.latitude!! / 3_600_000.0,
                                    shop.longitude!! / 3_600_000.0
                                )
                            val markerOptions: MarkerOptions =
                                MarkerOptions()
                                    .position(latLng)
                                    .icon(
                                        BitmapDescriptorFactory.fromResource(
                                            R.drawable.shop_info_normal
                                        )
                                    )
                            map.addMarker(markerOptions)
                            val cameraUpdateFactoryhLatLngZoom = CameraUpdateFactory.newLatLngZoom(latLng, 12f)
                            map.moveCamera(cameraUpdateFactoryhLatLngZoom)
                        }
                    }
                }
            }
        }
        // The map fragment is placed in mapContainer through the child fragment manager on every
        // onCreateView.
        val fragment = mapFragment as SupportMapFragment
        childFragmentManager.beginTransaction()
            .replace(binding.mapContainer.id, fragment).commit()

        /**
         * 地図のあるScrollView内でMapをScrollできるようにする
         */
        binding.mapContainer.setOnTouchListener { _, event ->
            when (event.action) {
                // While a finger is down or moving on the map, the scroll view is told not to
                // steal the gesture. Returning false lets the event continue to the map so it can
                // pan.
                MotionEvent.ACTION_DOWN -> {
                    binding.detailScrollView.requestDisallowInterceptTouchEvent(
                        true
                    )
                    false
                }

                MotionEvent.ACTION_MOVE -> {
                    binding.detailScrollView.requestDisallowInterceptTouchEvent(
                        true
                    )
                    false
                }

                // On release the scroll view may intercept again, and the event is consumed. Any
                // other action is also consumed without changing the interception flag.
                MotionEvent.ACTION_UP -> {
                    binding.detailScrollView.requestDisallowInterceptTouchEvent(
                        false
                    )
                    true
                }

                else -> true
            }
        }

        // 現在地ボタン押下
        binding.locationButton.setOnClickListener {
            // If the host is not a GaldeRaActivity, the cast failure is swallowed and no
            // permission request is made, but the tap is still logged below.
            val activity: GaldeRaActivity? = try {
                this@WashDetailInfoFragment.activity as GaldeRaActivity
            } catch (t: Throwable) {
                null
            }
            // A refusal logs DONT_ALLOW to both trackers. A granted location logs the permission
            // property and ALLOW, then fits the camera to both the user and the shop. A missing
            // shop coordinate falls back to 0.0.
            if (activity != null) activity.requestLocationPermission(
                permissionCheckDelegateLauncher = permissionLauncher,
                fusedLocationClient = fusedLocationClient,
                onCancel = {
                    viewModel.sendRatConversionEvent(
                        ConversionEvents.LOCATION_AUTHORIZED,
                        ConversionEventValues.DONT_ALLOW,
                    )
                    viewModel.logConversionEvent(
                        ConversionEvents.LOCATION_AUTHORIZED,
                        ConversionEventValues.DONT_ALLOW,
                    )
                },
                result = { location ->
                    viewModel.logUserProperty(
                        FirebaseUserProperties.OS_PERMISSION,
                        FirebaseUserPropertyValues.ALLOW_LOCATION.value
                    )
                    viewModel.sendRatConversionEvent(
                        ConversionEvents.LOCATION_AUTHORIZED,
                        ConversionEventValues.ALLOW,
                    )
                    viewModel.logConversionEvent(
                        ConversionEvents.LOCATION_AUTHORIZED,
                        ConversionEventValues.ALLOW,
                    )
                    googleMap?.let { map ->
                        MapCameraUtils.fitCameraToLocations(
                            map = map,
                            location = location,
                            latLng = LatLng(
                                shop?.latitude?.div(3_600_000.0) ?: 0.0,
                                shop?.longitude?.div(3_600_000.0) ?: 0.0
                            ),
                            view = mapFragment?.view ?: binding.root
                        )
                    }
                },
            )
            // Both tap events are sent on every click, whatever the permission outcome.
            viewModel.logCurrentMapTap()
            viewModel.sendRatCurrentMapTap()
        }
        // ルートボタン押下
        binding.routeButton.setOnClickListener {
            // The destination coordinates are converted to degrees, and they are null when the
            // shop or a coordinate is missing.
            viewModel.routeMapHelper.showRouteDialog(
                context = requireContext(),
                name = shop?.name,
                address = shop?.address,
                destLat = shop?.latitude?.div(3_600_000.0),
                destLon = shop?.longitude?.div(3_600_000.0),
                screen = RouteMapHelper.Screen.CARWASH,
            )
        }
        // ヒントボタン押下
        binding.tipButton.setOnClickListener {
            try {
                // The dialog is built on the main dispatcher, and the try only guards the launch
                // call itself.
                lifecycleScope.launch(Dispatchers.Main) {
                    val dialog = Dialog(requireContext())
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(R.layout.layout_tip_popup)
                    val imgPos = IntArray(2)

                    // The clicked view is the tip button, so imgPos holds its on-screen top-left
                    // corner. Both the arrow and the dialog's vertical position are derived from
                    // it.
                    it.getLocationOnScreen(imgPos)
                    // 2) ダイアログのウィンドウが表示されるとき（OnShow）にアロー位置を再調整する
                    dialog.setOnShowListener {
                        val arrowIconView =
                            dialog.findViewById<View>(R.id.arrow_icon)!!
                        val lp =
                            arrowIconView.layoutParams as? ConstraintLayout.LayoutParams

                        // The arrow is centered under the button using screen coordinates relative
                        // to the dialog root. For example, a button x of 300, a dialog x of 16 and
                        // a width of 48 give a left margin of 300 − 16 + 24 = 308. The adjustment
                        // happens at show time because the root's position is only known then.
                        if (lp != null) {

                            val dialogImgPos = IntArray(2)
                            // ダイアログのルートビューの画面上の座標を取得する
                            arrowIconView.rootView.getLocationOnScreen(dialogImgPos)

                            // 3) lp のマージンを更新 (例：中央に合わせる)
                            lp.leftMargin =
                                imgPos[0] - dialogImgPos[0] + binding.tipButton.width / 2

                            // 4) 変更を適用
                            arrowIconView.setLayoutParams(lp)
                        }
                    }
                    val rect = Rect()
                    val window = requireActivity().window
                    val decorView = window.decorView
                    decorView.getWindowVisibleDisplayFrame(rect)

                    // The top of the visible display frame is taken as the status bar height,
                    // because window y offsets start below it.
                    val statusBarHeight = rect.top

                    val layoutParams = dialog.window?.getAttributes()

                    layoutParams?.gravity = Gravity.TOP

                    // With gravity TOP, the dialog sits just below the button. For example, a
                    // button y of 500, a status bar of 72 and a height of 48 give y = 476.
                    layoutParams?.y = imgPos[1] - statusBarHeight + binding.tipButton.height

                    // Legacy HTML mode renders the underlined, bold, colored link text at the end
                    // of the message.
                    dialog.findViewById<TextView>((R.id.purchase_description))!!.text =
                        HtmlCompat.fromHtml(
                            "ミライ洗車・コーティングご利用で実施金額の1～5％分のミライポイントが貯まります。現金でもクレジットカード（ミライカード以外のクレジットカード）でも貯まります。<u><b><font color=\"#466DC0\">さらに詳しく</font></b></u>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    // Tapping the description opens the help page in WebViewActivity and closes
                    // the popup.
                    dialog.findViewById<TextView>(R.id.purchase_description)!!.setOnClickListener {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra(
                            IntentParameterTag.WEB_VIEW_URL.toString(),
                            "https://help.example/s/article/000014620",
                        )
                        context?.startActivity(intent)
                        dialog.dismiss()
                    }
                    dialog.findViewById<View>(R.id.dialog_close)!!.setOnClickListener {
                        dialog.dismiss()
                    }
                    // Showing the dialog triggers the OnShow listener above, which positions the
                    // arrow.
                    dialog.show()
                }
            } catch (t: Throwable) {
                // This logs failures thrown while launching, so a bad tap does not crash the
                // screen.
                ErrorLogger.logError(t)
            }
        }
        // キャンペーンボタン押下
        binding.campaignButton.setOnClickListener { view: View ->
            viewModel.source?.let { source ->
                try {
                    viewModel.logCampaignBannerTap(source)
                    viewModel.sendRatCampaignBannerTap(source)
                    viewModel.logUserProperty(FirebaseUserProperties.CT_CAMPAIGN,
                        FirebaseUserPropertyValues.CAR_WASH.value
                    )
                } catch (t: Throwable) {
                    ErrorLogger.logError(t)
                }

                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("WEB_VIEW_URL", source)
                startActivity(intent)
            }
        }
        // The fetch is tied to the fragment's lifecycle, not the view's, and its result arrives
        // through campaignBanner.
        lifecycleScope.launch {
            viewModel.fetchCampaignBanner()
        }
        // Only SUCCESS is handled, and only when a shop is present. The banner chosen for the shop
        // supplies the image URL for the view state and the link URL used by the campaign button.
        // Loading and error states leave both unchanged.
        viewModel.campaignBanner.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    shop?.let {
                        viewModel.state.setIfChanged((resource.data as List<ShopCampaignBannerData>?)?.let { it1 ->
                            it1.getCarWashBannerData(
                                it
                            )
                        }?.imageUrl)
                        viewModel.source = (resource.data as List<ShopCampaignBannerData>?)?.let { it1 ->
                            it1.getCarWashBannerData(
                                it
                            )
                        }?.linkUrl
                    }
                }

                else -> {}
            }
        }

        // The shop, which may be null, is bound to the layout after all listeners are set.
        binding.setWashShop(shop)

        return binding.root
    }
}
