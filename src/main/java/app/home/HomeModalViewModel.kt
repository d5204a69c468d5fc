/*
 * Loads the modal image whose URL comes from remote config and exposes the result through
 * LiveData. A successful load publishes the drawable and sets loaded, while a failure sets failed.
 * Both outcomes set loadFinished last, so an observer of loadFinished can read the other values
 * already updated.
 */
package app.home

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import coil.target.Target
import coil.request.ImageRequest
import coil.Coil
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import logging.ErrorLogger

class HomeModalViewModel: ViewModel() {

    private val loadFinished: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadFinishedLive: LiveData<Boolean> = loadFinished

    private val loaded: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadedLive: LiveData<Boolean> = loaded

    private val drawable = MutableLiveData<Drawable>()
    val drawableLive: LiveData<Drawable> = drawable

    private val failed = MutableLiveData(false)
    val failedLive: LiveData<Boolean> = failed

    /**
     * Each call enqueues a new request on Coil's shared loader, and no earlier flag is reset. The
     * values are set with .value, which relies on Coil delivering target callbacks on the main
     * thread.
     */
    fun loadModalImage(context: Context) {
        try {
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(RemoteConfigParams.ANDROID_OS_PUSH_MODAL_IMG.value)
                    .target(object : Target {
                        override fun onStart(placeholder: Drawable?) {

                        }

                        override fun onSuccess(result: Drawable) {
                            drawable.value = result
                            loaded.value = true
                            // Set after drawable and loaded, so observers see a complete result.
                            loadFinished.value = true
                        }

                        override fun onError(error: Drawable?) {
                            failed.value = true
                            loadFinished.value = true
                        }
                    })
                    .build()
            )
        } catch (e: Throwable) {
            // If enqueueing throws, only a log entry is made and none of the flags change.
            ErrorLogger.log(e)
        }
    }
}
