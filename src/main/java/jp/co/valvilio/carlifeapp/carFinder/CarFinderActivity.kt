/*
 * Shows a map on which the user pins where a car is parked, keeps that spot in shared preferences
 * across launches, and offers walking navigation back to it. onCreate binds the layout to the view
 * model, asks for the map asynchronously and subscribes to the view model's tap events. onMapReady
 * then stores the map in the view model and calls checkLocationPermission, which restores any
 * saved car marker. Tap events toggle four visibility fields, add or clear the car marker, and
 * write or remove the saved coordinates. Each location request logs an allow or deny conversion
 * before any camera move.
 */
package jp.co.valvilio.carlifeapp.carFinder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.util2.DistanceCalculator
import app.util2.isFirstMenuCarFinderCurrent
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CarFinderBinding
import app.deeplink.MapCameraUtils
import app.deeplink.registerPermissionLauncher
import app.deeplink.requestLocationPermission
import app.deeplink.showDialog
import androidx.activity.result.contract.ActivityResultContracts
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.CarFinderManualDialog
import jp.co.valvilio.carlifeapp.common.dialog.CarFinderMemoDialog
import jp.co.valvilio.carlifeapp.common.map.GoogleMapHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.util3.VersionComparator

/**
 * Hilt-injected screen whose map and car position live in the view model, so the tap observer, the
 * button listener and the map callback all read the same state.
 */
@AndroidEntryPoint
class CarFinderActivity : Hilt_CarFinderActivity(), OnMapReadyCallback {

    /**
     * Scoped by viewModels(), so the googleMap and carLocation stored here are shared by every
     * handler in this activity.
     */
    private val viewModel: CarFinderViewModel by viewModels()

    /**
     * Assigned in onCreate, before any handler that passes it to requestLocationPermission can
     * run.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient

    lateinit var binding: CarFinderBinding
    /**
     * Created as a property initializer, so the launcher exists from construction, before onCreate
     * and before any location request that takes it.
     */
    private val locationPermissionLauncher = registerPermissionLauncher(ActivityResultContracts.RequestMultiplePermissions())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupSideMenu and the fragment lookup, which read views from this
        // binding and from the inflated layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_finder)
        binding.setViewModel(viewModel)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The map fragment's getMapAsync below delivers the map later to onMapReady; until then
        // viewModel.googleMap is null and every map call in the handlers is skipped through the
        // safe calls.
        setupSideMenu(
            binding.toolbar,
            binding.drawerLayout,
            binding.navigationView,
            binding.menuList
        )
        (supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment).getMapAsync(this)
        // First-visit check: the stored version is written before the manual dialog is queued, so
        // later visits normally skip this block. Any exception here is only logged and the screen
        // carries on.
        if (isFirstMenuCarFinderCurrent()) {
            try {
                GalderaSharedPreferences.FIRST_MENU_CAR_FINDER_VERSION.putAsString(
                    this, "3.2.6"
                )
                // The dialog is shown from a coroutine on the main dispatcher rather than inline.
                lifecycleScope.launch(Dispatchers.Main) {
                    CarFinderManualDialog().show(supportFragmentManager, "")
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
        // LiveData observer tied to this activity's lifecycle; each event value selects one
        // branch, and any other value falls through to the empty else.
        viewModel.tapEvent.observe(this) { event ->
            when (event) {
                CarFinderTapEvent.RESET_CAR -> {
                    // Clears every marker and overlay on the map, including the car marker, before
                    // the saved coordinates are removed below.
                    viewModel.googleMap?.clear()
                    // Recenters on the user's location only through the result callback; the
                    // current zoom is kept by reading it from the camera position.
                    requestLocationPermission(
                        locationPermissionLauncher, fusedLocationClient, onCancel = {
                            viewModel.logRatConversion(
                                ConversionEvents.LOCATION_AUTHORIZED,
                                ConversionEventValues.DONT_ALLOW
                            )
                            viewModel.logConversionEvent(
                                ConversionEvents.LOCATION_AUTHORIZED,
                                ConversionEventValues.DONT_ALLOW
                            )
                        }, result = { location: Location? ->
                            viewModel.logRatConversion(
                                ConversionEvents.LOCATION_AUTHORIZED,
                                ConversionEventValues.ALLOW
                            )
                            viewModel.logConversionEvent(
                                ConversionEvents.LOCATION_AUTHORIZED,
                                ConversionEventValues.ALLOW
                            )
                            viewModel.logUserProperty(
                                FirebaseUserProperties.OS_PERMISSION,
                                FirebaseUserPropertyValues.ALLOW_LOCATION.value
                            )
                            val map = viewModel.googleMap
                            if (map != null) {
                                viewModel.googleMap?.cameraPosition?.let {
                                    MapCameraUtils.moveCameraToLocation(map, location, it.zoom)
                                }
                            }
                        })
                    // Removing both keys makes loadCarLocation return null, so the next onMapReady
                    // takes the no-car branch.
                    GalderaSharedPreferences.CAR_FINDER_CAR_LAT.remove(application)
                    GalderaSharedPreferences.CAR_FINDER_CAR_LON.remove(application)
                    // After a reset, car info and navigation are shown and the memo and pin are
                    // hidden; SET_CAR_UI sets the opposite four values.
                    viewModel.carInfoVisibility.set(View.VISIBLE)
                    viewModel.naviVisibility.set(View.VISIBLE)
                    viewModel.memoVisibility.set(View.GONE)
                    viewModel.pinVisibility.set(View.GONE)
                }

                CarFinderTapEvent.SET_CAR_UI -> {
                    viewModel.carInfoVisibility.set(View.GONE)
                    viewModel.naviVisibility.set(View.GONE)
                    viewModel.memoVisibility.set(View.VISIBLE)
                    viewModel.pinVisibility.set(View.VISIBLE)
                }

                CarFinderTapEvent.SET_CAR -> {
                    // The car is placed at the map's centre (the camera target), not at the device
                    // location; with no map yet this is null.
                    viewModel.carLocation = viewModel.googleMap?.cameraPosition?.target
                    val markerOptions = MarkerOptions()
                    // Decodes the car drawable and scales it to a fixed 159 by 105 pixel bitmap
                    // without filtering; checkLocationPermission builds the same icon.
                    markerOptions.icon(
                        BitmapDescriptorFactory.fromBitmap(
                            Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(resources, R.drawable.marker_car),
                                159,
                                105,
                                false
                            )
                        )
                    )
                    viewModel.carLocation?.let {
                        markerOptions.position(it)
                    }
                    viewModel.googleMap?.addMarker(markerOptions)
                    GalderaSharedPreferences.CAR_FINDER_CAR_LAT.putAsString(
                        this,
                        viewModel.carLocation?.latitude.toString()
                    )
                    GalderaSharedPreferences.CAR_FINDER_CAR_LON.putAsString(
                        this,
                        viewModel.carLocation?.longitude.toString()
                    )
                    // Switches to the car-set UI only after the marker and stored coordinates are
                    // in place.
                    viewModel.showCarUi()
                }

                CarFinderTapEvent.NAVI_TO_CAR -> {
                    // Navigation runs only when the Google Maps package is installed; otherwise a
                    // message dialog with a single OK button is shown.
                    if (VersionComparator.isAppInstalled(
                            this, "com.google.android.apps.maps"
                        )
                    ) {
                        // With no car position nothing happens; an empty string is passed as the
                        // label and the mode is walking.
                        viewModel.carLocation?.let {
                            GoogleMapHelper.openNavigation(
                                it.latitude,
                                it.longitude,
                                "",
                                GoogleMapHelper.NavigationMode.WALK, this
                            )
                        }
                    } else {
                        // Failures while building or showing the dialog are logged rather than
                        // propagated.
                        try {
                            AlertDialog.Builder(this).setMessage(R.string.map_app_launch_dialog_items)
                                .setPositiveButton(R.string.ok_label, null).showDialog()
                        } catch (e: Throwable) {
                            Timber.e(e)
                        }
                    }
                }

                CarFinderTapEvent.SHOW_MEMO -> {
                    try {
                        // Like the first-visit manual, the memo dialog is shown from a
                        // main-dispatcher coroutine.
                        lifecycleScope.launch(Dispatchers.Main) {
                            CarFinderMemoDialog().show(supportFragmentManager, "")
                        }
                    } catch (e: Throwable) {
                        Timber.e(e)
                    }
                }

                CarFinderTapEvent.SHOW_MANUAL -> {
                    try {
                        // Unlike the first-visit path, this manual dialog is shown directly from
                        // the observer.
                        CarFinderManualDialog().show(supportFragmentManager, "")
                    } catch (e: Throwable) {
                        Timber.e(e)
                    }
                }

                else -> {}
            }
        }

        // Current-location button: logs the tap to both analytics calls, then requests location
        // and recenters at the current zoom, the same flow RESET_CAR uses but without clearing the
        // map or the saved car.
        binding.moveCameraButton.setOnClickListener {
            viewModel.logRatClick(ActionEvents.TAP_CARFINDER, ActionEventValues.SHOW_CURRENT_LOCATION)
            viewModel.logActionEvent(ActionEvents.TAP_CARFINDER, ActionEventValues.SHOW_CURRENT_LOCATION)
            requestLocationPermission(
                locationPermissionLauncher, fusedLocationClient, onCancel = {
                    viewModel.logRatConversion(
                        ConversionEvents.LOCATION_AUTHORIZED,
                        ConversionEventValues.DONT_ALLOW
                    )
                    viewModel.logConversionEvent(
                        ConversionEvents.LOCATION_AUTHORIZED,
                        ConversionEventValues.DONT_ALLOW
                    )
                }, result = { location: Location? ->
                    viewModel.logRatConversion(
                        ConversionEvents.LOCATION_AUTHORIZED,
                        ConversionEventValues.ALLOW
                    )
                    viewModel.logConversionEvent(
                        ConversionEvents.LOCATION_AUTHORIZED,
                        ConversionEventValues.ALLOW
                    )
                    viewModel.logUserProperty(
                        FirebaseUserProperties.OS_PERMISSION,
                        FirebaseUserPropertyValues.ALLOW_LOCATION.value
                    )
                    val map = viewModel.googleMap
                    if (map != null) {
                        viewModel.googleMap?.cameraPosition?.let {
                            MapCameraUtils.moveCameraToLocation(map, location, it.zoom)
                        }
                    }
                })
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        with(viewModel) {
            // The map must be stored before checkLocationPermission, which reads
            // viewModel.googleMap for the location layer, the camera and the marker.
            this.googleMap = googleMap
            this.googleMap?.uiSettings?.isMapToolbarEnabled = false
            // Initial camera at a fixed coordinate with zoom 5, shown until a location or car
            // position moves it.
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(40.0675, 139.350784), 5.0f))
            // The built-in my-location button is off; recentering goes through moveCameraButton
            // instead.
            this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            checkLocationPermission()
        }
    }

    /**
     * Enables the my-location layer when allowed, then branches on whether a car position is
     * saved. Without one, the camera zooms to the user at 18. With one, the car marker is restored
     * and the camera is fitted to include both the user and the car.
     */
    private fun checkLocationPermission() {
        DistanceCalculator.enableMyLocationIfGranted(viewModel.googleMap, this)
        // loadCarLocation is read here and again in the else branch; the second read returns early
        // if it yields null.
        if (loadCarLocation() == null) { // 未添加车辆
            requestLocationPermission(locationPermissionLauncher, fusedLocationClient, onCancel = {
                viewModel.logRatConversion(ConversionEvents.LOCATION_AUTHORIZED, ConversionEventValues.DONT_ALLOW)
                viewModel.logConversionEvent(ConversionEvents.LOCATION_AUTHORIZED, ConversionEventValues.DONT_ALLOW)
            }, result = { location: Location? ->
                viewModel.logRatConversion(
                    ConversionEvents.LOCATION_AUTHORIZED, ConversionEventValues.ALLOW)
                viewModel.logConversionEvent(
                    ConversionEvents.LOCATION_AUTHORIZED, ConversionEventValues.ALLOW)
                viewModel.logUserProperty(
                    FirebaseUserProperties.OS_PERMISSION,
                    FirebaseUserPropertyValues.ALLOW_LOCATION.value
                )
                viewModel.googleMap?.let {
                    // Zoom 18 is fixed here, unlike the button handlers, which keep the current
                    // zoom.
                    MapCameraUtils.moveCameraToLocation(it, location, 18.0f)
                }
            })
        } else { // 已添加车辆
            val carLatLng = loadCarLocation() ?: return
            // Restoring sets the car flag and the car UI before the marker is built and added.
            viewModel.setCarFlag(true)
            viewModel.showCarUi()
            // 添加车辆Marker
            val markerOptions = MarkerOptions()
            viewModel.carLocation = carLatLng
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(resources, R.drawable.marker_car),
                        159,
                        105,
                        false
                    )
                )
            )
            viewModel.carLocation?.let { markerOptions.position(it) }
            // Zoom到目标车辆
            viewModel.carLocation?.let {
                // The fit receives the user location, the car position and the root view.
                requestLocationPermission(
                    locationPermissionLauncher, fusedLocationClient, onCancel = {
                        viewModel.logRatConversion(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.DONT_ALLOW
                        )
                        viewModel.logConversionEvent(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.DONT_ALLOW
                        )
                    }, result = { location: Location? ->
                        viewModel.logRatConversion(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.ALLOW
                        )
                        viewModel.logConversionEvent(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.ALLOW
                        )
                        viewModel.logUserProperty(
                            FirebaseUserProperties.OS_PERMISSION,
                            FirebaseUserPropertyValues.ALLOW_LOCATION.value
                        )
                        viewModel.googleMap?.let { map ->
                            MapCameraUtils.fitCameraToLocations(
                                map, location, it, binding.root
                            )
                        }
                    })
            }
            // The marker is added after the request call returns, whether or not permission is
            // granted.
            viewModel.googleMap?.addMarker(markerOptions)
        }
    }

    private fun loadCarLocation(): LatLng? {
        // Both keys must hold parseable doubles; a missing key or a string such as "null" yields
        // null. For example, a latitude of "35.0" with no stored longitude returns null.
        val latitude = GalderaSharedPreferences.CAR_FINDER_CAR_LAT.getAsString(this, null)?.toDoubleOrNull() ?: return null
        val longitude = GalderaSharedPreferences.CAR_FINDER_CAR_LON.getAsString(this, null)?.toDoubleOrNull() ?: return null
        return LatLng(latitude, longitude)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back press while the drawer is open at 8388611 closes the drawer, returns false and
        // skips super.onKeyDown for that press.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout?.isDrawerOpen(8388611) == true) {
            // 如果drawer正打开，则先关闭drawer
            drawerLayout?.closeDrawer(8388611)
            return false
        }
        return super.onKeyDown(keyCode, event) // 默认处理键盘事件
    }

    /**
     * Both analytics calls repeat on every resume, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        galdeRaViewModel.trackContentGroupView(
            ContentGroupViewEventValues.CAR_FINDER, ViewEventValues.CAR_FINDER
        )
        galdeRaViewModel.logContentGroupView(
            ContentGroupViewEventValues.CAR_FINDER, ViewEventValues.CAR_FINDER
        )
    }
}
