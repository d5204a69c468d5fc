/*
 * Injection entry point that fills in the dependencies of a VallaNexFragment.
 */
package app.vallanex.di;

import jp.co.valvilio.carlifeapp.vallaNex.VallaNexFragment;

public interface VallaNexFragmentInjector {
    void injectVallaNexFragment(VallaNexFragment vallaNexFragment);
}
