/*
 * Holds a driving state as a string-backed enum and derives the on-screen decisions from it: state
 * flags, button and marker visibility, and icon, background and text resources. of() turns a
 * string back into an entry. Each display method is an exhaustive when over all nine entries, so a
 * new entry will not compile until it is placed in a branch of every method.
 */
package jp.co.valvilio.carlifeapp.data

import android.view.View
import jp.co.valvilio.carlifeapp.R

enum class DrivingStatus(val status: String) {
    NOT_DRIVING(status = "NotDriving"),
    IN_DRIVING(status = "InDriving"),
    AISIN_IN_DRIVING(status = "AisinInDriving"),
    AISIN_IN_SUSPEND(status = "AisinInSuspend"),
    SUSPEND(status = "Suspend"),
    APP_KILL(status = "AppKill"),

    /** 終了処理ステータス */
    /** 再開無しでAISIN終了で終了 */
    AISIN_END_DRIVING_WITH_SUSPEND(status = "AisinEndDrivingWithSuspend"),
    /** 再開有りでAISIN終了で終了 */
    AISIN_END_DRIVING_WITH_RESUME(status = "AisinEndDrivingWithResume"),
    /** APIエラーでAISIN終了で終了 */
    AISIN_END_DRIVING_WITH_API_ERROR(status = "AisinEndDrivingWithApiError");

    companion object {
        /**
         * Null or unrecognised strings become NOT_DRIVING, so an unknown value yields the
         * not-driving visuals rather than an exception.
         */
        fun of(status: String?): DrivingStatus {
            return DrivingStatus.values().firstOrNull { it.status == status } ?: NOT_DRIVING
        }
    }

    /** 表示判定群 */
    /**  運転中ステータス */
    fun isDriving() : Boolean {
        // SUSPEND is false here while AISIN_IN_SUSPEND is true, so the two suspend states are not
        // interchangeable for this check.
        return when(this){
            IN_DRIVING,
            AISIN_IN_DRIVING,
            AISIN_IN_SUSPEND ->  true

            NOT_DRIVING,
            APP_KILL,
            SUSPEND,
            AISIN_END_DRIVING_WITH_RESUME,
            AISIN_END_DRIVING_WITH_SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR -> false}
    }

    /**  AISINからの　Resumeが必要なステータス */
    fun isNeedAisinResume() : Boolean {
        // Only APP_KILL returns true.
        return when(this){
            APP_KILL ->  true

            NOT_DRIVING,
            IN_DRIVING,
            AISIN_IN_DRIVING,
            AISIN_IN_SUSPEND,
            SUSPEND,
            AISIN_END_DRIVING_WITH_RESUME,
            AISIN_END_DRIVING_WITH_SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR -> false}
    }

    /** AISINの中断中ステータス */
    fun isDisplayedAisinSuspendDriving() : Boolean {
        // Only AISIN_IN_SUSPEND returns true, which lets callers separate it from
        // AISIN_IN_DRIVING, since isDriving() treats those two the same.
        return when(this){
            AISIN_IN_SUSPEND -> true

            NOT_DRIVING,
            IN_DRIVING,
            APP_KILL,
            AISIN_IN_DRIVING,
            SUSPEND,
            AISIN_END_DRIVING_WITH_RESUME,
            AISIN_END_DRIVING_WITH_SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR -> false}

    }

    /** 運転終了が確認できた後のステータス */
    fun isStopping() : Boolean {
        // AISIN_END_DRIVING_WITH_API_ERROR is the one end state left out, so it reports false like
        // the active states.
        return when(this){
            AISIN_END_DRIVING_WITH_SUSPEND,
            AISIN_END_DRIVING_WITH_RESUME -> true

            NOT_DRIVING,
            IN_DRIVING,
            APP_KILL,
            SUSPEND,
            AISIN_IN_DRIVING,
            AISIN_IN_SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR  -> false}

    }


    /** 運転詳細のボタン表示 */
    fun drivingSuspendButtonVisibility() : Int {
        // Exactly one of the suspend and resume buttons is VISIBLE for every entry except
        // NOT_DRIVING, which hides both. For example, SUSPEND hides this button and shows resume.
        // INVISIBLE keeps the button's layout space, unlike GONE.
        return when(this) {
            IN_DRIVING,
            AISIN_IN_DRIVING,
            AISIN_IN_SUSPEND,
            AISIN_END_DRIVING_WITH_RESUME -> View.VISIBLE

            NOT_DRIVING,
            APP_KILL,
            SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR,
            AISIN_END_DRIVING_WITH_SUSPEND -> View.INVISIBLE
        }
    }

    fun drivingResumeButtonVisibility() : Int {
        // APP_KILL shows resume here, matching the one entry for which isNeedAisinResume() is
        // true.
        return when(this){
            APP_KILL,
            SUSPEND,
            AISIN_END_DRIVING_WITH_SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR -> View.VISIBLE

            NOT_DRIVING,
            IN_DRIVING,
            AISIN_IN_DRIVING,
            AISIN_IN_SUSPEND,
            AISIN_END_DRIVING_WITH_RESUME -> View.INVISIBLE
        }
    }

    fun drivingSuspendMarkerVisible() : Int {
        // The marker shows only for APP_KILL and SUSPEND, a subset of the entries that show the
        // resume button.
        return when(this){
            APP_KILL,
            SUSPEND -> View.VISIBLE

            NOT_DRIVING,
            IN_DRIVING,
            AISIN_IN_DRIVING,
            AISIN_IN_SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR,
            AISIN_END_DRIVING_WITH_SUSPEND,
            AISIN_END_DRIVING_WITH_RESUME -> View.INVISIBLE
        }
    }

    /** 運転中アイコン画像　*/
    fun drivingIconResource() : Int =
        when(this){
            // NOT_DRIVING, APP_KILL and AISIN_IN_SUSPEND share the steering-wheel icon with the
            // driving states. SUSPEND and all three end states use the parking icon.
            NOT_DRIVING,
            IN_DRIVING,
            AISIN_IN_DRIVING,
            APP_KILL,
            AISIN_IN_SUSPEND ->  R.drawable.ic_steering_wheel_red

            SUSPEND,
            AISIN_END_DRIVING_WITH_SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR,
            AISIN_END_DRIVING_WITH_RESUME ->  R.drawable.ic_car_parking}

    fun drivingBackground() : Int =
        when(this){
            // Only NOT_DRIVING gets the triangle background; every other entry uses the circle.
            NOT_DRIVING ->  R.drawable.ic_car_triangle_bg

            IN_DRIVING,
            AISIN_IN_DRIVING,
            APP_KILL,
            AISIN_IN_SUSPEND,
            SUSPEND,
            AISIN_END_DRIVING_WITH_SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR,
            AISIN_END_DRIVING_WITH_RESUME ->  R.drawable.ic_car_circle_bg
        }

    fun drivingTextResource() : Int =
        when(this){
            // The text groups match drivingIconResource() except for NOT_DRIVING, which takes the
            // wheel icon but the stopping text.
            NOT_DRIVING ->  R.string.map_car_stopping

            IN_DRIVING,
            AISIN_IN_DRIVING,
            APP_KILL,
            AISIN_IN_SUSPEND ->  R.string.map_car_driving

            SUSPEND,
            AISIN_END_DRIVING_WITH_SUSPEND,
            AISIN_END_DRIVING_WITH_API_ERROR,
            AISIN_END_DRIVING_WITH_RESUME ->  R.string.map_car_suspend}

}
