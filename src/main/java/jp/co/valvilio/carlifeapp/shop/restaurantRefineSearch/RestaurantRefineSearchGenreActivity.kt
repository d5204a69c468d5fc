/*
 * Lets the user pick one restaurant genre from a radio list and returns it as the activity result.
 * onCreate reads the preselected genre from the intent and adds a "no genre" button with id 0. It
 * then subscribes to the repository's genre stream. The first emission fills the list and hides
 * the progress dialog; later emissions are ignored because genres is already set. onResume shows a
 * cancelable progress dialog only while genres is still null. The checked-change listener maps a
 * button id back to a genre through its hash code, and onDestroy disposes the subscription.
 */
package jp.co.valvilio.carlifeapp.shop.restaurantRefineSearch

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.ShopFilterBinding
import app.driving.DrivingActivity
import io.reactivex.disposables.Disposable
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.firestore.RestaurantGenre
import jp.co.valvilio.carlifeapp.data.source.RestaurantRepository
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import java.io.Serializable
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.deeplink.showDialog

class RestaurantRefineSearchGenreActivity : DrivingActivity() {
    /**
     * Starts as the genre from the intent and is updated by the radio listener. On confirm it is
     * returned, with null meaning no genre.
     */
    var selectedGenre: RestaurantGenre? = null
    /**
     * Stays null until the first successful emission, so it also serves as the "loaded" flag
     * checked in onResume and in the subscriber.
     */
    var genres: List<RestaurantGenre>? = null
    var disposable: Disposable? = null

    /**
     * Converts dp to pixels with the display density and rounds the result, so 50dp at density 2.0
     * gives 100px.
     */
    private fun Float.dpToPx(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        resources.displayMetrics
    ).roundToInt()

    private fun AppCompatRadioButton.decorateGenreButton() {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            50f.dpToPx()
        ).apply {
            marginStart = 30f.dpToPx()
            marginEnd = 30f.dpToPx()
        }
        // Removes the default start-side indicator; the theme's single-choice indicator is then
        // drawn at the end side instead.
        buttonDrawable = null
        val typedValue = TypedValue()
        // Resolving references (true) leaves the drawable's resource id in typedValue.resourceId.
        theme.resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true)
        setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            androidx.core.content.ContextCompat.getDrawable(this@RestaurantRefineSearchGenreActivity, typedValue.resourceId),
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ShopFilterBinding>(this, R.layout.activity_restaurant_refine_search_genre)
        val tag = IntentParameterTag.RESTAURANT_SEARCH_OPTION_GENRE
        selectedGenre = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(tag.name, RestaurantGenre::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(tag.name) as? RestaurantGenre
        }
        binding.radioGroup.addView(AppCompatRadioButton(this).apply {
            text = "ジャンルを指定しない"
            id = 0
            decorateGenreButton()
            // Checked by default. If a later genre button is added already checked, the RadioGroup
            // moves the check to that button.
            isChecked = true
        })

        disposable = RestaurantRepository()
            .getGurunaviGenres()
            .subscribe({ genres ->
                if (this.genres == null) {
                    this.genres = genres
                    this.genres
                        ?.filter {
                            !it.name.isNullOrEmpty() && !it.id.isNullOrEmpty()
                        }
                        ?.map { genre ->
                            binding.radioGroup.addView(AppCompatRadioButton(this).apply {
                                text = genre.name
                                // The view id is the genre's hash code, so the listener below can
                                // find the genre again by comparing hash codes.
                                id = genre.hashCode()
                                decorateGenreButton()
                                // Matching the intent's genre relies on RestaurantGenre equality.
                                if (genre == selectedGenre) {
                                    isChecked = true
                                }
                            })
                        }
                    ProgressDialogController.hideProgress()
                }
            }, { throwable ->
                ErrorLogger.logError(throwable)
                ProgressDialogController.hideProgress()
                // A failure while launching the dialog is caught and logged, not thrown out of the
                // error callback.
                runCatching {
                    // The error dialog has to be shown on the main thread
                    lifecycleScope.launch(Dispatchers.Main) {
                        AlertDialog.Builder(this@RestaurantRefineSearchGenreActivity)
                            .setMessage(R.string.error_cant_get_info_title)
                            .setPositiveButton(R.string.ok, null)
                            .showDialog()
                    }
                }.onFailure {
                    ErrorLogger.logError(it)
                }
            })
        // Each genre button uses the genre's hash code as its view id
        binding.radioGroup.setOnCheckedChangeListener { group, _ ->
            selectedGenre = genres?.find { genre ->
                genre.hashCode() == group.checkedRadioButtonId
            }
        }
        // Closes without calling setResult, so the caller receives no RESULT_OK.
        binding.icon.setOnClickListener { finish() }
        binding.confirmButton.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                // When no genre is chosen, selectedGenre is null and is stored as a null extra.
                putExtra("RESTAURANT_SEARCH_OPTION_GENRE", selectedGenre as? Serializable)
            })
            finish()
        }
    }

    override fun onDestroy() {
        // Stops repository callbacks from reaching views after the activity is destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both subscriber callbacks hide this dialog, so it stays up only until loading succeeds
        // or fails.
        if (genres == null) {
            ProgressDialogController.showProgressCancelable()
        }
    }
}
