/*
 * Loads a member status's bottom-sheet image URL into an image view through Coil's shared loader,
 * using the status's default image as the placeholder.
 */
package app.lannoza.ui

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.ImageRequest
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import logging.ErrorLogger

object LannoZaImageLoader {
    @JvmStatic
    fun AppCompatImageView.loadBottomSheetImage(memberWariStatus: MemberWariStatus) {
        val imageUrl = memberWariStatus.myLannoZaBottomSheetDialogImageUrl()
        val imageLoader = Coil.imageLoader(context)
        val imageRequestBuilder = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(this)

        // プレースホルダーを設定
        runCatching {
            imageRequestBuilder.placeholder(memberWariStatus.myLannoZaBottomSheetDialogDefaultImage())
        }.onFailure {
            ErrorLogger.logError(it)

            // This runs only if setting the placeholder threw. The default image is then set on
            // the view directly, and a second failure is only logged, so the request below is
            // still enqueued.
            runCatching {
                setImageDrawable(AppCompatResources.getDrawable(context, memberWariStatus.myLannoZaBottomSheetDialogDefaultImage()))
            }.onFailure { ErrorLogger.logError(it) }
        }

        // リクエストを実行
        imageLoader.enqueue(imageRequestBuilder.build())
    }
}
