/*
 * A KSerializer that also exposes serializers for its child elements and its type parameters. The
 * nested defaults helper returns the shared empty array for the type parameters.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public interface GeneratedSerializer extends KSerializer {
    KSerializer[] childSerializers();

    abstract class GeneratedSerializerDefaults {
        public static KSerializer[] defaultTypeParametersSerializers(GeneratedSerializer generatedSerializer) {
            return EmptySerializers.empty;
        }
    }

    KSerializer[] typeParametersSerializers();
}
