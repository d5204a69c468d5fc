/*
 * A Moshi-serialisable record of a saved shop whose display fields can be filled from one of three
 * shop types. Each loadDataFrom overload overwrites name, adr and image from its source.
 * isInvalid() then reports whether any of those three ended up empty.
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.text.TextUtils

import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.GasStationBrand

@JsonClass(generateAdapter = true)
data class FavoriteShop (
    var seq: Int? = 0,
    var type: String? = "",
    var id: Int? = 0,
    var name: String? = "",
    var adr: String? = "",
    var image: String? = "",
    @Json(name = "create_date")
    var createDate: String? = ""
) {
    fun loadDataFrom(gasolineShop: GasolineShop?) {
        this.name = gasolineShop?.name
        this.adr = gasolineShop?.address
        // The image is a brand image chosen from the shop's brand and aggregate group, not a
        // per-id path like the other overloads build.
        this.image = GasStationBrand.of(gasolineShop?.brand, gasolineShop?.aggregateGroup).image
    }
    fun loadDataFrom(inspectionShop: InspectionShop?) {
        this.name = inspectionShop?.name
        this.adr = inspectionShop?.address
        // The image path is built from this.id, so id must be assigned before this overload runs.
        this.image = "https://inspection.cdn.example/app/img/shop/" + this.id + "/0.png"
    }
    
    fun loadDataFrom(washShop: WashShop?) {
        this.name = washShop?.name
        this.adr = washShop?.address
        this.image = "https://wash.cdn.example/app/img/shop/" + this.id + "/0.png"
    }
    
    /**
     * A null shop passed to any overload leaves name and adr null, which makes this return true.
     */
    fun isInvalid(): Boolean {
        return TextUtils.isEmpty(this.name) || TextUtils.isEmpty(this.adr) || TextUtils.isEmpty(this.image)
    }
}
