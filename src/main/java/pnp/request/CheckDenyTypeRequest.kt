package pnp.request

/**
 * This request checks the deny type info of the current device in pnp.
 */
internal class CheckDenyTypeRequest(client: PnpClient) : ApiRequest(client) {
    /**
     * "rae" uses a fixed versioned engine path; other types build the path from the member type.
     */
    init {
        if (client.clientType.equals("rae")){
            setUrlPath("engine/api/PNPAndroid/CheckDenyType/20160301");
        }else {
            setUrlPath("pnp/" + client.memberType.type + "/check-denytype-android/api/denytype/android");
        }

        // Only sent when present, so the request does not carry the text "null" as a user id.
        if (client.userId != null) {
            addBodyParam("userid", client.userId)
        }
    }
}
