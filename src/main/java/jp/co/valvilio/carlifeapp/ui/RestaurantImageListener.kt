package jp.co.valvilio.carlifeapp.ui

import coil.request.ErrorResult
import coil.request.SuccessResult

import logging.ErrorLogger

import coil.request.ImageRequest

import com.google.android.gms.maps.model.Marker

/**
 *  Re-shows the marker's info window once the restaurant image has loaded,
 *  so that the window is redrawn with the image.
 */
class RestaurantImageListener(private val marker: Marker) :
    ImageRequest.Listener {
    /**
     * Failures are logged only. The info window keeps showing without the image.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
        ErrorLogger.logMessage("RestaurantImgLoadFailed")
    }

    /**
     * Reopening the window redraws it, so the loaded image appears.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
        marker.showInfoWindow()
    }
}
