/*
 * Implements a car-parking finder screen on a Google Map: the user pins the car's spot, and the
 * spot is saved as two latitude and longitude strings in GalderaSharedPreferences. On a later
 * visit it is restored as a marker, and the user can open walking navigation back to it. The view
 * model emits tap events, the onCreateView observer turns each into map, preference or dialog
 * work, and it also holds the GoogleMap and the visibility flags the layout binds to. onMapReady
 * runs after onCreateView once getMapAsync delivers the map. It chooses between centering on the
 * user, when nothing is saved, and fitting both the user and the saved car on screen. Every
 * location step goes through requestLocationPermission, which logs an ALLOW or DONT_ALLOW
 * conversion either way.
 */
package jp.co.valvilio.carlifeapp.carFinder

import app.util2.DistanceCalculator
import app.util2.isFirstMenuCarFinderCurrent
import logging.ErrorLogger
import app.deeplink.MapCameraUtils
import app.deeplink.requestLocationPermission
import app.deeplink.registerPermissionLauncher
import app.deeplink.showDialog
import com.google.android.gms.maps.SupportMapFragment
import app.util3.VersionComparator
import app.databinding.CarFinderBinding
import androidx.activity.result.contract.ActivityResultContracts

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import dagger.hilt.android.AndroidEntryPoint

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

/**
 * Hilt entry point that is also the map's OnMapReadyCallback, so the GoogleMap reaches it through
 * onMapReady after getMapAsync.
 */
@AndroidEntryPoint
class CarFinderFragment : Hilt_CarFinderFragment(), OnMapReadyCallback {

    /**
     * Scoped to this fragment by viewModels(). It is the shared state for this screen: googleMap,
     * carLocation, the tap events and the four visibility flags all live here.
     */
    private val viewModel: CarFinderViewModel by viewModels()

    // Requires lateinit because it's initialized in onCreateView and used later.
    lateinit var binding: CarFinderBinding

    // Fused location provider client.
    lateinit var fusedLocationClient: FusedLocationProviderClient

    // Activity result launcher to handle location permission requests.
    private val permissionLauncher =
        registerPermissionLauncher(ActivityResultContracts.RequestMultiplePermissions())

    /**
     * Rebuilds the saved car position from two preference strings. It returns null if either key
     * is missing or does not parse as a Double, and logs any thrown error and returns null.
     * onMapReady uses a null result to pick its first case.
     */
    private fun getSavedCarLocation(): LatLng? {
        try {
            val lat =
                GalderaSharedPreferences.CAR_FINDER_CAR_LAT.getAsString(requireContext(), null)
                    ?.toDoubleOrNull() ?: return null
            val lon =
                GalderaSharedPreferences.CAR_FINDER_CAR_LON.getAsString(requireContext(), null)
                    ?.toDoubleOrNull() ?: return null
            return LatLng(lat, lon)
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
        return null
    }

    /**
     * Logs the tap to both analytics channels, then asks for location permission. Once the user
     * allows it, the camera moves to the current position and keeps the zoom the user already has.
     */
    private fun onShowCurrentLocationClick(view: View) {
        viewModel.logActionEvent(
            eventName = ActionEvents.TAP_CARFINDER,
            eventValue = ActionEventValues.SHOW_CURRENT_LOCATION,
        )
        viewModel.logRatClick(
            actionEvent = ActionEvents.TAP_CARFINDER,
            eventValue = ActionEventValues.SHOW_CURRENT_LOCATION,
        )
        // Without an AppCompatActivity host the permission request cannot run, so the tap does
        // nothing beyond the logging above.
        val activity = activity as? AppCompatActivity ?: return
        // onCancel only records the refusal. result records the grant and the OS permission user
        // property, then recenters. The same pair of callbacks is repeated in RESET_CAR and in
        // both onMapReady cases.
        activity.requestLocationPermission(
            permissionLauncher,
            fusedLocationClient,
            onCancel = {
                viewModel.logConversionEvent(
                    eventName = ConversionEvents.LOCATION_AUTHORIZED,
                    eventValue = ConversionEventValues.DONT_ALLOW,
                )
                viewModel.logRatConversion(
                    eventName = ConversionEvents.LOCATION_AUTHORIZED,
                    eventValue = ConversionEventValues.DONT_ALLOW,
                )
            },
            result = { loc ->
                viewModel.logConversionEvent(
                    eventName = ConversionEvents.LOCATION_AUTHORIZED,
                    eventValue = ConversionEventValues.ALLOW,
                )
                viewModel.logRatConversion(
                    eventName = ConversionEvents.LOCATION_AUTHORIZED,
                    eventValue = ConversionEventValues.ALLOW,
                )
                viewModel.logUserProperty(
                    userProperty = FirebaseUserProperties.OS_PERMISSION,
                    value = FirebaseUserPropertyValues.ALLOW_LOCATION.value,
                )
                val map = viewModel.googleMap
                val zoom = viewModel.googleMap?.cameraPosition?.zoom
                if (map != null && zoom != null) {
                    // The zoom comes from the current camera, so recentering does not reset how
                    // far the user has zoomed. If the map is not ready yet, the move is skipped.
                    MapCameraUtils.moveCameraToLocation(map, loc, zoom)
                }
            },
        )
    }

    /**
     * Creates the UI for the fragment, sets up data binding and map initialization.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout and set up data binding.
        binding = CarFinderBinding.inflate(layoutInflater, container, false)
        // Gives the layout the view model, so the bound visibility fields and taps in the XML
        // reach it.
        binding.viewModel = viewModel

        // Must be set before any requestLocationPermission call. The button, the tap observer and
        // onMapReady all pass this client, and it is a lateinit.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Handle the tap events emitted by the view model.
        viewModel.tapEvent.observe(viewLifecycleOwner) { status ->
            when (status) {
                // Pins the car at the map's current center, not at the device location, so the
                // user pans the map under the center before tapping.
                CarFinderTapEvent.SET_CAR -> {
                    // The camera target is null only while googleMap is null. In that case no
                    // position is set and the strings saved below become "null".
                    viewModel.carLocation = viewModel.googleMap?.cameraPosition?.target
                    val markerOptions = MarkerOptions()
                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.car_pin)
                    // Uses the same 159 by 105 pixel icon as the restore path in onMapReady; the
                    // false flag turns off bilinear filtering. Change both places together.
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 159, 105, false)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                    viewModel.carLocation?.let {
                        markerOptions.position(it)
                    }
                    viewModel.googleMap?.addMarker(markerOptions)
                    try {
                        GalderaSharedPreferences.CAR_FINDER_CAR_LAT.putAsString(
                            requireContext(),
                            viewModel.carLocation?.latitude.toString(),
                        )
                        GalderaSharedPreferences.CAR_FINDER_CAR_LON.putAsString(
                            requireContext(),
                            viewModel.carLocation?.longitude.toString(),
                        )
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                    // Switches the bound UI into the car-placed state after the marker exists and
                    // the position is saved.
                    viewModel.showCarUi()
                }

                CarFinderTapEvent.SHOW_MANUAL -> {
                    try {
                        // An empty tag is passed, so the fragment manager cannot look the dialog
                        // up by tag later.
                        CarFinderManualDialog().show(parentFragmentManager, "")
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }

                CarFinderTapEvent.SHOW_MEMO -> {
                    try {
                        // Dispatchers.Main posts the show call instead of running it inside the
                        // observer callback. lifecycleScope cancels it if the fragment is
                        // destroyed first. The surrounding try only covers the launch call itself.
                        lifecycleScope.launch(Dispatchers.Main) {
                            CarFinderMemoDialog().show(parentFragmentManager, "")
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }

                CarFinderTapEvent.RESET_CAR -> {
                    // GoogleMap.clear removes every marker and overlay, so the car marker goes
                    // away with anything else drawn on the map.
                    viewModel.googleMap?.clear()
                    val activity = activity as? AppCompatActivity
                    // After a reset the camera goes back to the user's position at the current
                    // zoom, as the move-camera button does.
                    activity?.requestLocationPermission(
                        permissionLauncher,
                        fusedLocationClient,
                        onCancel = {
                            viewModel.logConversionEvent(
                                eventName = ConversionEvents.LOCATION_AUTHORIZED,
                                eventValue = ConversionEventValues.DONT_ALLOW,
                            )
                            viewModel.logRatConversion(
                                eventName = ConversionEvents.LOCATION_AUTHORIZED,
                                eventValue = ConversionEventValues.DONT_ALLOW,
                            )
                        },
                        result = { loc ->
                            viewModel.logConversionEvent(
                                eventName = ConversionEvents.LOCATION_AUTHORIZED,
                                eventValue = ConversionEventValues.ALLOW,
                            )
                            viewModel.logRatConversion(
                                eventName = ConversionEvents.LOCATION_AUTHORIZED,
                                eventValue = ConversionEventValues.ALLOW,
                            )
                            viewModel.logUserProperty(
                                userProperty = FirebaseUserProperties.OS_PERMISSION,
                                value = FirebaseUserPropertyValues.ALLOW_LOCATION.value,
                            )
                            val map = viewModel.googleMap
                            val zoom = viewModel.googleMap?.cameraPosition?.zoom
                            if (map != null && zoom != null) {
                                MapCameraUtils.moveCameraToLocation(
                                    googleMap = map,
                                    location = loc,
                                    defaultZoomLevel = zoom,
                                )
                            }
                        },
                    )
                    try {
                        // Removing both keys makes getSavedCarLocation return null. The next
                        // onMapReady then takes the no-pin branch instead of restoring a marker.
                        GalderaSharedPreferences.CAR_FINDER_CAR_LAT.remove(requireContext())
                        GalderaSharedPreferences.CAR_FINDER_CAR_LON.remove(requireContext())
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                    // These four visibility flags are the reverse of SET_CAR_UI. Both branches
                    // must set all four, or the two states will overlap. (The view model holds
                    // them as carInfo, navi, memo and pin, the order the activity sets them in.)
                    viewModel.carInfoVisibility.set(View.VISIBLE)
                    viewModel.naviVisibility.set(View.VISIBLE)
                    viewModel.memoVisibility.set(View.GONE)
                    viewModel.pinVisibility.set(View.GONE)
                }

                // Opens walking directions to viewModel.carLocation in Google Maps. The package
                // name is checked first, and a dialog is shown when it is absent.
                CarFinderTapEvent.NAVI_TO_CAR -> {
                    try {
                        // Any error from the install check or from opening navigation is caught by
                        // the outer try and logged.
                        if (VersionComparator.isAppInstalled(requireContext(), "com.google.android.apps.maps")) {
                            val location = viewModel.carLocation
                            // With no car location, the tap does nothing and shows no message.
                            if (location != null) {
                                GoogleMapHelper.openNavigation(
                                    lat = location.latitude,
                                    lon = location.longitude,
                                    name = "",
                                    mode = GoogleMapHelper.NavigationMode.WALK,
                                    context = requireContext(),
                                )
                            }
                        } else {
                            try {
                                // The dialog's only button uses a null listener, so tapping OK
                                // just dismisses it.
                                val builder = AlertDialog.Builder(
                                    requireActivity(),
                                ).setMessage(
                                    R.string.title_google_not_installed,
                                ).setPositiveButton(
                                    R.string.common_ok,
                                    null,
                                )
                                builder.showDialog()
                            } catch (e: Throwable) {
                                ErrorLogger.log(e)
                            }
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }

                // Car-placed layout: hides the car info and navigation views and shows the memo
                // and pin views. RESET_CAR writes the opposite four values.
                CarFinderTapEvent.SET_CAR_UI -> {
                    viewModel.carInfoVisibility.set(View.GONE)
                    viewModel.naviVisibility.set(View.GONE)
                    viewModel.memoVisibility.set(View.VISIBLE)
                    viewModel.pinVisibility.set(View.VISIBLE)
                }

                else -> Unit
            }
        }

        // The layout's map is a SupportMapFragment (a child of this fragment), which follows this
        // fragment's lifecycle by itself.
        // onMapReady runs later, so googleMap in the view model stays null until then. The
        // observers and the button must allow for that.
        (childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment).getMapAsync(
            this,
        ) // OnMapReadyCallback register

        // Custom recenter button; it replaces the built-in my-location button, which onMapReady
        // disables.
        binding.moveCameraButton.setOnClickListener {
            onShowCurrentLocationClick(it)
        }

        // The map is not ready at this point. googleMap is filled in later by onMapReady.
        return binding.root
    }

    /**
     * Called when the map is ready to be used.
     * Checks location permissions and sets the map up for different scenarios.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // From here on, the tap handlers and the button can reach the map through the view model.
        viewModel.googleMap = googleMap
        // Hides the map toolbar shown when a marker is tapped, so tapping the car pin does not
        // offer external map shortcuts.
        viewModel.googleMap?.uiSettings?.isMapToolbarEnabled = false
        // Center Japan when map is ready
        viewModel.googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(40.0675, 139.350784),
                5f,
            ),
        )

        // Only the default button is hidden here. The blue location dot is still controlled by the
        // DistanceCalculator call below.
        viewModel.googleMap?.uiSettings?.isMyLocationButtonEnabled = false

        // Applies settings to the Google Map.
        DistanceCalculator.enableMyLocationIfGranted(viewModel.googleMap, activity)

        // 2 States
        // Case 1 - No Pin and Location Permission is mandatory
        // And move camera to user's current location
        if (getSavedCarLocation() == null) {
            // Case 1 runs only when no usable saved position exists. Without an AppCompatActivity
            // host the map keeps the initial zoom-5 view.
            val activity = activity as? AppCompatActivity ?: return
            activity.requestLocationPermission(
                permissionLauncher,
                fusedLocationClient,
                onCancel = {
                    viewModel.logConversionEvent(
                        eventName = ConversionEvents.LOCATION_AUTHORIZED,
                        eventValue = ConversionEventValues.DONT_ALLOW,
                    )
                    viewModel.logRatConversion(
                        eventName = ConversionEvents.LOCATION_AUTHORIZED,
                        eventValue = ConversionEventValues.DONT_ALLOW,
                    )
                },
                result = { loc ->
                    viewModel.logConversionEvent(
                        eventName = ConversionEvents.LOCATION_AUTHORIZED,
                        eventValue = ConversionEventValues.ALLOW,
                    )
                    viewModel.logRatConversion(
                        eventName = ConversionEvents.LOCATION_AUTHORIZED,
                        eventValue = ConversionEventValues.ALLOW,
                    )
                    viewModel.logUserProperty(
                        userProperty = FirebaseUserProperties.OS_PERMISSION,
                        value = FirebaseUserPropertyValues.ALLOW_LOCATION.value,
                    )
                    val map = viewModel.googleMap
                    if (map != null) {
                        // A fixed zoom of 18 is used here rather than the current zoom, because
                        // the camera is still at the wide initial view set above.
                        MapCameraUtils.moveCameraToLocation(
                            googleMap = map,
                            location = loc,
                            defaultZoomLevel = 18f,
                        )
                    }
                },
            )
        } else {
            // Case 2 - Pin exists? And PLACE CAR is active
            // And Location Permission is mandatory
            // And move camera over two points
            val dBCarLatLng = getSavedCarLocation()
            // getSavedCarLocation is read a second time here. It cannot throw past its own catch,
            // but a concurrent removal would make this null and skip the restore.
            if (dBCarLatLng != null) {
                // Restores the car-placed flag and UI state, so reopening the screen looks the
                // same as just after SET_CAR.
                viewModel.setCarFlag(true)
                viewModel.showCarUi()
                val markerOptions = MarkerOptions() // Create MarkerOptions for a marker.
                // Copying the restored position into the view model lets NAVI_TO_CAR navigate
                // without the user pinning the car again.
                viewModel.carLocation = dBCarLatLng

                val bitmap =
                    BitmapFactory.decodeResource(resources, R.drawable.car_pin) // Decode the drawable resource.
                // Same 159 by 105 pixel, unfiltered scaling as the SET_CAR branch, so saved and
                // freshly placed pins look identical.
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    159,
                    105,
                    false,
                ) // Scale the bitmap to a different size.

                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))

                // The marker position is set before addMarker below. The permission request inside
                // only moves the camera and does not touch the marker.
                viewModel.carLocation?.let {
                    markerOptions.position(it)
                    // move camera over two point
                    val activity = activity as? AppCompatActivity
                    // Once permission is granted, the camera fits both the current location and
                    // the car (it) inside binding.root. Refusing leaves the zoom-5 view with the
                    // marker drawn.
                    activity?.requestLocationPermission(
                        permissionLauncher,
                        fusedLocationClient,
                        onCancel = {
                            viewModel.logConversionEvent(
                                eventName = ConversionEvents.LOCATION_AUTHORIZED,
                                eventValue = ConversionEventValues.DONT_ALLOW,
                            )
                            viewModel.logRatConversion(
                                eventName = ConversionEvents.LOCATION_AUTHORIZED,
                                eventValue = ConversionEventValues.DONT_ALLOW,
                            )
                        },
                        result = { loc ->
                            viewModel.logConversionEvent(
                                eventName = ConversionEvents.LOCATION_AUTHORIZED,
                                eventValue = ConversionEventValues.ALLOW,
                            )
                            viewModel.logRatConversion(
                                eventName = ConversionEvents.LOCATION_AUTHORIZED,
                                eventValue = ConversionEventValues.ALLOW,
                            )
                            viewModel.logUserProperty(
                                userProperty = FirebaseUserProperties.OS_PERMISSION,
                                value = FirebaseUserPropertyValues.ALLOW_LOCATION.value,
                            )
                            val map = viewModel.googleMap
                            if (map != null) {
                                // The screen's root view is passed in, so its size can be used
                                // to fit both points on screen.
                                MapCameraUtils.fitCameraToLocations(
                                    map = map,
                                    location = loc,
                                    latLng = it,
                                    view = binding.root,
                                )
                            }
                        },
                    )
                }

                // Add the marker to the map.
                viewModel.googleMap?.addMarker(markerOptions)
            }
        }
    }

    /**
     * Called when the fragment is resumed.
     */
    override fun onResume() {
        // Logs the screen view on every resume, so returning from another screen or app counts as
        // a new view.
        super.onResume()
        // Same content group and view values are sent to both logging methods; keep the two calls
        // in step.
        rakutenCarNavigationFragmentViewModel.logViewEvent(
            ContentGroupViewEventValues.CAR_FINDER,
            ViewEventValues.CAR_FINDER,
        )
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            ContentGroupViewEventValues.CAR_FINDER,
            ViewEventValues.CAR_FINDER,
        )
    }

    /**
     * First-run handling after the view exists: shows the usage manual once, guided by a version
     * marker saved in preferences.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any failure in the first-run check or the preference write is logged, and the screen
        // continues without the manual.
        try {
            // 初回起動かどうか判定
            if (requireContext().isFirstMenuCarFinderCurrent()) {
                // 初回起動時の処理をここに記述
                GalderaSharedPreferences.FIRST_MENU_CAR_FINDER_VERSION.putAsString(
                    requireContext(),
                    "3.6.0",
                )
                // The marker is saved before this dialog is posted, so the check sees it on the
                // next visit even if the dialog never appears.
                lifecycleScope.launch(Dispatchers.Main) {
                    CarFinderManualDialog().show(parentFragmentManager, "")
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    companion object {
        /**
         * Plain factory with no arguments; the fragment takes no bundle, and all its state comes
         * from preferences and the view model.
         */
        fun create(): CarFinderFragment = CarFinderFragment()
    }
}
