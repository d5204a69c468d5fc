/*
 * A single injection method; the caller hands over the estimation form activity.
 */
package estimationinjection;

/** Injects the members of CarValueEstimationFormActivity. */
public interface CarValueEstimationFormActivityComponent {
    void injectCarValueEstimationFormActivity(jp.co.valvilio.carlifeapp.estimation.CarValueEstimationFormActivity target);
}
