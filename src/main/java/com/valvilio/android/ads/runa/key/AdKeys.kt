/*
 * Key objects for the ad impression ID and ad session advertiser IDs; for example, Ad_IMP_ID has
 * the key "ad_imp_id".
 */
package com.valvilio.android.ads.runa.key

sealed class AdKeys : Keys() {

    object Ad_IMP_ID : AdKeys()

    object Ad_Session : AdKeys() {
        object Advertiser_Ids : AdKeys()
    }
}
