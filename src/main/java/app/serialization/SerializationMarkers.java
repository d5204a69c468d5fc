/*
 * Exposes a single Object instance, created when the class loads, through getMarker.
 */
package app.serialization;

public abstract class SerializationMarkers {
    public static final Object getMarker() {
        return marker;
    }

    private static final Object marker = new Object();
}
