/*
 * Builds a placeholder Bid with empty strings and arrays, zero price and size, and null ext, so
 * its isUnfilled returns true.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

fun createDummyBid(impId: String = ""): Bid {
    return Bid(
        "",
        impId,
        0.0,
        "",
        "",
        "",
        null,
        arrayOf(),
        "",
        "",
        "",
        "",
        arrayOf(),
        arrayOf(),
        "",
        0,
        0,
        null
    )
}
