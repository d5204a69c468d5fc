/*
 * Binds inspection courses into rows, each showing the course, the current car model, a strip of
 * service-tag icons, and a regular price styled by whether a discount is set. The adapter keeps
 * the shop so that the shop's night-acceptance tag can be appended to each course's icons.
 * carModel is read at bind time, so changing it affects only rows bound afterwards unless the
 * adapter rebinds them.
 */
package inspection

import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.ImageSpinnerAdapter
import androidx.core.content.ContextCompat
import app.databinding.InspectionCourseBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.domain.InspectionCourseCarModel
import jp.co.valvilio.carlifeapp.domain.InspectionCourseServiceTag
import jp.co.valvilio.carlifeapp.domain.InspectionServiceTag

class InspectionCourseAdapter(
    private val shop: InspectionShop?,
    private val courses: List<InspectionCourse>?,
    var carModel: InspectionCourseCarModel = InspectionCourseCarModel.K
) : RecyclerView.Adapter<InspectionCourseAdapter.CourseViewHolder>() {

    override fun getItemCount() = courses?.size ?: 0

    /**
     * courses is non-null whenever getItemCount is above zero, so get only ever receives a
     * position inside the list.
     */
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) = holder.bindCourse(courses?.get(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CourseViewHolder(InspectionCourseBinding.inflate(LayoutInflater.from(parent.context)))

    inner class CourseViewHolder(private val binding: InspectionCourseBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindCourse(course: InspectionCourse?) {
            binding.course = course
            binding.carModel = this@InspectionCourseAdapter.carModel

            // Courses without service tags skip this block, so a recycled row keeps the tag
            // adapter of the course it showed before.
            course?.serviceTags?.let { serviceTags ->
                val ids = InspectionCourseServiceTag.getImageResList(serviceTags)
                // Night acceptance is a shop-level tag, shown together with the course tags
                shop?.serviceTags?.let { serviceTags ->
                    if (InspectionServiceTag.NIGHT_ACCEPT.`in`(serviceTags) && ids != null) {
                        ids.add(InspectionServiceTag.NIGHT_ACCEPT.getResourceId())
                    }
                }
                binding.tagList.adapter = ImageSpinnerAdapter(ids, binding.root.context)
            }

            // A discounted course shows its regular price struck through
            val discount = course?.discountPrice
            if (course == null || discount == null || discount <= 0) {
                // Clearing with `and inv()` removes only the strike-through bit and keeps the
                // other paint flags; this reset is needed because a recycled row may have shown a
                // discounted course. A null or zero discount lands here.
                binding.regularPriceText.paintFlags = binding.regularPriceText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.regularPriceText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.black))
                binding.regularPriceText.setTypeface(null, Typeface.BOLD)
            } else {
                binding.regularPriceText.paintFlags = binding.regularPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Reuses the colour state list of the default price text, so the struck regular
                // price matches it.
                binding.regularPriceText.setTextColor(binding.defaultPriceText.textColors)
                binding.regularPriceText.setTypeface(null, Typeface.NORMAL)
            }

            // Applies the bindings now instead of on the next frame, so the row is measured with
            // its new content.
            binding.executePendingBindings()
        }
    }

}
