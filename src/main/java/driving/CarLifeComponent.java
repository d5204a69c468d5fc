/*
 * A single injection method; the caller hands over the side-menu screen.
 */
package driving;

import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;

/** Injects the members of SideMenuActivity. */
public interface CarLifeComponent {
    void inject(SideMenuActivity target);
}
