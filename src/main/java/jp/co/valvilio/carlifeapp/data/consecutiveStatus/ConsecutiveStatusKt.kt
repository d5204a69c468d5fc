/*
 * Declares a file-private constant equal to 1, usable only inside this file.
 */
package jp.co.valvilio.carlifeapp.data.consecutiveStatus

private const val CONSECUTIVE_ADJUSTMENT_NUMBER = 1
