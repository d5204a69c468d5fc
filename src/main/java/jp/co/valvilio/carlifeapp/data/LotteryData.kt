/*
 * Four lottery entries, each storing a URL read once from its matching RemoteConfigParams value
 * when the enum is initialized.
 */
package jp.co.valvilio.carlifeapp.data

import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams

enum class LotteryData (val url: String) {
    KUJI1(RemoteConfigParams.KUJI1_URL_DRIVING_NEW_USER.value),
    KUJI2(RemoteConfigParams.KUJI2_URL_DRIVING_NEW_USER.value),
    KUJI3(RemoteConfigParams.KUJI3_URL_DRIVING_NEW_USER.value),
    KUJI4(RemoteConfigParams.KUJI4_URL_DRIVING_NEW_USER.value),
}
