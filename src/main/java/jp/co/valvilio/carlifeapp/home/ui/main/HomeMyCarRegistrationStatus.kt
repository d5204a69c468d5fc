/*
 * A four-state display status whose methods each map the current state to View.VISIBLE or
 * View.GONE, so one value drives the whole section. During LOADING only the progress bar shows,
 * and each other state shows the title plus exactly one of three groups.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import android.view.View

enum class HomeMyCarRegistrationStatus {
    LOADING,
    NORMAL,
    ERROR,
    NON_MEMBER;

    fun progressBarVisibility(): Int {
        return when (this) {
            LOADING -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * This is the exact complement of progressBarVisibility, so the title and the progress bar
     * never show together.
     */
    fun titleVisibility(): Int {
        return when (this) {
            LOADING -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun memberGroupVisibility(): Int {
        return when (this) {
            NORMAL -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun networkErrorGroupVisibility(): Int {
        return when (this) {
            ERROR -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun nonMemberGroupVisibility(): Int {
        return when (this) {
            NON_MEMBER -> View.VISIBLE
            else -> View.GONE
        }
    }
}
