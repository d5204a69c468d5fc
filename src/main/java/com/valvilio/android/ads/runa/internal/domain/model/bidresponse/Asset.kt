/*
 * A native asset whose fields are all nullable; it is Serializable so the Asset arrays inside
 * AdmNative serialize too.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

data class Asset(val id:String?,
                 val required:Int?,
                 val title:Title?,
                 val img:Img?,
                 val link:Link?,
                 val data:Data?): Serializable
