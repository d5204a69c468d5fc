/*
 * Mutable holder whose seven lateinit fields are copied into a ClientAssertionProvider by build.
 */
package auth.support

import r10.one.auth.ClientAssertionProvider

class ClientAssertionProviderConfig {
    lateinit var pkg: String
    lateinit var cls: String
    lateinit var config: Map<String, String>
    lateinit var reqAction: String
    lateinit var resAction: String
    lateinit var configExtraKey: String
    lateinit var clientAssertionExtraKey: String

    /**
     * All fields must be set first or build throws; reqAction and resAction feed reqKey and
     * resKey.
     */
    fun build() = ClientAssertionProvider(
        pkg = pkg,
        cls = cls,
        config = config,
        reqKey = reqAction,
        resKey = resAction,
        configExtraKey = configExtraKey,
        clientAssertionExtraKey = clientAssertionExtraKey
    )
}
