/*
 * Entry point through which a component fills one OtherActivity.
 */
package othermenu;

/** Injects the members of OtherActivity. */
public interface OtherComponent {
    void injectOtherActivity(jp.co.valvilio.carlifeapp.other.OtherActivity target);
}
