/*
 * Abstract base for androidx fragment lifecycle callbacks that also attach and detach targets,
 * delegating TargetController to the supplied controller.
 */
package quatevan.ads

import androidx.fragment.app.FragmentManager

internal abstract class AndroidxFragmentCallbacks(controller: TargetController<AdTarget>)
    : FragmentManager.FragmentLifecycleCallbacks(), TargetLifecycle<AdTarget>, TargetController<AdTarget> by controller
