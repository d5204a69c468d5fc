package r10.one.auth

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import r10.one.auth.internal.CookieResponseModel
import r10.one.auth.internal.TokenResponseModel
import auth.support.ArtifactSpecification
import support.AuthRequestConfig
import auth.support.CookieConfigBuilder
import auth.support.TokenExchangeBuilder
import util.catchingNotFound
import util.decodeFromElement

fun authRequestConfig(block: AuthRequestConfig.() -> Unit) =
    AuthRequestConfig().apply(block)

fun exchangeTokenConfig(configuration: TokenExchangeBuilder.() -> Unit) =
    exchangeTokenRequest(TokenExchangeBuilder().apply(configuration).build())

/**
 * The trailing true flag is passed only for the exchange spec and not for the cookie spec.
 */
fun exchangeTokenRequest(configuration: ExchangeTokenConfiguration) =
    ArtifactSpecification(
        "tokens::exchange", configuration,
        ExchangeTokenConfiguration.Companion.serializer(), true
    )

/**
 * Exchange tokens come back in the same order as the audiences requested, so the audience's
 * request index picks its token.
 */
fun ArtifactResponse.exchangeTokenFor(audience: String) =
    artifacts.catchingNotFound {
        // The cast throws if the artifact is absent or not an array; catchingNotFound decides how
        // that surfaces.
        val exchangeTokens = artifacts["tokens::exchange"] as JsonArray
        val iss = request.audiencesOf().indexOf(audience)
        if (iss < 0) {
            throw NoSuchElementException("Invalid Audience")
        }
        // Fewer returned tokens than requested audiences surfaces as "Exchange token is missing".
        exchangeTokens.getOrNull(iss)?.jsonObject?.let { element ->
            decodeFromElement(TokenResponseModel.Companion.serializer(), element)
                .let(TokenResponseModel::toToken)
        } ?: throw NoSuchElementException("Exchange token is missing")
    }

/**
 * Audiences without an "audience" field map to null, keeping positions aligned with the response
 * array.
 */
fun AuthRequestConfig.audiencesOf() =
    (artifactConfigurations["tokens::exchange"] as List<JsonElement>?)?.map { element ->
        element.jsonObject["audience"]?.jsonPrimitive?.content
    } ?: emptyList()

fun ArtifactResponse.cookieValue(): String? = cookieModel()?.value

fun ArtifactResponse.cookieModel(): CookieResponseModel? =
    artifacts.catchingNotFound {
        decodeFromElement(
            CookieResponseModel.Companion.serializer(),
            artifacts["cookie::ra"] as JsonElement
        )
    }

/**
 * Expiry is kept as a timestamp taken from validUntil.time.
 */
fun TokenResponseModel.toToken() = Token(value, validUntil.time)

fun cookieRequestConfig(configuration: CookieConfigBuilder.() -> Unit) =
    ArtifactSpecification(
        "cookie::ra",
        CookieConfigBuilder().apply(configuration).toCookieConfiguration(),
        RaCookieConfiguration.Companion.serializer()
    )
