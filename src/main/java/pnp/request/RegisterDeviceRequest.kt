/*
 * Builds the POST request that registers the device, with a path chosen by client type; the user
 * id, opts and previous device id go into the body only when each is non-null.
 */
package pnp.request

import pnp.model.RegisterParameters

internal class RegisterDeviceRequest(client: PnpClient, params: RegisterParameters) : ApiRequest(client) {
    init {
            if (client.clientType.equals("rae")) {
                setUrlPath("engine/api/PNPAndroid/RegisterDevice/20160301")
            } else {
                setUrlPath("pnp/" + client.memberType.type + "/register-android/api/register/android")
            }

            // addBodyParam turns a null into the text "null", so each optional value is checked
            // first.
            if (client.userId != null) {
                addBodyParam("userid", client.userId)
            }

            params.opts?.also { addBodyParam("opts", params.opts) }

            params.previousDeviceId?.also {  addBodyParam("previousDeviceId", params.previousDeviceId) }
    }
}
