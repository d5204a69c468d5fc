/*
 * Injection entry point that fills in the dependencies of a VallaNexActivity.
 */
package app.vallanex.di;

import jp.co.valvilio.carlifeapp.vallaNex.VallaNexActivity;

public interface VallaNexActivityInjector {
    void injectVallaNexActivity(VallaNexActivity vallaNexActivity);
}
