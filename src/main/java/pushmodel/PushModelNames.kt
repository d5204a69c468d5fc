package pushmodel

/** The PNP deny-type value of a push type, as the app's settings code names it. */
typealias DenyType = pnp.model.PushTypeValue

/** The PNP access-token credentials, as the app's settings code names them. */
typealias PushApiParameters = pnp.model.PushApiParameters
