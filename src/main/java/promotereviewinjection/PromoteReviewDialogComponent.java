/*
 * A component implementing this fills PromoteReviewDialog's injected fields in one call.
 */
package promotereviewinjection;

import jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewDialog;

/** Injects the members of PromoteReviewDialog. */
public interface PromoteReviewDialogComponent {
    void injectPromoteReviewDialog(PromoteReviewDialog target);
}
