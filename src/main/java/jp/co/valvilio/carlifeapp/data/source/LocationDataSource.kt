/*
 * Declares only the callback a location request answers through: one method carries the fix, the
 * other carries nothing.
 */
package jp.co.valvilio.carlifeapp.data.source

import android.location.Location

/**
 * The device's location as the driving screens ask for it.
 */
interface LocationDataSource {

    /** Answer of one location request: the fix, or that none could be had. */
    interface LocationDataCallBack {
        fun onGetLocationDataSuccess(location: Location)

        fun onGetLocationDataFailed()
    }
}
