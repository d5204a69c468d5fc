/*
 * A single void method; the fragment passed in receives its injected members in place.
 */
package campaigninjection;

import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewFragment;

/** Injects the members of CampaignSearchWebViewFragment. */
public interface CampaignSearchWebViewFragmentComponent {
    void injectCampaignSearchWebViewFragment(CampaignSearchWebViewFragment target);
}
