/*
 * Groups the course, review and discount lists of an inspection into one immutable value so they
 * can be passed around together.
 */
package jp.co.valvilio.carlifeapp.data.shop

import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse
import jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview

data class InspectionData(
    val courseList: List<InspectionCourse>,
    val reviewList: List<InspectionReview>,
    val discountList: List<InspectionDiscount>,
)
