/*
 * Builds a BidRequest for one ad spot or for several and enqueues it on the shared dispatcher,
 * turning the optional success and error lambdas into request callbacks. Both methods follow the
 * same steps. They look up a pooled instance by class name, or else create one reflectively and
 * set its class. They then attach a body built from the spot data and enqueue the request. The two
 * methods differ only in how the request body is created.
 */
package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.core.api.ApiCall
import com.valvilio.android.ads.core.api.Convertible
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.lang.isEqualType
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import java.lang.reflect.Constructor

internal class BidRequestExecutor : BidRequester {

    override fun requestBid(
        adSpotData: AdSpotData,
        uuid: String,
        success: ((Response<BidResponse>) -> Unit)?,
        error: ((Response<BidResponse>?, Error) -> Unit)?
    ) {
        // Reuse a cached request or create one through the constructor matching the (empty) argument list
        val emptyArray = arrayOf<Any>()
        val obj = BidRequest::class.java
        val ctors = obj.constructors
        @Suppress("UNCHECKED_CAST")
        var request: BidRequest? = BidRequest::class.java.name
                .let(ApiCall.InstancePool.apiCache::get) as? BidRequest
        if (request == null) {
            // With an empty argument list, only a parameterless constructor can match. It passes
            // the first check and is instantiated through Class.newInstance. Any constructor with
            // parameters fails the size check and is skipped, so the per-parameter comparison
            // below is not reached.
            for (ctor in ctors) {
                val pts = ctor.parameterTypes
                var isMatch = true
                if (pts.isEmpty() && emptyArray.isEmpty()) {
                    request = obj.newInstance()
                    break
                } else if (pts.size != emptyArray.size) {
                    continue
                }
                for (pt_i in pts.indices) {
                    val pt = pts[pt_i]
                    val carg = emptyArray[pt_i].javaClass
                    isMatch = pt.isEqualType(carg)
                    if (!isMatch) break
                }
                if (isMatch) {
                    val varargs: Array<Class<*>> = Array(pts.size) { i -> pts[i] }
                    val args: Array<Any> = Array(emptyArray.size) { i -> emptyArray[i] }
                    request = obj.getConstructor(*varargs).newInstance(*args)
                    break
                }
            }

            if (request == null) {
                // Reached only when BidRequest exposes no public parameterless constructor, since
                // Class.constructors lists public constructors only.
                throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
            }
            // Only a Convertible request is given its class, and this happens once at creation,
            // not for an instance taken from the pool.
            if (request is Convertible<*>) {
                (request as Convertible<*>).klass(BidRequest::class.java)
            }
            // BidRequest.isSingleton returns false, so a newly built request is not pooled and the
            // next call builds another.
            if (request.isSingleton()) {
                ApiCall.InstancePool.cache("", request)
            }
        }

        // The null-safe lambdas let either callback be omitted. Each call sets a fresh body before
        // scheduling on Dispatcher.executor.
        request
                .setRequestBody(AdRequestBody.create(adSpotData))
                .requestSchedule(Dispatcher.executor)
                .enqueue({ success?.invoke(it) }, { response, e -> error?.invoke(response, e) }, true)
    }

    override fun requestBids(
        requiredData: Array<out AdSpotData>,
        uuid: String,
        extraData: Bundle?,
        success: ((Response<BidResponse>) -> Unit)?,
        error: ((Response<BidResponse>?, Error) -> Unit)?
    ) {
        // Reuse a cached request or create one through the constructor matching the (empty) argument list
        val emptyArray = arrayOf<Any>()
        val obj = BidRequest::class.java
        val ctors: Array<out Constructor<*>> = obj.constructors
        @Suppress("UNCHECKED_CAST")
        var request: BidRequest? = BidRequest::class.java.name
                .let(ApiCall.InstancePool.apiCache::get) as? BidRequest
        if (request == null) {
            // This is the same constructor search as in requestBid; the outer label only names the
            // loop being left.
            outer@ for (ctor: Constructor<*> in ctors) {
                val pts = ctor.parameterTypes
                var isMatch = true
                if (pts.isEmpty() && emptyArray.isEmpty()) {
                    request = obj.newInstance()
                    break@outer
                } else if (pts.size != emptyArray.size) {
                    continue
                }
                for (pt_i in pts.indices) {
                    val pt = pts[pt_i]
                    val carg: Class<*> = emptyArray[pt_i].javaClass
                    isMatch = pt.isEqualType(carg)
                    if (!isMatch) break
                }
                if (isMatch) {
                    val varargs: Array<Class<*>> = Array<Class<*>>(pts.size) { idx -> pts[idx] }
                    val args = Array<Any>(emptyArray.size) { idx -> emptyArray[idx] }
                    request = obj.getConstructor(*varargs).newInstance(*args)
                    break@outer
                }
            }

            if (request == null) {
                throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (request is Convertible<*>) {
                (request as Convertible<*>).klass(BidRequest::class.java)
            }
            if (request.isSingleton()) {
                ApiCall.InstancePool.cache("", request)
            }
        }

        // The body is built from every spot plus the optional extra Bundle, so all the spots go
        // out in one request.
        request
                .setRequestBody(AdRequestBody.create(requiredData, extraData))
                .requestSchedule(Dispatcher.executor)
                .enqueue({ success?.invoke(it) }, { response, e -> error?.invoke(response, e) }, true)
    }

}
