/*
 * Loads images by URL. ImageCache is checked first; on a miss an ImageRequest fetches the image
 * and the result is saved back to the cache. The request object comes from ApiCall.InstancePool
 * when one is stored under the class name. Otherwise it is built by reflection from a public
 * constructor that matches the empty argument list. The callback versions run the blocking lookup
 * on a background thread and report success or failure on the UI thread. Any exception along the
 * way is logged and turned into a null result.
 */
package com.valvilio.android.ads.core.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.valvilio.android.ads.core.api.ApiCall
import com.valvilio.android.ads.core.api.Convertible
import com.valvilio.android.ads.core.api.service.ImageRequest
import com.valvilio.android.ads.core.lang.isEqualType
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.runOnSubThread
import com.valvilio.android.ads.core.util.runOnUIThread

class ImageLoader {
    companion object {

        fun getBitmap(context: Context, url: String): Bitmap? {
            return try {
                val cache = ImageCache(context)
                cache[url]
                    ?: run {
                        // Reuse a pooled ImageRequest if present, otherwise build one reflectively
                        val args = arrayOf<Any>()
                        val constructors = ImageRequest::class.java.constructors
                        val key = "" + ImageRequest::class.java.name
                        // The safe cast gives null when nothing is pooled or the pooled entry is
                        // not an ImageRequest, and then a new instance is built.
                        var call: ImageRequest? = ApiCall.InstancePool.apiCache[key] as? ImageRequest
                        if (call == null) {
                            for (constructor in constructors) {
                                val paramTypes = constructor.parameterTypes
                                // Because args is always empty, the search ends at the first
                                // public constructor with no parameters. Constructors with
                                // parameters are skipped by the size check below.
                                if (paramTypes.isEmpty() && args.isEmpty()) {
                                    call = ImageRequest::class.java.newInstance()
                                    break
                                }
                                if (paramTypes.size != args.size) {
                                    continue
                                }
                                var matched = true
                                for (i in paramTypes.indices) {
                                    matched = paramTypes[i].isEqualType(args[i].javaClass)
                                    if (!matched) {
                                        break
                                    }
                                }
                                if (!matched) {
                                    continue
                                }
                                call = ImageRequest::class.java.getConstructor(*paramTypes).newInstance(*args)
                                break
                            }
                            // This is reached only when ImageRequest has no public constructor
                            // without parameters. The exception is caught below and the method
                            // returns null.
                            if (call == null) {
                                throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
                            }
                            if (call is Convertible<*>) {
                                call.klass(ImageRequest::class.java)
                            }
                            // Only instances that report themselves as singletons are pooled.
                            // Other instances are rebuilt on every cache miss.
                            if (call.isSingleton()) {
                                ApiCall.InstancePool.cache("", call)
                            }
                        }
                        // If execute or get returns null, the whole expression is null, nothing is
                        // saved, and the caller gets null.
                        call
                            .set(url)
                            .execute()
                            ?.get()
                            ?.let { bitmap ->
                                cache.save(url, bitmap)
                                // The bitmap is returned at once while the cache write continues
                                // in the background.
                                bitmap
                            }
                    }
            } catch (e: Exception) {
                // Failed to get Image
                Logger.e("Failed to get Image", e)
                null
            }
        }

        fun getDrawable(context: Context, url: String): Drawable? {
            return try {
                // getBitmap already catches its own exceptions, so this catch only covers building
                // the BitmapDrawable.
                getBitmap(context, url)
                    ?.let { bitmap ->
                        BitmapDrawable(context.resources, bitmap)
                    }
            } catch (e: Exception) {
                // Failed to get drawable
                Logger.e("Failed to get drawable", e)
                null
            }
        }

        /**
         * Must not block the caller. The network and disk work runs on a background thread, and
         * both callbacks are invoked on the UI thread.
         */
        fun getBitmap(context: Context, url: String, onSuccess: ((Bitmap) -> Unit), onFailed: (() -> Unit)? = null) {
            runOnSubThread {
                val bitmap = getBitmap(context, url)
                runOnUIThread {
                    if (bitmap != null) {
                        onSuccess(bitmap)
                    } else {
                        // When onFailed is not given, a null result is dropped without notice.
                        onFailed?.invoke()
                    }
                }
            }
        }

        fun getDrawable(context: Context, url: String, onSuccess: ((Drawable) -> Unit), onFailed: (() -> Unit)? = null) {
            // The bitmap is wrapped into a drawable inside the success callback, so the wrapping
            // runs on the UI thread.
            getBitmap(context, url,
                { bitmap ->
                    val drawable = BitmapDrawable(context.resources, bitmap)
                    onSuccess(drawable)
                },
                { onFailed?.invoke() })
        }
    }
}
