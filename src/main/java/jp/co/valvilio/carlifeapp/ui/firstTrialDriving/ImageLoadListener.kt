/*
 * Receives the result of the campaign image load started by FirstDrivingPromotionFragment and
 * reports it back through that fragment. A ready image sets campaignImageReady to true and loading
 * to false on the main thread, using the fragment's lifecycle scope. A failed load leaves the
 * flags unchanged and instead opens HomeActivity with a start action of NOTHING, logging any error
 * from starting it.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import android.content.Intent
import android.graphics.drawable.Drawable

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.home.ui.main.HomeStartUpAction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.ErrorLogger

class ImageLoadListener(
    private val fragment: FirstDrivingPromotionFragment
) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.viewModel.campaignImageReady.value = true
            fragment.viewModel.loading.value = false
        }
        // Returning false lets Glide go on to place the drawable into the target image view.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
        runCatching {
            val intent = Intent(fragment.requireContext(), HomeActivity::class.java).apply {
                putExtra("HOME_START_ACTION", HomeStartUpAction.NOTHING)
            }
            fragment.startActivity(intent)
        }.onFailure {
            ErrorLogger.log(it)
        }
        // Returning false leaves Glide's normal failure handling on the target in place.
        return false
    }
}
