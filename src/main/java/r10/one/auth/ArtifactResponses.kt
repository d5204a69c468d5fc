/*
 * Builds the artifact specifications an auth request asks for, such as token exchanges under
 * "tokens::exchange" and a cookie under "cookie::ra", and reads the matching entries back from an
 * ArtifactResponse. Exchange tokens are matched by position, so the response array must keep the
 * order of the request's exchange list.
 */
package r10.one.auth

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import r10.one.auth.internal.CookieResponseModel
import r10.one.auth.internal.TokenResponseModel
import auth.support.ArtifactSpecification
import auth.support.JsonArtifactBuilder
import auth.support.CookieConfigBuilder
import auth.support.TokenExchangeBuilder
import app.util.decodeFromElement
import app.util.decodeOrNull

fun authRequestConfig(block: JsonArtifactBuilder.() -> Unit) =
    JsonArtifactBuilder().apply(block)

fun exchangeTokenConfig(configuration: TokenExchangeBuilder.() -> Unit) =
    exchangeTokenRequest(TokenExchangeBuilder().apply(configuration).build())

/**
 * Stores the finished configuration under the "tokens::exchange" key, which exchangeTokenFor and
 * audiencesOf read later.
 */
fun exchangeTokenRequest(configuration: ExchangeTokenConfiguration) =
    ArtifactSpecification(
        "tokens::exchange", configuration,
        ExchangeTokenConfiguration.Companion.serializer(), true
    )

/**
 * Both NoSuchElementException cases are thrown inside the decodeOrNull block. For example, with
 * audiences ["a","b"], asking for "b" gives index 1, so the second element of the response array
 * is decoded into a Token.
 */
fun ArtifactResponse.exchangeTokenFor(audience: String) =
    artifacts.decodeOrNull {
        val exchangeTokens = artifacts["tokens::exchange"] as JsonArray
        val iss = artifactRequest.audiencesOf().indexOf(audience)
        if (iss < 0) {
            throw NoSuchElementException("Invalid Audience")
        }
        exchangeTokens.getOrNull(iss)?.jsonObject?.let { element ->
            TokenResponseModel.Companion.serializer().decodeFromElement(element)
                .let(TokenResponseModel::toToken)
        } ?: throw NoSuchElementException("Exchange token is missing")
    }

/**
 * Returns the "audience" text of each exchange entry already added to this builder, in insertion
 * order, with null where the field is missing; no entry gives an empty list.
 */
fun JsonArtifactBuilder.audiencesOf() =
    (getArtifacts()["tokens::exchange"] as List<JsonElement>?)?.map { element ->
        element.jsonObject["audience"]?.jsonPrimitive?.content
    } ?: emptyList()

fun ArtifactResponse.cookieValue(): String? = cookieModel()?.value

/**
 * The cast runs inside the decodeOrNull block, so an absent "cookie::ra" key fails there.
 */
internal fun ArtifactResponse.cookieModel(): CookieResponseModel? =
    artifacts.decodeOrNull {
        CookieResponseModel.Companion.serializer().decodeFromElement(
            artifacts["cookie::ra"] as JsonElement
        )
    }

fun TokenResponseModel.toToken() = Token(value, validUntil.time)

fun cookieRequestConfig(configuration: CookieConfigBuilder.() -> Unit) =
    ArtifactSpecification(
        "cookie::ra",
        CookieConfigBuilder().apply(configuration).toCookieConfiguration(),
        RaCookieConfiguration.Companion.serializer()
    )
