/*
 * A single method with no return value; the activity passed in is filled in place.
 */
package campaign;

import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewActivity;

/** Injects the members of CampaignSearchWebViewActivity. */
public interface CampaignSearchWebViewActivityComponent {
    void injectActivity(CampaignSearchWebViewActivity target);
}
