/*
 * Holds a car-wash shop's location, contact details, a promotional hand-wash course and a coating
 * course each priced in five size tiers with a discount rate, and review statistics. Coordinates
 * are kept as Long and converted to degrees by the corrected properties, and
 * displayedCourseItemPoint turns a price into formatted points using pointRate. Parceling writes
 * every field in declaration order, boxing nullable numbers with writeValue, and the Parcel
 * constructor reads them back in the same order through the CREATOR's private helpers, so both
 * lists must change together.
 */
package jp.co.valvilio.carlifeapp.data.firestore
import android.os.Parcel
import android.os.Parcelable

import jp.co.valvilio.carlifeapp.data.AbstractShop


private const val PERCENTAGE_PARAMETER = 100
private const val CONSUMPTION_TAX_RATE = 110


data class WashShop(
    val id: Int? = null,
    override val name: String? = null,
    override val latitude: Long? = null,
    override val longitude: Long? = null,
    val address: String? = null,
    val brandUrl: String? = null,
    val tel: String? = null,
    val closeDay: String? = null,
    val receptionTime: String? = null,
    val pointRate: Int? = null,
    val promotionalHandWashCourseName: String? = null,
    val promotionalHandWashCoursePriceSS: Int? = null,
    val promotionalHandWashCoursePriceS: Int? = null,
    val promotionalHandWashCoursePriceM: Int? = null,
    val promotionalHandWashCoursePriceL: Int? = null,
    val promotionalHandWashCoursePriceLL: Int? = null,
    val promotionalHandWashCourseDiscountRate: Int? = null,
    val promotionalCoatingCourseName: String? = null,
    val promotionalCoatingCoursePriceSS: Int? = null,
    val promotionalCoatingCoursePriceS: Int? = null,
    val promotionalCoatingCoursePriceM: Int? = null,
    val promotionalCoatingCoursePriceL: Int? = null,
    val promotionalCoatingCoursePriceLL: Int? = null,
    val promotionalCoatingCourseDiscountRate: Int? = null,
    val reviewAverage: Double? = null,
    val reviewCount: Int? = null,
    val attention: String? = null,
) : AbstractShop(), Parcelable {
    // latitude/longitude are stored in milliseconds of arc; converted here to degrees
    override val correctedLat: Double?
        get() = latitude?.let { (it / 3600000.0) }
    /**
     * Same conversion as correctedLat; 126000000 / 3600000.0 gives 35.0 degrees.
     */
    override val correctedLng: Double?
        get() = longitude?.let { (it / 3600000.0) }

    /**
     * Scales the price by 100/110 and truncates, applies pointRate as a percentage (null means 0)
     * and truncates again, then formats with grouping separators in the default locale; 22000
     * becomes 20000, times 0.1 for pointRate 10 gives 2000, shown as "2,000" under an English
     * locale.
     */
    fun displayedCourseItemPoint(discountedPrice: Int): String {
        return String.format(
            "%,d",
            ((discountedPrice.toDouble() / 110 * 100).toInt() * ((pointRate ?: 0) / 100.0)).toInt()
        )
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the helpers return null where a
     * null was written, so absent prices and rates survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readIntValue(),
        name = parcel.readString(),
        latitude = parcel.readLongValue(),
        longitude = parcel.readLongValue(),
        address = parcel.readString(),
        brandUrl = parcel.readString(),
        tel = parcel.readString(),
        closeDay = parcel.readString(),
        receptionTime = parcel.readString(),
        pointRate = parcel.readIntValue(),
        promotionalHandWashCourseName = parcel.readString(),
        promotionalHandWashCoursePriceSS = parcel.readIntValue(),
        promotionalHandWashCoursePriceS = parcel.readIntValue(),
        promotionalHandWashCoursePriceM = parcel.readIntValue(),
        promotionalHandWashCoursePriceL = parcel.readIntValue(),
        promotionalHandWashCoursePriceLL = parcel.readIntValue(),
        promotionalHandWashCourseDiscountRate = parcel.readIntValue(),
        promotionalCoatingCourseName = parcel.readString(),
        promotionalCoatingCoursePriceSS = parcel.readIntValue(),
        promotionalCoatingCoursePriceS = parcel.readIntValue(),
        promotionalCoatingCoursePriceM = parcel.readIntValue(),
        promotionalCoatingCoursePriceL = parcel.readIntValue(),
        promotionalCoatingCoursePriceLL = parcel.readIntValue(),
        promotionalCoatingCourseDiscountRate = parcel.readIntValue(),
        reviewAverage = parcel.readDoubleValue(),
        reviewCount = parcel.readIntValue(),
        attention = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Numeric fields use writeValue rather than writeInt/writeLong because they are nullable, and
     * writeValue records the type so the read side can restore null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(address)
        parcel.writeString(brandUrl)
        parcel.writeString(tel)
        parcel.writeString(closeDay)
        parcel.writeString(receptionTime)
        parcel.writeValue(pointRate)
        parcel.writeString(promotionalHandWashCourseName)
        parcel.writeValue(promotionalHandWashCoursePriceSS)
        parcel.writeValue(promotionalHandWashCoursePriceS)
        parcel.writeValue(promotionalHandWashCoursePriceM)
        parcel.writeValue(promotionalHandWashCoursePriceL)
        parcel.writeValue(promotionalHandWashCoursePriceLL)
        parcel.writeValue(promotionalHandWashCourseDiscountRate)
        parcel.writeString(promotionalCoatingCourseName)
        parcel.writeValue(promotionalCoatingCoursePriceSS)
        parcel.writeValue(promotionalCoatingCoursePriceS)
        parcel.writeValue(promotionalCoatingCoursePriceM)
        parcel.writeValue(promotionalCoatingCoursePriceL)
        parcel.writeValue(promotionalCoatingCoursePriceLL)
        parcel.writeValue(promotionalCoatingCourseDiscountRate)
        // reviewAverage is a Double and is read back by readDoubleValue, not readIntValue.
        parcel.writeValue(reviewAverage)
        parcel.writeValue(reviewCount)
        parcel.writeString(attention)
    }

    /**
     * Android reads the static CREATOR field to rebuild WashShop instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WashShop> {
        override fun createFromParcel(parcel: Parcel): WashShop {
            return WashShop(parcel)
        }

        override fun newArray(size: Int): Array<WashShop?> {
            return arrayOfNulls(size)
        }

        /**
         * The safe cast yields null both when null was written and when the stored value is not an
         * Int, instead of throwing.
         */
        private fun Parcel.readIntValue(): Int? =
            readValue(Int::class.java.classLoader) as? Int

        /**
         * Latitude and longitude are written as boxed Long, so they must be read with this helper,
         * not readIntValue.
         */
        private fun Parcel.readLongValue(): Long? =
            readValue(Long::class.java.classLoader) as? Long

        private fun Parcel.readDoubleValue(): Double? =
            readValue(Double::class.java.classLoader) as? Double
    }
}
