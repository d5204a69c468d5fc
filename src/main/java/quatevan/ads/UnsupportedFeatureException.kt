package quatevan.ads

/**
 * UnsupportedOperationException subtype, constructible with or without a message.
 */
class UnsupportedFeatureException : UnsupportedOperationException {

    constructor(message: String) : super(message)

    constructor() : super()
}
