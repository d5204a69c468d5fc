package pushcore

/** The push SDK's manager, as the app's settings code names it. */
typealias PnpManager = app.push.pnp.PushManager
