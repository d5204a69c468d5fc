package quatevan.ads

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.n_2

/**
 * AndroidX fragment callbacks that forward controller calls to the given controller.
 */
internal abstract class AndroidxFragmentCallbacks(controller: TargetController<AdTarget>)
    : FragmentManager.FragmentLifecycleCallbacks(), TargetLifecycle<n_2>, TargetController<AdTarget> by controller
