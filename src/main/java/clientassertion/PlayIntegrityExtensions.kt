/*
 * Points a session request builder at the Play Integrity assertion service by setting its package,
 * class, request and response actions and extra keys.
 */
package clientassertion

import auth.support.SessionRequestBuilder

fun SessionRequestBuilder.usePlayIntegrity(
    packageName: String,
    cloudProjectNumber: Long?,
    timeout: UInt = 15u
) {
    configure {
        pkg = packageName
        cls = "r10.one.auth.assertions.playintegrity.PlayIntegrityClientAssertionService"
        // Values are passed as strings. The cloud project number key is left out when it is null,
        // and a timeout of 15 becomes "15".
        config = buildMap {
            if (cloudProjectNumber != null)
                put("cloud_project_number", cloudProjectNumber.toString())
            put("timeout", timeout.toString())
        }
        reqAction = "r10.one.auth.assertions.playintegrity.action.request"
        resAction = "r10.one.auth.assertions.playintegrity.action.response"
        configExtraKey = "r10.one.auth.assertions.playintegrity.extra.config"
        clientAssertionExtraKey = "r10.one.auth.assertions.playintegrity.extra.client_assertion"
    }
}
