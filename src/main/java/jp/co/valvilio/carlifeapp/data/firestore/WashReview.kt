/*
 * Carries one car-wash review: car model, course, timestamp, impression text, reviewer and four
 * integer scores. It is Parcelable: writeToParcel and the Parcel constructor walk the nine fields
 * in the same order, the scores go through writeValue/readValue so a missing score stays null, and
 * CREATOR links the two for the framework.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import com.google.firebase.Timestamp
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode

data class WashReview(
    val carModel: String? = null,
    val courseName: String? = null,
    val date: Timestamp? = null,
    val impression: String? = null,
    val reviewerName: String? = null,
    val scoreStaff: Int? = null,
    val scoreQuality: Int? = null,
    val scorePrice: Int? = null,
    val scoreSpeed: Int? = null
):Parcelable{

    /**
     * Must read fields in exactly the order writeToParcel writes them, or values shift into the
     * wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Timestamp::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * Sums the four scores with null counted as 0 but always divides by 4, then rounds half-up to
     * one decimal via the double's string form; 5+4+4+4 = 17, 17/4 = 4.25, which becomes 4.3.
     */
    fun getAverageScore(): Double {
        return BigDecimal(((scoreStaff ?: 0) + (scoreQuality ?: 0)
                + (scorePrice ?: 0) + (scoreSpeed ?: 0)).toDouble().div(4).toString()).setScale(1, RoundingMode.HALF_UP).toDouble()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the contract the Parcel constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carModel)
        parcel.writeString(courseName)
        parcel.writeParcelable(date, flags)
        parcel.writeString(impression)
        parcel.writeString(reviewerName)
        parcel.writeValue(scoreStaff)
        parcel.writeValue(scoreQuality)
        parcel.writeValue(scorePrice)
        parcel.writeValue(scoreSpeed)
    }

    /**
     * Android reads the static CREATOR field to rebuild WashReview instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WashReview> {
        override fun createFromParcel(parcel: Parcel): WashReview {
            return WashReview(parcel)
        }

        override fun newArray(size: Int): Array<WashReview?> {
            return arrayOfNulls(size)
        }
    }
}
