/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.serialization;

public abstract class SerializationMarker {
}
