/*
 * Abstract base for platform fragment lifecycle callbacks that also attach and detach ad targets,
 * delegating TargetController to the supplied controller.
 */
package quatevan.ads

import android.app.Activity
import android.app.FragmentManager

abstract class ActivityFragmentCallbacks(controller: TargetController<AdTarget>)
    : FragmentManager.FragmentLifecycleCallbacks(), TargetLifecycle<AdTarget>, TargetController<AdTarget> by controller
