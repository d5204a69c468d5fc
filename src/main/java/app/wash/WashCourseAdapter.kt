/*
 * Lists a shop's wash courses with prices for the selected car model. Each row shows the original
 * price, a price after the course's percentage discount, and optional points. carModel can be
 * changed after construction, and rows bound afterwards use the new model.
 */
package app.wash

import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WashCourseBindingBase
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.WashCourse
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel

/**
 * RecyclerViewのデータアダプタ。carModelプロパティで車種種別の選択ができる。
 *
 * @param shop 洗車場の詳細情報。
 * @param courses コースリスト。
 * @param carModel 車種種別。
 */
class WashCourseAdapter(private val shop: WashShop?,
                        private val courses: List<WashCourse>?,
                        var carModel: WashCourseCarModel = WashCourseCarModel.SS)
        : RecyclerView.Adapter<WashCourseAdapter.CourseViewHolder>() {

    /**
     * RecyclerViewのViewHolderクラス。1つのコースを表す。
     */
    inner class CourseViewHolder(
            private val binding: WashCourseBindingBase
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(course: WashCourse?, carModel: WashCourseCarModel) {
            binding.course = course
            // The original price is formatted with grouping separators, so 1500 becomes "1,500".
            binding.originalPrice.text = String.format("%,d%s", carModel.getPriceOf(course), "\u5186")

            // Both branches set the strike-through flag, the colour and the typeface, because a
            // reused holder would otherwise keep the previous row's styling. A discounted price is
            // struck through in the default colour, and a full price is shown bold in the primary
            // light colour.
            if (course != null && course.discountRate != null && course.discountRate > 0) {
                binding.originalPrice.paintFlags = binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.originalPrice.setTextColor(binding.defaultTextView.textColors)
                binding.originalPrice.setTypeface(null, Typeface.NORMAL)
            } else {
                binding.originalPrice.paintFlags = binding.originalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.originalPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimaryLight))
                binding.originalPrice.setTypeface(null, Typeface.BOLD)
            }

            // 割引適用時の価格を、割引率から計算
            val discountedPrice = carModel.getPriceOf(course) - (carModel.getPriceOf(course) * (course?.discountRate
                    ?: 0) / 100)

            // The discount uses integer division. For example, a price of 1500 at 20% gives 1500 -
            // 300 = 1200, and a price of 999 at 15% gives 999 - 149 = 850. With no rate, the sale
            // price equals the original price.
            binding.salePrice.text = String.format("%,d%s", discountedPrice, "円")

            // Points are shown only when the shop has a positive point rate, and they are computed
            // from the discounted price.
            val rate = shop?.pointRate
            if (rate != null && rate > 0) {
                binding.pointsText.text = shop?.displayedCourseItemPoint(discountedPrice)
                binding.pointsContainer.visibility = View.VISIBLE
            } else {
                binding.pointsContainer.visibility = View.GONE
            }

            // データバインディングを実行・確定。
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val binding = WashCourseBindingBase.inflate(LayoutInflater.from(parent.context))

        return CourseViewHolder(binding)
    }

    /**
     * A null course list makes getItemCount return 0, so get is never called on null.
     */
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.bind(courses?.get(position), carModel)
    }

    override fun getItemCount(): Int {
        return courses?.size ?: 0
    }
}
