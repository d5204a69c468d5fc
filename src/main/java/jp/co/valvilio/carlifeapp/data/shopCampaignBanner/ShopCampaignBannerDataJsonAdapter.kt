/*
 * Converts ShopCampaignBannerData to and from a JSON object whose keys id, lnk and img are matched
 * by their position in a prebuilt options table. Reading walks the object once, setting each
 * recognised key through one shared nullable string adapter and skipping the rest; writing emits
 * the three keys in a fixed order.
 */
package jp.co.valvilio.carlifeapp.data.shopCampaignBanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopCampaignBannerDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopCampaignBannerData>() {

    /**
     * The order here fixes the indices 0, 1 and 2 that fromJson switches on, so reordering it
     * would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lnk", "img")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ShopCampaignBannerData" +
        ")"

    override fun fromJson(reader: JsonReader): ShopCampaignBannerData {
        reader.beginObject()

        var id: String? = null
        var linkUrl: String? = null
        var imageUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)

                1 -> linkUrl = nullableStringAdapter.fromJson(reader)

                2 -> imageUrl = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // An unknown key has its name and value both consumed so the loop can move on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Keys missing from the input leave their field null, so {"id":"7"} yields a banner with
        // only id set.
        return ShopCampaignBannerData(
            id = id,
            linkUrl = linkUrl,
            imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopCampaignBannerData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("lnk")
        nullableStringAdapter.toJson(writer, value_.linkUrl)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
