/*
 * Base of the portal tabs. portal is null whenever the host activity is not the portal activity,
 * so subclasses null-check it.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import androidx.fragment.app.Fragment
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity

/** A portal tab: loads its page when the tab is selected. */
abstract class AbstractRewardTabFragment : Fragment() {

    internal val portal: RakutenRewardSDKPortalActivity?
        get() = activity as? RakutenRewardSDKPortalActivity

    abstract fun loadPage()
}
