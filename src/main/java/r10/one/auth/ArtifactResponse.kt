/*
 * Turns a server's JSON artifact reply into an ArtifactResponse that also carries the request that
 * produced it. parse decodes the text with the shared JsonFormat.json settings into the private
 * success model, and toArtifactResponse then copies its fields and attaches the caller's request.
 * Absent backend_response or subjects keys become null.
 */
package r10.one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import auth.support.JsonArtifactBuilder
import app.util.JsonFormat

/**
 * Parsed artifact response.
 */
public data class ArtifactResponse(
    val artifacts: JsonObject,
    val backendResponse: JsonObject?,
    val subjects: List<String>?,
    val artifactRequest: JsonArtifactBuilder
) {

    /**
     * JSON error model.
     */
    @Serializable
    private data class JsonErrorModel(
        val error: String,
        val description: String? = null,
    )

    /**
     * JSON success model for artifact response.
     */
    @Serializable
    private data class JsonSuccessModel(
        val artifacts: JsonObject,
        @SerialName("backend_response") val backendResponse: JsonObject? = null,
        val subjects: List<String>? = null,
    ) {
        /**
         * The request is not part of the server's JSON, so the caller passes it in here instead of
         * it being decoded.
         */
        fun toArtifactResponse(artifactRequest: JsonArtifactBuilder): ArtifactResponse {
            return ArtifactResponse(
                artifacts = artifacts,
                backendResponse = backendResponse,
                subjects = subjects,
                artifactRequest = artifactRequest
            )
        }
    }

    companion object {

        /**
         * Parses an artifact response JSON string.
         *
         * @param json JSON string from server
         * @param artifactRequest The original request
         */
        public fun parse(
            json: String,
            artifactRequest: JsonArtifactBuilder
        ): ArtifactResponse {
            // A missing "artifacts" key has no default, so decodeFromString throws instead of
            // returning a partial response.
            return JsonFormat.json
                .decodeFromString(JsonSuccessModel.serializer(), json)
                .toArtifactResponse(artifactRequest)
        }

    }
}
