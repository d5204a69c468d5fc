/*
 * AppComponent implements this by setting only the members shared by every DrivingActivity.
 */
package gasolineinjection;

/** Injects the members of GasolineGuideActivity. */
public interface GasolineGuideActivityComponent {
    void injectGasolineGuideActivity(jp.co.valvilio.carlifeapp.help.gasolineGuide.GasolineGuideActivity target);
}
