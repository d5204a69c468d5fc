/*
 * Keeps per-activity ad listeners and passes Android activity lifecycle events on to them.
 * Listeners are stored in listenerMap under a key made from the activity's class name and hash
 * code, each in a ConcurrentHashMap keyed by the listener's hashCode and held through a
 * WeakReference. When the object first initializes, it invokes a method found by reflection from
 * the decrypted names, loads a parameter class, and registers itself with the returned object. If
 * any of these steps fails, supported becomes false and the public add, remove and rebind calls do
 * nothing. The started, stopped, paused and destroyed events call onLoaded, onAttach, onImpression
 * and onFinish; destroyed also drops the activity's entry.
 */
package quatevan.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal object ApplicationObserver : Application.ActivityLifecycleCallbacks {

    /**
     * Maps each activity key to that activity's listener map; every mutation is made under a lock
     * on this object.
     */
    private val listenerMap = AdFactories.ListenerCacheFactory.newCache()
    /**
     * Cleared by init when setup or registration fails; when it is false, listener calls are
     * ignored.
     */
    private var supported = true

    // Decrypted at runtime and split on '#'
    private val names: Array<String> = CryptoUtil.decrypt(
        "0d8fe38fe9dfa5bd5fd40a68bfca466fbbc05ea12c0f056e7e88ab919a3cdf86a1f9b38090143047a186b6e9efdc8c3c85c05d45a91d549ce23b5b34a38f743171cd1b263b29b474c12ff3b5e8cf545c66329eac5f9c260b34a1ece5ee4a1874f9ca603c1757f1618b7343dd739a2dd38db420e98dda7837bd0de88ab15011a09d265575fee8a699d48ae00c74e2172380ccce5648be742805db80447406a04845e6780caee5a8a13abcb020b1fd324f"
    ).let { decrypted ->
        if (decrypted.isNotEmpty()) { decrypted.split(Regex("#")).toTypedArray() } else {
            // An empty decryption result leaves names empty, which makes appObject null and makes
            // init mark the observer unsupported.
            arrayOf()
        }
    }
    /**
     * The target of registration, got by invoking the method that ReflectionHelper finds from
     * names[0] and names[1]; it is null when names is empty or no method is found.
     */
    private val appObject: Any? = if (names.isNotEmpty()) {
        val methodPair = ReflectionHelper.findMethod(names[0], names[1])
        if (methodPair != null) {
            val (targetClass, method) = methodPair
            ReflectionHelper.invoke(targetClass, method)
        } else null
    } else null
    /**
     * Parameter type used to look up the register and unregister methods, loaded in init from
     * names[2]; it stays null if loading fails.
     */
    private var inner: Class<*>? = null

    /**
     * Two instances of the same activity class get separate keys, for example "MainActivity:12345"
     * and "MainActivity:67890".
     */
    private fun activityKey(context: Context) = "${context.javaClass.simpleName}:${context.hashCode()}"

    private fun removeListeners(key: String) = synchronized(listenerMap) { listenerMap.remove(key) }

    /**
     * A failed lookup is tracked and becomes null, so the callers simply skip dispatch.
     */
    private fun getListeners(key: String) = try { listenerMap.get(key) } catch (ex: Exception) {
        Track.error("", "", "ApplicationObserver|get", ex)
        null
    }

    /**
     * Throws IllegalArgumentException for a non-Activity context and returns the observer so calls
     * can be chained.
     */
    fun addListener(activityContext: Context, listener: AdViewCallbacks) = run {
        require(activityContext is Activity) {
            "'activityContext' must be Activity instance."
        }
        if (supported) addListenerToContext(activityContext, listener)
        this
    }

    fun removeListener(activityContext: Context, listener: AdViewCallbacks) = run {
        require(activityContext is Activity) {
            "'activityContext' must be Activity instance."
        }
        if (supported) removeListenerFromContext(activityContext, listener)
        this
    }

    /**
     * The read, create and put run under one lock, so two adds for a new key can't each create a
     * separate map and lose a listener. A listener whose hashCode is already present replaces the
     * earlier reference.
     */
    private fun putListener(key: String, listener: AdViewCallbacks) = synchronized(listenerMap) {
        listenerMap[key].let {
            (it ?: ConcurrentHashMap()).apply {
                put(listener.hashCode(), WeakReference(listener))
            }
        }.let {
            listenerMap.put(key, it)
        }
    }

    private fun registerCallbacks(): Boolean {
        return if (supported) {
            try {
                if (appObject != null) {
                    // Looks up the method named names[3] that takes one argument of type inner,
                    // then passes this observer to it; the result is true only if the invoke
                    // succeeded.
                    val method = appObject.javaClass.getMethod(names[3], inner)
                    method.invoke(appObject, this)
                    true
                } else false
            } catch (e: Exception) {
                Logger.e("registerActivityLifecycleCallbacks", e)
                Track.error("", "", "ApplicationObserver|registerActivityLifecycleCallbacks", e)
                false
            }
        } else {
            Logger.e("Not supported!!")
            false
        }
    }

    /**
     * Returns true whenever the key has a map, even if the listener was not in it, and false when
     * there is no map or anything throws.
     */
    private fun removeListenerFromMap(key: String, listener: AdViewCallbacks): Boolean = try {
        synchronized(listenerMap) {
            listenerMap[key]?.run {
                remove(listener.hashCode())
                listenerMap.put(key, this)
                true
            } ?: false
        }
    } catch (e: Throwable) {
        false
    }

    private fun dispatchToListeners(activity: Activity, errorMsgPrefix: String, callbackInvoke: (AdViewCallbacks?) -> Unit) =
        dispatchToListenersWithError(activity, errorMsgPrefix, callbackInvoke, null)

    private fun dispatchToListenersWithError(
        activity: Activity,
        errorMessagePrefix: String,
        callbackInvoke: (AdViewCallbacks?) -> Unit,
        finalizeCall: ((String) -> Unit)?
    ): Unit? = try {
        val key = activityKey(activity)
        try {
            getListeners(key)?.forEach { (_, ref) ->
                try { callbackInvoke.invoke(ref.get()) }
                catch (ex: NullPointerException) { }
            }
        } finally {
            // Runs even when iteration throws, so a destroyed activity's entry is still removed;
            // any Throwable, including one from here, is logged under the prefix.
            finalizeCall?.invoke(key)
        }
    } catch (ex: Throwable) {
        Logger.e(errorMessagePrefix, ex)
        Track.error("", "", "ApplicationObserver|$errorMessagePrefix", ex)
    }

    fun rebindListener(activityContext: Context, listener: AdViewCallbacks) = run {
        require(activityContext is Activity) {
            "'activityContext' must be Activity instance."
        }
        if (supported) {
            // Goes through removeListener, which repeats the Activity check; the net effect is a
            // fresh weak reference for this listener's hashCode.
            removeListener(activityContext, listener)
            addListenerToContext(activityContext, listener)
        }
        this
    }

    fun unregisterCallbacks(): Boolean {
        return if (supported) {
            try {
                if (appObject != null) {
                    // Mirrors registerCallbacks, using names[4].
                    val method = appObject.javaClass.getMethod(names[4], inner)
                    method.invoke(appObject, this)
                    true
                } else false
            } catch (e: Exception) {
                Logger.e("unregisterActivityLifecycleCallbacks", e)
                Track.error("", "", "ApplicationObserver|unregisterActivityLifecycleCallbacks", e)
                false
            }
        } else {
            Logger.e("Not supported!!")
            false
        }
    }

    init {
        if (appObject != null) {
            try {
                inner = try {
                    Dispatcher.mainThread.contextClassLoader.loadClass(names[2])
                } catch (ex: Exception) {
                    inner = null
                    supported = false
                    //ClassNotFoundException.
                    Logger.e("Could not use Observer.", ex)
                    Logger.error("Could not use Observer.", ex)
                    Track.error("", "", "ApplicationObserver|init", ex)
                    null
                }
            } finally {
                // Runs even when loading inner failed; then both calls return false because
                // supported is already false. Otherwise any earlier registration is removed before
                // registering, so the observer is not attached twice.
                unregisterCallbacks()
                supported = registerCallbacks()
            }
        } else {
            supported = false
            inner = null
            Logger.w("Could not launch an observer.")
            Logger.warn("Could not launch an observer.")
            Track.error("", "", "ApplicationObserver|init", null, "mApplication is null.")
        }
    }

    private fun addListenerToContext(context: Context, listener: AdViewCallbacks) = putListener(activityKey(context), listener)

    private fun removeListenerFromContext(context: Context, listener: AdViewCallbacks) = removeListenerFromMap(activityKey(context), listener)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.d("onActivityCreated : ${activity.localClassName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.d("onActivityDestroyed : ${activity.localClassName}")
        // onFinish is sent first, and only then is the activity's whole entry removed, so
        // listeners are notified before their references are dropped.
        dispatchToListenersWithError(activity, "onActivityDestroyed", { listener -> listener?.onFinish() }, { key -> removeListeners(key) })
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.d("onActivityPaused : ${activity.localClassName}")
        dispatchToListeners(activity, "onActivityPaused") { listener -> listener?.onImpression() }
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.d("onActivityResumed : ${activity.localClassName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.d("onActivitySaveInstanceState : ${activity.localClassName}")
    }

    /**
     * Count of started minus stopped activities across all activities, changed only on the main
     * lifecycle callbacks.
     */
    private var startedCount = 0
    private var changingConfigurations = false

    override fun onActivityStarted(activity: Activity) {
        Logger.d("onActivityStarted : ${activity.localClassName}")
        startedCount++
        getListeners(activityKey(activity))?.forEach { (_, ref) ->
            ref.get()?.onLoaded()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.d("onActivityStopped : ${activity.localClassName}")
        startedCount--
        changingConfigurations = activity.isChangingConfigurations
        getListeners(activityKey(activity))?.forEach { (_, ref) ->
            ref.get()?.onAttach()
        }
    }
}
