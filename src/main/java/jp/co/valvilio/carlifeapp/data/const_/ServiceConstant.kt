/*
 * Holds the shared network timeout value as a Long constant.
 */
package jp.co.valvilio.carlifeapp.data.const_

object ServiceConstant {
    const val NETWORK_TIME_OUT = 60L
}
