/*
 * Hilt_CarValueEstimationDetailFragment casts its component to this interface and passes itself to
 * the one method.
 */
package jp.co.valvilio.carlifeapp.estimation;

/** Injects the members of CarValueEstimationDetailFragment. */
public interface CarValueEstimationDetailFragment_GeneratedInjector {
    void injectCarValueEstimationDetailFragment(jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailFragment target);
}
