package com.valvilio.android.ads.core.logging

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.valvilio.android.ads.core.util.DisplayUtil
import com.valvilio.android.ads.core.util.isUIThread
import com.valvilio.android.ads.core.util.runOnUIThread
import java.net.HttpURLConnection

internal class DebugToast
/**
 * DebugToast Constructor
 *
 * @param c        the c parameter
 * @param message  the message parameter
 * @param length   the length parameter
 * @param width    the width parameter
 * @param height   the height parameter
 */
constructor(c: Context, message: String, length: Int? = Toast.LENGTH_SHORT,
            width: Int,
            height: Int) : LinearLayout(c) {

    /**
     * DebugToast Constructor with full width and a height of 36dp
     *
     * @param c        the c parameter
     * @param message  the message parameter
     * @param length   the length parameter
     */
    constructor(c: Context, message: String, length: Int? = Toast.LENGTH_SHORT) :
            this(c, message, length, ViewGroup.LayoutParams.MATCH_PARENT, (DisplayUtil(c).density * 36).toInt())

    // The shape is shared so setBackground can recolour it while keeping the 24px corner radius.
    private val shape = GradientDrawable()

    private val mTextView: TextView
    private val mDebugToast: Toast

    // The text view is always child 0, since init adds it as the only child.
    private val textView: TextView
        get() = getChildAt(0) as TextView

    init {

        val density = DisplayUtil(c).density

        val radius = 24f
        shape.cornerRadius = radius

        mTextView = TextView(c)
        mTextView.text = message
        mTextView.gravity = Gravity.CENTER

        // Padding is in dp; at density 2.0 this is 32px horizontally and 16px vertically.
        val padding_horizontal = (16 * density).toInt()
        val padding_vertical = (8 * density).toInt()
        mTextView.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical)
        mTextView.setBackgroundDrawable(shape)


        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.gravity = Gravity.CENTER

        addView(mTextView, layoutParams)

        mDebugToast = Toast(c)
        mDebugToast.view = this
        // A null length throws here, although the parameter type allows null.
        mDebugToast.duration = length!!
        mDebugToast.setGravity(Gravity.BOTTOM, 0, 0)
    }


    /**
     * setBackground
     *
     * @param color the color parameter
     * @return Returns this toast
     */
    fun setBackground(color: Int): DebugToast {
        shape.setColor(color)
        // The drawable is set again so the colour change is applied to the text view.
        textView.setBackgroundDrawable(shape)
        return this
    }

    /**
     * setGravity
     *
     * @param gravity  the gravity parameter
     * @param xOffset  the xOffset parameter
     * @param yOffset  the yOffset parameter
     * @return Returns this toast
     */
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int): DebugToast {
        mDebugToast.setGravity(gravity, xOffset, yOffset)
        return this
    }

    /**
     * setTextColor
     *
     * @param color the color parameter
     * @return Returns this toast
     */
    fun setTextColor(color: Int): DebugToast {
        textView.setTextColor(color)
        return this
    }

    /**
     * show
     */
    fun show() {

        // Toast.show is called directly only on the UI thread; from other threads it is posted
        // there.
        if (isUIThread()) {
            mDebugToast.show()

        } else {
            try {
                runOnUIThread { mDebugToast.show() }

            } catch (e: Exception) {
                // A failure to post to the UI thread is logged instead of being thrown to the
                // caller.
                Logger.e("Debug - DebugToast can't show", e)
            }

        }
    }

    companion object {

        /**
         * Every show helper returns without doing anything while this is false, which is the
         * default.
         */
        @JvmStatic
        private var isVerbose = false

        /**
         * verboseMode
         *
         * @param verbose the verbose parameter
         */
        @JvmStatic
        fun verboseMode(verbose: Boolean) {
            isVerbose = verbose
        }

        /**
         * showErrorToast
         *
         * @param c        the c parameter
         * @param message  the message parameter
         */
        @JvmStatic
        fun showErrorToast(c: Context, message: String) {

            if (!isVerbose) {
                return
            }

            val display = DisplayUtil(c)

            // Width is the screen width minus 100px; on a 1080px screen the toast is 980px wide.
            val width = (display.screenSize.width - 100).toInt()
            val height = (36 * display.density).toInt()

            DebugToast(c, message, Toast.LENGTH_LONG, width, height)
                    .setTextColor(Color.WHITE)
                    .setBackground(Color.RED)
                    .setGravity(Gravity.TOP, 0, -100)
                    .show()
        }

        /**
         * showFailureToast
         *
         * @param c        the c parameter
         * @param message  the message parameter
         * @param length   the length parameter
         * @param gravity  the gravity parameter
         * @param xOffset  the xOffset parameter
         * @param yOffset  the yOffset parameter
         */
        @JvmStatic
        fun showFailureToast(c: Context, message: String, length: Int = Toast.LENGTH_SHORT,
                             gravity: Int = Gravity.BOTTOM, xOffset: Int = 0, yOffset: Int = -100) {

            if (!isVerbose) {
                return
            }

            val debugToast = DebugToast(c, message, length)

            debugToast.setBackground(Color.RED)
                    .setTextColor(Color.WHITE)
                    .setGravity(gravity, xOffset, yOffset)
                    .show()
        }

        /**
         * showInfoToast
         *
         * @param c        the c parameter
         * @param message  the message parameter
         */
        @JvmStatic
        fun showInfoToast(c: Context, message: String) {

            if (!isVerbose) {
                return
            }

            val display = DisplayUtil(c)

            val width = (display.screenSize.width - 100).toInt()
            val height = (36 * display.density).toInt()

            DebugToast(c, message, Toast.LENGTH_LONG, width, height)
                    .setTextColor(Color.BLACK)
                    .setBackground(Color.parseColor("#F1F8E0"))
                    .setGravity(Gravity.TOP, 0, 50)
                    .show()
        }

        /**
         * showStatusCodeToast
         *
         * @param c          the c parameter
         * @param statusCode   the statusCode parameter
         * @param gravity    the gravity parameter
         * @param xOffset    the xOffset parameter
         * @param yOffset    the yOffset parameter
         */
        @JvmStatic
        fun showStatusCodeToast(c: Context, statusCode: Int, gravity: Int = Gravity.TOP, xOffset: Int = 0, yOffset: Int = 50) {

            if (!isVerbose) {
                return
            }

            val status = "State : $statusCode"

            // Codes below 200 or at 300 and above count as failures; 200 to 299 count as success.
            if (statusCode < HttpURLConnection.HTTP_OK || statusCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                showFailureToast(c, status, Toast.LENGTH_SHORT, gravity, xOffset, yOffset)

            } else {
                showSuccessToast(c, status, Toast.LENGTH_SHORT, gravity, xOffset, yOffset)

            }
        }

        /**
         * showSuccessToast
         *
         * @param c         the c parameter
         * @param message   the message parameter
         * @param length    the length parameter
         * @param gravity   the gravity parameter
         * @param xOffset   the xOffset parameter
         * @param yOffset   the yOffset parameter
         */
        @JvmStatic
        fun showSuccessToast(c: Context, message: String, length: Int = Toast.LENGTH_SHORT,
                             gravity: Int = 0, xOffset: Int = 0, yOffset: Int = 0) {

            if (!isVerbose) {
                return
            }

            val debugToast = DebugToast(c, message, length)

            debugToast.setBackground(Color.parseColor("#F1F8E0"))
                    .setTextColor(Color.MAGENTA)

            // The default gravity of 0 keeps the BOTTOM gravity set in the constructor.
            if (gravity > 0)
                debugToast.setGravity(gravity, xOffset, yOffset)

            debugToast.show()
        }

        /**
         * showWarnToast
         *
         * @param c        the c parameter
         * @param message  the message parameter
         */
        @JvmStatic
        fun showWarnToast(c: Context, message: String) {

            if (!isVerbose) {
                return
            }

            val display = DisplayUtil(c)

            val width = (display.screenSize.width - 100).toInt()
            val height = (36 * display.density).toInt()

            DebugToast(c, message, Toast.LENGTH_LONG, width, height)
                    .setTextColor(Color.RED)
                    .setBackground(Color.YELLOW)
                    .setGravity(Gravity.TOP, 0, 50)
                    .show()
        }

    }
}
