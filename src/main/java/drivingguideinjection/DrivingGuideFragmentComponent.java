/*
 * A single injection method; the caller hands over the driving-guide fragment for filling.
 */
package drivingguideinjection;

/** Injects the members of DrivingGuideFragment. */
public interface DrivingGuideFragmentComponent {
    void injectDrivingGuideFragment(jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideFragment target);
}
