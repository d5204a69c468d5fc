package app.lannoza.ui

import androidx.appcompat.widget.AppCompatImageView
import coil.request.ImageRequest
import compat.ColorCompat
import imaging.ImageLoaderProvider
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import logging.ErrorLogger

object LannoZaImageLoader {
    @JvmStatic
    fun AppCompatImageView.loadBottomSheetImage(memberWariStatus: MemberWariStatus) {
        // Any failure while setting the placeholder is only logged, and the request on the last
        // line is still enqueued.
        val imageUrl = memberWariStatus.myLannoZaBottomSheetDialogImageUrl()
        val imageLoader = ImageLoaderProvider.provide(context)
        val imageRequestBuilder = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(this)

        // プレースホルダーを設定
        runCatching {
            imageRequestBuilder.placeholder(memberWariStatus.myLannoZaBottomSheetDialogDefaultImage())
        }.onFailure {
            ErrorLogger.logError(it)

            // Fallback: show the default image directly on the view. If this also fails it is only
            // logged.
            runCatching {
                setImageDrawable(ColorCompat.getDrawable(context, memberWariStatus.myLannoZaBottomSheetDialogDefaultImage()))
            }.onFailure { ErrorLogger.logError(it) }
        }

        // リクエストを実行
        imageLoader.enqueue(imageRequestBuilder.build())
    }
}
