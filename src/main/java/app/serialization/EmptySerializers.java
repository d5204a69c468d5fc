/*
 * Provides one shared zero-length KSerializer array for callers to reuse.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public abstract class EmptySerializers {
    public static final KSerializer[] empty;

    static {
        empty = new KSerializer[0];
    }
}
