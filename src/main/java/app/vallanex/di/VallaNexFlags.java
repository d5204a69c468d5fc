/*
 * Feature switch whose isEnabled check always returns true.
 */
package app.vallanex.di;

public abstract class VallaNexFlags {
    public static boolean isEnabled() {
        return true;
    }
}
