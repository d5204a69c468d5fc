package pnp.model

/**
 * Credentials for the PNP access token request: a member's access token, or (when it is null) the
 * client id and secret sent as Basic authorization.
 */
class PushApiParameters(
    val accessToken: String?,
    val clientId: String?,
    val clientSecret: String?
)
