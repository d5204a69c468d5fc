/*
 * Holds one inspection review, with four Int scores, reviewer and car details and a Firebase
 * Timestamp, all nullable with defaults. It writes itself to an Android Parcel and rebuilds itself
 * from one. The derived averageScore is recomputed from the current scores on every read.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import com.google.firebase.Timestamp
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode

data class InspectionReview (
    val reviewerName: String? = null,
    val impression: String? = null,
    val scoreStaff: Int? = null,
    val scoreExplanation: Int? = null,
    val scorePrice: Int? = null,
    val scoreSpeed: Int? = null,
    val carModel: String? = null,
    val date: Timestamp? = null

) : Parcelable {
    /**
     * The field order here must match writeToParcel exactly, or values would land in the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readParcelable<Timestamp>(Timestamp::class.java.classLoader)
    ) {
    }

    // Mean of the four scores, rounded half-up to one decimal place
    val averageScore: Double
        get() {
        // A null score adds 0, but the sum is still divided by 4, so missing scores pull the
        // average down.
        var baseScore = 0
        baseScore += scoreStaff ?: 0
        baseScore += scoreExplanation ?: 0
        baseScore += scorePrice ?: 0
        baseScore += scoreSpeed ?: 0
        // For example, scores 4, 5, 4 and 4 sum to 17, and 17 / 4.0 = 4.25, so the string "4.25"
        // rounds half-up to 4.3.
        return BigDecimal((baseScore / 4.0).toString()).setScale(1, RoundingMode.HALF_UP).toDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reviewerName)
        parcel.writeString(impression)
        parcel.writeValue(scoreStaff)
        parcel.writeValue(scoreExplanation)
        parcel.writeValue(scorePrice)
        parcel.writeValue(scoreSpeed)
        parcel.writeString(carModel)
        parcel.writeParcelable(date, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InspectionReview> {
        override fun createFromParcel(parcel: Parcel): InspectionReview {
            return InspectionReview(parcel)
        }

        override fun newArray(size: Int): Array<InspectionReview?> {
            return arrayOfNulls(size)
        }
    }
}
