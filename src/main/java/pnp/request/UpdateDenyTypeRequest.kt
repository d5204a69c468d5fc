/*
 * Builds the POST request that updates the device's deny types, sending the whole push filter as
 * one body field and adding the user id when present.
 */
package pnp.request

import pnp.model.PushTypeValue

/**
 * This request updates the deny type info for registered device
 */
internal class UpdateDenyTypeRequest(client: PnpClient, pushFilter: Map<String, PushTypeValue>) : ApiRequest("POST", client) {
    /**
     * With two entries, the filter joins to "k1=v1&k2=v2" in a single "pushtype" field, and the
     * form encoder escapes that '&' and '='.
     */
    init {
        if (client.clientType.equals("rae")) {
            setUrlPath("engine/api/PNPAndroid/UpdateDenyType/20160301");
        } else {
            setUrlPath("pnp/" + client.memberType.type + "/update-denytype-android/api/denytype/android");
        }

        // building post data
        addBodyParam("pushtype", PnpHelper.buildQueryString(pushFilter))
        if (client.userId != null) {
            addBodyParam("userid", client.userId)
        }
    }
}
