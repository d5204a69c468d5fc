/*
 * A single injection method; the caller hands over the estimation detail activity for filling.
 */
package estimationinjection;

/** Injects the members of CarValueEstimationDetailActivity. */
public interface CarValueEstimationDetailActivityComponent {
    void injectCarValueEstimationDetailActivity(jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailActivity target);
}
