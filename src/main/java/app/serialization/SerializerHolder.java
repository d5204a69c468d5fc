/*
 * Immutable wrapper around one KSerializer, which is set once in the constructor.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

final class SerializerHolder {

    public SerializerHolder(KSerializer kSerializer) {
        this.serializer = kSerializer;
    }

    public final KSerializer serializer;
}
