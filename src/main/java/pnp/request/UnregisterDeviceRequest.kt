/*
 * Builds the unregister request: a POST by ApiRequest's default, with only the default body
 * parameters and a path chosen by client type.
 */
package pnp.request

/**
 * This request unregisters current device from PNP.
 */
internal class UnregisterDeviceRequest(client: PnpClient) :
    ApiRequest(client) {
    init {
        if (client.clientType.equals("rae")) {
            setUrlPath("engine/api/PNPAndroid/UnregisterDevice/20160301");
        } else {
            setUrlPath("pnp/" + client.memberType.type + "/unregister-android/api/unregister/android");
        }
    }
}
