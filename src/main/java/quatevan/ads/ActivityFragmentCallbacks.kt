package quatevan.ads

import android.app.Activity
import android.app.FragmentManager

/**
 * Framework fragment callbacks that forward controller calls to the given controller.
 */
internal abstract class ActivityFragmentCallbacks(controller: TargetController<AdTarget>)
    : FragmentManager.FragmentLifecycleCallbacks(), TargetLifecycle<Activity>, TargetController<AdTarget> by controller
