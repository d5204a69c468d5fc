/*
 * Shows a shop's photos with captions in a RecyclerView. updateImages stores the shop id and the
 * image list, and onBindViewHolder combines them into each image URL. Tapping an image opens a
 * dimmed dialog with a center-cropped copy of the image and its caption. The list starts empty, so
 * no rows appear until updateImages is called with a non-null list.
 */
package app.wash

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import logging.ErrorLogger
import app.util2.ViewBindingAdapters
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.WashImage

/**
 * 洗車場の画像・キャプションのためのRecyclerViewデータアダプタです。
 *
 * @param ctx コンテキスト。
 */
class WashImageAdapter(ctx: Context) : RecyclerView.Adapter<WashImageAdapter.ImageViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(ctx)

    /**
     * Used only to build image URLs, so it must match the current images list.
     */
    private var shopId = 0

    private var images: List<WashImage> = listOf()

    /**
     * ViewHolder。画像・キャプションViewが格納されます。
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)!!
        val captionView: TextView = itemView.findViewById(R.id.captionView)!!
    }

    /**
     * 表示する画像・キャプションを更新します。
     *
     * @param shopId 洗車場の店舗ID。
     * @param images 洗車場の画像・キャプションリスト。nullの場合は何もしません。
     */
    fun updateImages(shopId: Int, images: List<WashImage>?) {
        // A null list keeps the previous shop id and images and does not notify.
        if (images != null) {
            this.shopId = shopId
            this.images = images

            notifyDataSetChanged()
        }
    }

    /**
     * ImageViewをタップした際に呼び出されるトリガーです。
     *
     * @param imageView 画像のImageView。
     */
    private fun showImageDialog(image: WashImage, imageUrl: String, imageView: View) {
        // Any error while building or showing the dialog is logged rather than thrown out of the
        // click handler.
        try {
            // ダイアログを生成
            val dialog = Dialog(inflater.context)

            // A transparent window background with a 0.8 dim makes the image appear over a
            // darkened screen.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setDimAmount(0.8f)

            // The content view must be set before the findViewById calls, or they return null and
            // the !! throws.
            dialog.setContentView(R.layout.dialog_wash_image)

            val dialogImageView: ImageView = dialog.findViewById(R.id.dialog_image)!!
            ViewBindingAdapters.run { dialogImageView.loadCenterCropImage(imageUrl) }

            val dialogCaptionView: TextView = dialog.findViewById(R.id.dialog_caption)!!
            dialogCaptionView.text = image.caption

            // ダイアログ閉じるボタンのタップ処理を設定
            val closeDialogButton: View = dialog.findViewById(R.id.close_dialog_button)!!
            // Only the close button dismisses the dialog through this listener.
            closeDialogButton.setOnClickListener {
                dismissDialog(dialog, it)
            }

            // ダイアログを表示。
            dialog.show()
        } catch (exception: Throwable) {
            ErrorLogger.logException(exception)
        }
    }

    /**
     * ダイアログを閉じます。
     *
     * @param dialog 閉じるダイアログ。
     * @param view タップされたViewインスタンス。
     */
    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val washItem = inflater.inflate(R.layout.wash_item, parent, false)

        return ImageViewHolder(washItem)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = images[position]
        // The URL path ends in the shop id and the image number. For example, shop 12 and image 3
        // give "12/3.png".
        val imageUrl = "https://media.example/carwash/app/img/shop/${shopId}/${image.num}.png"

        // A new spinner is made for each bind and shown as the placeholder while the image loads.
        val spinner = CircularProgressDrawable(inflater.context)
        spinner.setStrokeWidth(5F)
        spinner.setCenterRadius(30F)
        spinner.start()

        ViewBindingAdapters.run { holder.imageView.loadImageWithPlaceholder(imageUrl, spinner) }

        holder.captionView.text = image.caption

        // The listener captures this row's image and URL, and it is replaced on every rebind.
        holder.imageView.setOnClickListener { imageView ->
            showImageDialog(image, imageUrl, imageView)
        }
    }
}
