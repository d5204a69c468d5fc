/*
 * Three plain constants with no values, in the order EXACTLY, AT_MOST, UNSPECIFIED.
 */
package com.valvilio.android.ads.core.util

/**
 * The mode part of a View.MeasureSpec.
 */
enum class MeasureSpecMode {
    EXACTLY,
    AT_MOST,
    UNSPECIFIED
}
