/*
 * Immutable pair of optional strings copied from a Builder at build time; a Builder left untouched
 * yields both values null.
 */
package pnp.model

/**
 * Optional fields of a RegisterDevice request: the set_tags JSON ("opts") and the device id the token
 * replaces.
 */
class RegisterParameters private constructor(builder: Builder) {
    val opts: String? = builder.opts
    val previousDeviceId: String? = builder.previousDeviceId

    class Builder {
        var opts: String? = null
            private set
        var previousDeviceId: String? = null
            private set

        /**
         * Stored as opts; the JSON text is kept as given and not parsed or checked here.
         */
        fun tagsJson(json: String?): Builder {
            opts = json
            return this
        }

        fun previousDeviceId(deviceId: String?): Builder {
            previousDeviceId = deviceId
            return this
        }

        /**
         * Copies the current values, so changing the builder afterwards does not alter objects
         * already built.
         */
        fun build(): RegisterParameters = RegisterParameters(this)
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
