/*
 * Builds the detail view for one inspection shop that arrives as a serialized argument, and wires
 * the whole screen inside onCreateView. A child map fragment converts the shop's stored
 * coordinates to degrees, marks them and centres the camera, while the location button asks for
 * permission through the hosting activity and fits that map to both the user and the shop. The
 * view model supplies the campaign banner as observed resources, holds the banner link in
 * selectedValue until the banner is tapped, and records the analytics events. The googleMap
 * reference is filled only when the map callback runs, so the location handler depends on it
 * having run first.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.InspectionDetailBinding
import androidx.activity.result.contract.ActivityResultContracts
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.map.RouteMapHelper
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.getInspectionBannerData
import jp.co.valvilio.carlifeapp.domain.BundleParameterTag
import jp.co.valvilio.carlifeapp.domain.InspectionServiceTag
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import kotlinx.coroutines.launch
import ui.adapter.ImageSpinnerAdapter
import app.deeplink.MapCameraUtils
import app.deeplink.registerPermissionLauncher
import app.deeplink.requestLocationPermission
import logging.ErrorLogger
import app.util2.DistanceCalculator
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

@AndroidEntryPoint
class InspectionDetailInfoFragment : Hilt_InspectionDetailInfoFragment() {

    private val viewModel: InspectionDetailInfoViewModel by viewModels()

    /**
     * The launcher is created as a field so that it is registered while the fragment is being
     * constructed, because the activity result API refuses registration once the fragment is
     * started.
     */
    private val locationPermissionLauncher =
        this.registerPermissionLauncher(ActivityResultContracts.RequestMultiplePermissions())
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: InspectionDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_inspection_detail_info, container, false)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        val shop = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older versions use the untyped call with
                // a safe cast. A missing argument bundle or a value of another type leaves shop
                // null, which later suppresses the marker, the banner and the shop binding.
                it.getSerializable(
                    BundleParameterTag.INSPECTION_SHOP.name,
                    InspectionShop::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(BundleParameterTag.INSPECTION_SHOP.name) as? InspectionShop
            }
        }

        var mapFragment: SupportMapFragment? = null
        var googleMap: GoogleMap? = null

        binding.setViewModel(viewModel)
        // Setting the view's lifecycle owner lets LiveData expressions in the layout refresh while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        // 対応サービスのアイコン一覧
        val resourceList =
            InspectionServiceTag.getValidServiceIconList(shop?.serviceTags ?: emptyList())
        // With no shop the tag list is empty, so the grid shows no icons.
        val adapter = ImageSpinnerAdapter(resourceList, requireContext())
        binding.gridPhotos.adapter = adapter

        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            mapFragment.getMapAsync { map ->
                DistanceCalculator.enableMyLocationIfGranted(map, activity)
                map.uiSettings.isMapToolbarEnabled = false
                map.uiSettings.isCompassEnabled = false

                // マーカーを追加
                googleMap = map
                // Both coordinates must be present; if either is null the map keeps its default
                // camera and shows no marker.
                shop?.latitude?.let { lat ->
                    shop?.longitude?.let { lng ->
                        // ミリ秒単位の緯度経度を度に変換
                        val shopLatLng = LatLng(
                            lat / 3_600_000.0,
                            lng / 3_600_000.0
                        )
                        // A stored value of 126,000,000 becomes 126,000,000 / 3,600,000 = 35.0
                        // degrees, because one degree holds 3,600 seconds of 1,000 milliseconds
                        // each.
                        map.addMarker(
                            MarkerOptions()
                                .position(shopLatLng)
                                .icon(
                                    BitmapDescriptorFactory.fromResource(R.drawable.i_map_now_position)
                                )
                        )
                        // Zoom 12 is applied with moveCamera, so the shop appears centred at once
                        // without animation.
                        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(shopLatLng, 12f)
                        map.moveCamera(cameraUpdate)
                    }
                }
            }
        }
        // The map fragment is put into the container each time the view is created, which triggers
        // the async map callback above.
        childFragmentManager.beginTransaction()
            .replace(binding.mapContainer.id, mapFragment)
            .commit()

        // マップ上のスクロールを無効化する
        binding.mapView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stopping the scroll view from intercepting while the finger is down or
                    // moving lets drags reach the map; returning false leaves the event to the
                    // map.
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    false
                }

                MotionEvent.ACTION_MOVE -> {
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    false
                }

                MotionEvent.ACTION_UP -> {
                    // On release the scroll view may intercept again, and the event is marked as
                    // consumed.
                    binding.scrollView.requestDisallowInterceptTouchEvent(false)
                    true
                }

                else -> true
            }
        }

        // 現在地ボタン押下
        binding.fabCall.setOnClickListener {

            // The permission flow needs a GalderaActivity; under any other host the cast fails,
            // the error is logged and nothing else happens for location.
            runCatching { activity as GaldeRaActivity }
                .onSuccess { galderaActivity ->

                    galderaActivity.requestLocationPermission(
                        permissionCheckDelegateLauncher = locationPermissionLauncher,
                        fusedLocationClient = fusedLocationClient,
                        onCancel = {
                            viewModel.logRatConversion(
                                ConversionEvents.LOCATION_AUTHORIZED,
                                ConversionEventValues.DONT_ALLOW,
                            )
                            viewModel.logConversion(
                                ConversionEvents.LOCATION_AUTHORIZED,
                                ConversionEventValues.DONT_ALLOW,
                            )
                        },
                    ) { location ->
                        viewModel.logUserProperty(
                            FirebaseUserProperties.OS_PERMISSION,
                            FirebaseUserPropertyValues.ALLOW_LOCATION.value,
                        )
                        // Permission acceptance is sent both to the RAT-style logger and to the
                        // regular conversion logger, matching the pair sent on cancel.
                        viewModel.logRatConversion(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.ALLOW,
                        )
                        viewModel.logConversion(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.ALLOW,
                        )

                        // If the map callback has not run yet, the lambda returns early and the
                        // camera stays put. A missing shop coordinate falls back to 0.0, so the
                        // fit would include latitude 0, longitude 0.
                        MapCameraUtils.fitCameraToLocations(
                            googleMap ?: return@requestLocationPermission,
                            location,
                            LatLng(
                                shop?.latitude?.div(3_600_000.0) ?: 0.0,
                                shop?.longitude?.div(3_600_000.0) ?: 0.0,
                            ),
                            mapFragment?.view ?: binding.root,
                        )
                    }
                }
                .onFailure { ErrorLogger.logError(it) }

            // These tap events are logged on every press, whatever the host activity or the
            // permission result.
            viewModel.logCurrentMapTap()
            viewModel.logRatCurrentMapTap()
        }

        // The load runs in the fragment's lifecycle scope, and its result reaches the screen only
        // through campaignBannerResponse.
        lifecycleScope.launch { viewModel.loadCampaignBanner() }

        viewModel.campaignBannerResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                // Loading and error states are ignored, so the banner keeps whatever value it last
                // had. The image URL and the link are both looked up from the same banner data for
                // this shop; either may end up null.
                Resource.Status.SUCCESS -> {
                    // 店舗情報がある場合のみ処理
                    if (shop != null) {
                        // キャンペーンバナー表示・制御
                        viewModel.uiState.setValue(
                            resource.data?.getInspectionBannerData(shop)?.imageUrl
                        )

                        // タップ時の遷移先
                        viewModel.selectedValue =
                            resource.data?.getInspectionBannerData(shop)?.linkUrl
                    }
                }

                else -> Unit
            }
        }

        // ルート案内ボタン押下
        binding.fabDirections.setOnClickListener {
            // Coordinates are converted to degrees in the same way as for the marker, and nulls
            // are passed on when the shop or a coordinate is missing.
            viewModel.routeMapHelper.showRouteDialog(
                context = requireContext(),
                name = shop?.name,
                address = shop?.address,
                destLat = shop?.latitude?.div(3_600_000.0),
                destLon = shop?.longitude?.div(3_600_000.0),
                screen = RouteMapHelper.Screen.SHAKEN,
            )
        }

        // キャンペーンバナータップ
        binding.photo.setOnClickListener {
            // A null link makes the tap do nothing, so a banner without a link cannot navigate.
            viewModel.selectedValue?.let {
                // Logging failures are caught and reported, so they never block the navigation
                // that follows.
                runCatching {
                    viewModel.logCampaignBannerTap(it)
                    viewModel.logRatCampaignBannerTap(it)
                    viewModel.logUserProperty(
                        FirebaseUserProperties.CT_CAMPAIGN,
                        FirebaseUserPropertyValues.CAR_INSPECTION.value,
                    )
                }.onFailure { ErrorLogger.logError(it) }

                // The link is handed to the web view under the WEB_VIEW_URL extra key, which the
                // receiving activity must read under the same key.
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra(
                    "WEB_VIEW_URL",
                    it,
                )
                startActivity(intent)
            }
        }

        // 車検情報設定
        binding.setShop(shop)

        // The root of the bound layout is returned as the fragment's view.
        return binding.root
    }
}
