/*
 * Builds and posts a rich Android notification from a push payload whose "_rich_template" entry
 * holds a JSON template with a banner part and an extended part. showRichPushNotification parses
 * the template with Gson, makes the banner the big RemoteViews and the extended part the regular
 * content view, and posts them through RichPushNotificationBuilder. Image and audio work that
 * finishes later posts again with the same notification id and timestamp. Images come from
 * drawables, mipmaps, local files or HTTP via Picasso and are cached in BitmapCache under keys
 * built from template type and id. The flags extendedPlaceholderSet, extendedImageSet and
 * bannerImageSet decide whether a placeholder that arrives late may still be drawn.
 */
package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RemoteViews
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Banner
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.google.gson.Gson
import okhttp3.OkHttpClient
import app.push.pnp.BitmapCache
import app.push.pnp.LayoutIds
import app.push.pnp.PushLogger
import app.push.pnp.PushManager
import app.push.pnp.PushUtils
import app.push.pnp.StringIds
import app.push.pnp.TemplateLayoutIds
import pushmodel.DarkModeContentParam
import pushutil.ButtonStatusPrefs
import pushutil.ColorParser
import pushutil.DarkModeHelper
import java.io.File
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@Suppress("TooManyFunctions")
class RichPushNotification {
    private val context: Context
    private val logger: PushLogger = PushLogger(RichPushNotification::class.java.simpleName)

    private var channelId: String? = "FallbackChannelId"
    private var smallIconId: Int = -1
    private var iconColorId: Int = -1
    /**
     * Replaced only when showRichPushNotification gets a non-null map; click intents, the audio
     * receiver and setupMediaContent read it.
     */
    private var messageData: Map<String, String> = HashMap()
    /**
     * Set by setAudioMedia, holding only an mp3 URL or null; the reachability check and the audio
     * receiver read it.
     */
    private var audioUrl: String? = null
    private var notificationId: Int = 0 // defaults to the current time in seconds
    private var timestamp: Long = 0
    private var contentView: RemoteViews? = null
    private var bigContentView: RemoteViews? = null
    private var banner: Banner? = null
    private var extended: Extended? = null
    /**
     * While true, setExtendedImage draws nothing, neither placeholder nor real image.
     */
    private var extendedPlaceholderSet = false
    /**
     * Once true, an extended placeholder is no longer drawn, so it cannot replace a real image or
     * a decision to show none.
     */
    private var extendedImageSet = false
    /**
     * Same role as extendedImageSet, for the banner image.
     */
    private var bannerImageSet = false
    /**
     * Copied from the preload flag of media01; while true, showRichPushNotification skips its own
     * post and leaves the posting to the image and audio callbacks.
     */
    private var preloadMedia: Boolean = false

    constructor(
        context: Context
    ) {
        this.context = context
        // Milliseconds are divided down to seconds before toInt, so the value fits in an Int; for
        // example, 1,700,000,000,000 ms becomes 1,700,000,000, which is below 2,147,483,647.
        this.notificationId = abs(System.currentTimeMillis() / 1000).toInt()
        this.timestamp = System.currentTimeMillis()
    }

    /**
     * The caller supplies the id and timestamp, so every post from this instance uses that id.
     */
    constructor(
        context: Context,
        notificationId: Int,
        timeStamp: Long
    ) {
        this.context = context
        this.notificationId = notificationId
        this.timestamp = timeStamp
    }

    companion object {
        const val MEDIA_TYPE_AUDIO = "audio"
        const val RICH_TEMPLATE_KEY = "_rich_template"
        const val ACTION_TYPE_NO_ACTION = "no_action"
        const val ACTION_TYPE_OPEN_COUNT = "open_count"
        const val ACTION_TYPE_LINK = "link"
        const val ACTION_TYPE_LAUNCH_APP = "launch_app"
        const val ACTION_TYPE_CALLBACK = "callback"
        const val RICH_PUSH_ACTION = "com.valvilio.tech.mobile.push.rich.action"
        const val MEDIA_ACTION = "com.valvilio.tech.mobile.push.rich.media_action"
        const val BANNER_CONTAINER_ACTION = "banner_container"
        const val BUTTON_01_ACTION = "com.valvilio.tech.mobile.push.rich.button_01_action"
        const val BUTTON_02_ACTION = "com.valvilio.tech.mobile.push.rich.button_02_action"
        const val BUTTON_03_ACTION = "com.valvilio.tech.mobile.push.rich.button_03_action"

        /**
         * One client is shared by all instances and created on first use; lazy is synchronized by
         * default, so concurrent first calls still build a single client.
         */
        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * Returns true only when the template parses and both banner and extended map to a layout id
     * other than -1. A null map, a missing key or "{}" all give false.
     */
    fun isRichPushNotification(messageData: Map<String, String>?): Boolean {
        val richTemplate = parseTemplate(messageData)
        return hasBannerTemplate(richTemplate) && hasExtendedTemplate(richTemplate)
    }

    fun setSmallIconId(smallIconId: Int) {
        this.smallIconId = smallIconId
    }

    fun setIconColorId(iconColorId: Int) {
        this.iconColorId = iconColorId
    }

    internal fun setTimeStamp(timeStamp: Long) {
        this.timestamp = timeStamp
    }

    internal fun setNotificationId(notificationId: Int) {
        this.notificationId = notificationId
    }

    internal var isPreloadMedia: Boolean
        get() {
            return this.preloadMedia
        }
        set(value) {
            this.preloadMedia = value
        }

    /**
     * The two views are reset first, so a layout built by an earlier call on this instance is not
     * posted again. The banner is handled before the extended part so that bigContentView is
     * already set when setExtendedTemplate posts.
     */
    fun showRichPushNotification(messageData: Map<String, String>?, channelId: String?) {
        bigContentView = null
        contentView = null
        this.channelId = channelId
        // With a null map the earlier messageData stays, and the block below does nothing, so
        // nothing is posted or saved.
        if (messageData != null) {
            this.messageData = messageData
        }

        messageData?.let { map ->
            val richTemplate = parseTemplate(map)
            richTemplate?.let { template ->
                if (hasBannerTemplate(template)) {
                    setBannerTemplate(template, map)
                }

                if (hasExtendedTemplate(template)) {
                    setExtendedTemplate(template, map)
                }

                // A stored button status for this id forces an immediate post, even when the media
                // asked for preloading.
                if (RichPushComponentUtil.hasButtonStatus(context, notificationId.toString())) {
                    preloadMedia = false
                }

                // Uses the parameter rather than the field. This can post a second time after
                // setExtendedTemplate has already posted; both posts use the same id.
                if (!preloadMedia && channelId != null) {
                    showAudioNotificationForChannel(channelId)
                }

                // Snapshot of the id, small icon, current dark-mode state, payload and timestamp,
                // saved as JSON under the id in the preference group named after the package plus
                // ".push.dark_mode".
                val darkModeContentParam = DarkModeContentParam(
                    notificationId,
                    smallIconId,
                    DarkModeHelper.isDarkMode(context),
                    map,
                    timestamp
                )
                val darkModeContentParamJson = Gson().toJson(darkModeContentParam)
                ButtonStatusPrefs.save(
                    context,
                    context.packageName + ".push.dark_mode",
                    notificationId.toString(),
                    darkModeContentParamJson
                )
            }
        }
    }

    /**
     * The banner layout becomes bigContentView. The container click uses the concatenated action
     * "banner_containerlaunch_app".
     */
    private fun setBannerTemplate(richTemplate: Template, map: Map<String, String>) {
        banner = richTemplate.banner
        val bannerView = createBannerView(banner)
        bigContentView = bannerView
        RichPushComponentUtil.setOnClickAction(
            context,
            notificationId,
            bannerView,
            BANNER_CONTAINER_ACTION + ACTION_TYPE_LAUNCH_APP,
            LayoutIds.container,
            map
        )
    }

    /**
     * The extended layout becomes contentView, with container action
     * "extended_containeropen_count". When a channel is set, it posts at once, before
     * showRichPushNotification checks preloadMedia.
     */
    private fun setExtendedTemplate(richTemplate: Template, map: Map<String, String>) {
        extended = richTemplate.extended
        val extendedView = createExtendedView(extended)
        contentView = extendedView
        RichPushComponentUtil.setOnClickAction(
            context,
            notificationId,
            extendedView,
            "extended_container" + ACTION_TYPE_OPEN_COUNT,
            LayoutIds.container,
            map
        )
        channelId?.let {
            showAudioNotificationForChannel(it)
        }
    }

    /**
     * "{}" is compared ignoring case. Any other value goes to Gson, and a parse exception is not
     * caught here.
     */
    private fun parseTemplate(messageData: Map<String, String>?): Template? {
        var richTemplate: Template? = null
        if (messageData == null) return null
        val richTemplateJson = messageData[RICH_TEMPLATE_KEY]
        if (richTemplateJson != null && !richTemplateJson.equals("{}", true)) {
            richTemplate = Gson().fromJson(richTemplateJson, Template::class.java)
        }
        return richTemplate
    }

    /**
     * A null banner still yields a view, because a null id is passed to the layout lookup. Image
     * media is the only type that gets a background, alt text, click intent and pictures.
     */
    private fun createBannerView(banner: Banner?): RemoteViews {
        val customBannerView =
            RemoteViews(context.packageName, RichPushComponentUtil.getTemplateLayoutId(banner?.id))
        val media01 = banner?.media01

        if (media01?.type == "image") {
            // Sets the shared preload flag; setImageMedia can later overwrite it with the value
            // from the extended media.
            preloadMedia = media01.preload
            setBackgroundFromMedia(customBannerView, media01)
            media01.let { media ->
                RichPushComponentUtil.applyAlternativeText(context, customBannerView, media, LayoutIds.mediaAltText)

                customBannerView.setOnClickPendingIntent(
                    LayoutIds.mediaContainer,
                    RichPushComponentUtil.createMediaIntent(context, notificationId, messageData, media)
                )

                // The placeholder is requested before the real source. A real image that resolves
                // at once from cache or resources is then drawn after it, and sets bannerImageSet
                // so a later placeholder is ignored.
                setPlaceholderImage(customBannerView, media, "banner")
                applyMediaSource(customBannerView, media, "banner")
            }
        }

        // Runs for any media type that has an action, not only images.
        media01?.action?.type?.let { actionType ->
            RichPushComponentUtil.setButtonDescription(context, customBannerView, LayoutIds.mediaImage, actionType)
        }

        if (banner?.text01 != null) {
            RichPushComponentUtil.applyText(
                context, customBannerView, banner.text01, LayoutIds.text01, LayoutIds.text01Layout
            )
        }
        if (banner?.text02 != null) {
            RichPushComponentUtil.applyText(
                context, customBannerView, banner.text02, LayoutIds.text02, LayoutIds.text02Layout
            )
        }
        return customBannerView
    }

    /**
     * The layout depends on both the extended id and the media01 type, so an audio media can pick
     * a different layout than an image media for the same id.
     */
    private fun createExtendedView(extended: Extended?): RemoteViews {
        val customContentView =
            RemoteViews(
                context.packageName,
                RichPushComponentUtil.getExtendedTemplateLayoutId(extended?.id, extended?.media01?.type)
            )

        extended?.text01?.let {
            RichPushComponentUtil.applyText(context, customContentView, it, LayoutIds.text01, LayoutIds.text01Layout)
        }
        extended?.text02?.let {
            RichPushComponentUtil.applyText(context, customContentView, it, LayoutIds.text02, LayoutIds.text02Layout)
        }

        setMediaComponent(customContentView)

        // INVISIBLE keeps the buttons' space in the layout. setupExtendedButtons runs after this
        // and may change these buttons again.
        if (extended?.buttonLayout != null) {
            if (extended.buttonLayout == "static") {
                customContentView.setViewVisibility(LayoutIds.button01, View.INVISIBLE)
                customContentView.setViewVisibility(LayoutIds.button02, View.INVISIBLE)
                customContentView.setViewVisibility(LayoutIds.button03, View.INVISIBLE)
            }
        }

        // The broadcast goes out while the view is being built, before the buttons are wired and
        // before anything is posted.
        sendActionBroadcast()

        extended?.let {
            RichPushComponentUtil.setupExtendedButtons(context, customContentView, it, messageData, notificationId)
        }

        return customContentView
    }

    /**
     * The placeholder is requested for any media type, then image or audio handling runs, and
     * finally media02 is handled if it is audio.
     */
    internal fun setMediaComponent(customBigContentView: RemoteViews) {
        val media01 = extended?.media01
        media01?.let { setPlaceholderImage(customBigContentView, media01, "extended") }
        media01?.action?.type?.let { actionType ->
            RichPushComponentUtil.setButtonDescription(context, customBigContentView, LayoutIds.mediaImage, actionType)
        }
        if (media01?.type == "image") {
            setImageMedia(media01, customBigContentView)
        } else if (media01?.type == MEDIA_TYPE_AUDIO) {
            setBackgroundFromMedia(customBigContentView, media01)
            setAudioMedia(customBigContentView, media01)
        }
        setExtendedAudio(customBigContentView)
    }

    /**
     * The reachability check runs in the background. If the URL is reachable, the audio receiver
     * starts and the controls are shown; if not, the placeholder path and the fallback content are
     * used. In both cases setAudioPlayIcon posts afterwards.
     */
    private fun setAudioMedia(customBigContentView: RemoteViews, media: Media) {
        val isDarkMode = DarkModeHelper.isDarkMode(context)
        audioUrl = getAudioUrl(media, isDarkMode)

        // Checks in the background whether the audio source can be played
        PushUtils.submit({ isAudioCached() }, { result ->
            if (result == true) {
                startAudioReceiver()
                customBigContentView.setViewVisibility(LayoutIds.audioControls, View.VISIBLE)
                extendedPlaceholderSet = false
            } else {
                extendedPlaceholderSet = true
                setupMediaContent(customBigContentView, media)
            }
            setAudioPlayIcon(media, customBigContentView)
        }, { })

        // This runs right after the task is submitted, not after its result. For media other than
        // media02, a non-empty placeholder sets extendedPlaceholderSet, which stops
        // setExtendedImage from drawing.
        if (media != extended?.media02) {
            media.placeholder?.let {
                if (it.isNotEmpty()) {
                    extendedPlaceholderSet = true
                }
            }
        }
    }

    private fun getAudioUrl(media: Media, isDarkMode: Boolean): String? {
        return if (isDarkMode) {
            media.sourceDarkMode?.takeIf { it.isNotEmpty() && MimeTypeMap.getFileExtensionFromUrl(media.sourceDarkMode) == "mp3" }
        } else {
            media.source?.takeIf { it.isNotEmpty() && MimeTypeMap.getFileExtensionFromUrl(media.source) == "mp3" }
        }
    }

    /**
     * media01 triggers a normal post. media02 posts with the cached extended bitmap under
     * "extended" plus id, which may be null.
     */
    private fun setAudioPlayIcon(media: Media, customBigContentView: RemoteViews) {
        if (media != extended?.media02) {
            showAudioNotification()
        } else {
            val bitmap = BitmapCache.get("extended$notificationId")
            setNotificationImage(customBigContentView, bitmap)
        }
    }

    private fun setExtendedAudio(customBigContentView: RemoteViews) {
        extended?.media02?.let {
            if (it.type == MEDIA_TYPE_AUDIO) {
                setAudioMedia(customBigContentView, it)
            }
        }
    }

    /**
     * Called on the background thread of PushUtils.submit; the result is the reachability check of
     * the current audioUrl.
     */
    private fun isAudioCached(): Boolean {
        return RichPushComponentUtil.isUrlReachable(audioUrl)
    }

    /**
     * The template is parsed again from messageData to get the extended id. Only media02 shown
     * with one of the two audio layouts gets the plain background and the audio alt-text slot;
     * every other case uses the media alt-text slot and toggles the dark-mode views.
     */
    private fun setupMediaContent(customBigContentView: RemoteViews, media: Media) {
        val richTemplate = parseTemplate(messageData)
        val extendedTemplateId = richTemplate?.extended?.id
        val templateId = RichPushComponentUtil.getTemplateLayoutId(extendedTemplateId)
        if (media == extended?.media02 &&
            (templateId == TemplateLayoutIds.audioTemplateLayout01 || templateId == TemplateLayoutIds.audioTemplateLayout02)
        ) {
            // Clearing the flag lets setExtendedImage draw again for this notification.
            extendedPlaceholderSet = false
            setBackgroundColor(customBigContentView)
            RichPushComponentUtil.applyAlternativeText(context, customBigContentView, media, LayoutIds.audioAltText)
            if (!media.alternativeTextContent.isNullOrEmpty()) {
                RichPushComponentUtil.toggleImageVisibility(customBigContentView, true)
            }
        } else {
            RichPushComponentUtil.applyAlternativeText(context, customBigContentView, media, LayoutIds.mediaAltText)
            RichPushComponentUtil.toggleDarkModeViews(context, customBigContentView, true)
        }
    }

    /**
     * Black in dark mode and white otherwise, applied to the root layout rather than the media
     * container.
     */
    private fun setBackgroundColor(customBigContentView: RemoteViews) {
        val isDarkMode = DarkModeHelper.isDarkMode(context)
        val backgroundColor =
            if (isDarkMode) {
                RichPushComponentUtil.normalizeColor("#000000")
            } else {
                RichPushComponentUtil.normalizeColor("#FFFFFF")
            }
        customBigContentView.setInt(
            LayoutIds.rootLayout,
            "setBackgroundColor",
            ColorParser.toColorInt(backgroundColor)
        )
    }

    /**
     * The receiver is created and processIntent is called directly, with no system broadcast. All
     * state it needs travels as JSON under "AudioContentParam".
     */
    private fun startAudioReceiver() {
        val audioIntent = Intent(context, RichPushAudioReceiver::class.java)
        audioIntent.action = "AudioCreate"
        val audioContentParam = AudioContentParam(
            notificationId,
            smallIconId,
            iconColorId,
            channelId,
            audioUrl,
            banner,
            extended,
            messageData,
            timestamp
        )
        audioIntent.putExtra("AudioContentParam", Gson().toJson(audioContentParam))
        val audioReceiver = RichPushAudioReceiver()
        audioReceiver.processIntent(context, audioIntent)
    }

    /**
     * Does nothing while channelId is null. It differs from showAudioNotificationForChannel only
     * in passing banner text01 to initBuilder.
     */
    private fun showAudioNotification() {
        channelId?.let {
            RichPushNotificationBuilder.newBuilder(context)
                .setPendingIntent(null, "AudioPlay$notificationId", PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                .bindClickIntent(contentView, LayoutIds.playButton)
                .setContentDescription(contentView, LayoutIds.playButton, context.resources.getString(StringIds.pushPlayMedia))
                .setTimestamp(timestamp)
                .initBuilder(bigContentView, contentView, it, smallIconId, iconColorId, banner?.text01?.content)
                .setNotificationId(notificationId)
                .build()
                .buildNotifWithDeleteIntent()
        }
    }

    private fun showAudioNotificationForChannel(channelId: String) {
        RichPushNotificationBuilder.newBuilder(context)
            .setPendingIntent(null, "AudioPlay$notificationId", PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            .bindClickIntent(contentView, LayoutIds.playButton)
            .setContentDescription(contentView, LayoutIds.playButton, context.resources.getString(StringIds.pushPlayMedia))
            .setTimestamp(timestamp)
            .initBuilder(bigContentView, contentView, channelId, smallIconId, iconColorId)
            .setNotificationId(notificationId)
            .build()
            .buildNotifWithDeleteIntent()
    }

    /**
     * The notification id, as a string, is put under the same key as the action name.
     */
    private fun sendActionBroadcast() {
        val intent = Intent(RICH_PUSH_ACTION)
        intent.putExtra(RICH_PUSH_ACTION, notificationId.toString())
        context.sendBroadcast(intent)
    }

    /**
     * The dark source is preferred when it is non-empty, then the light source. For example, in
     * dark mode with sourceDarkMode "" and source "x.png", the result is "x.png".
     */
    private fun applyMediaSource(customContentView: RemoteViews, media: Media, templateType: String) {
        val isDarkMode = DarkModeHelper.isDarkMode(context)

        val source =
            if (isDarkMode && !media.sourceDarkMode.isNullOrEmpty()) media.sourceDarkMode
            else if (!media.source.isNullOrEmpty()) media.source
            else null

        // With no source, the image is marked as set, so a placeholder that loads later is not
        // drawn, and the dark-mode views are toggled.
        if (templateType == "extended" && source.isNullOrBlank()) {
            extendedImageSet = true
            RichPushComponentUtil.toggleDarkModeViews(context, customContentView, true)
        }
        if (templateType == "banner" && source.isNullOrBlank()) {
            bannerImageSet = true
            RichPushComponentUtil.toggleDarkModeViews(context, customContentView, true)
        }
        source?.let {
            setImageFromSource(customContentView, it, templateType, false)
        }
    }

    /**
     * Only a non-empty placeholder is loaded, and it is flagged so it is cached under its own key.
     */
    internal fun setPlaceholderImage(customContentView: RemoteViews, media: Media, templateType: String) {
        val placeholder = media.placeholder
        if (!placeholder.isNullOrEmpty() && placeholder.isNotEmpty()) {
            setImageFromSource(customContentView, placeholder, templateType, true)
        }
    }

    /**
     * Placeholders are skipped entirely when a button status is stored for this id. Cache keys for
     * template "banner" and id 42 are "bannerplaceholder42" for the placeholder and "banner42" for
     * the real image.
     */
    private fun setImageFromSource(customContentView: RemoteViews, source: String, templateType: String, isPlaceHolder: Boolean) {
        if (isPlaceHolder) {
            if (!RichPushComponentUtil.hasButtonStatus(context, notificationId.toString())) {
                val cachedPlaceholder = BitmapCache.get("${templateType}placeholder$notificationId")
                if (cachedPlaceholder != null) {
                    setNotificationImage(customContentView, cachedPlaceholder)
                } else {
                    loadImageSource(customContentView, source, templateType, isPlaceHolder)
                }
            }
        } else {
            val cachedImage = BitmapCache.get("$templateType$notificationId")
            if (cachedImage != null) {
                setNotificationImage(customContentView, cachedImage)
            } else {
                loadImageSource(customContentView, source, templateType, isPlaceHolder)
            }
        }
    }

    /**
     * Lookup order is drawable, then mipmap, then a local file (only when src has no "http"), then
     * a path or URL. The first three decode synchronously on the calling thread.
     */
    private fun loadImageSource(customView: RemoteViews, src: String, template: String, isPlaceHolder: Boolean) {
        when {
            DarkModeHelper.getDrawableId(context, src) != 0 -> {
                val bitmap = BitmapFactory.decodeResource(context.resources, DarkModeHelper.getDrawableId(context, src))
                cacheAndSetImage(customView, bitmap, template, isPlaceHolder)
            }
            DarkModeHelper.getMipmapId(context, src) != 0 -> {
                val bitmap = BitmapFactory.decodeResource(context.resources, DarkModeHelper.getMipmapId(context, src))
                cacheAndSetImage(customView, bitmap, template, isPlaceHolder)
            }
            !src.contains("http") && DarkModeHelper.getLocalImagePath(context, src) != null -> {
                val file = DarkModeHelper.getLocalImagePath(context, src)
                file?.let {
                    val imageBitmap = BitmapFactory.decodeFile(File(it).absolutePath)
                    cacheAndSetImage(customView, imageBitmap, template, isPlaceHolder)
                }
            }
            else -> {
                loadImageFromPath(src, customView, template, isPlaceHolder)
            }
        }
    }

    private fun loadImageFromPath(src: String, customView: RemoteViews, template: String, isPlaceHolder: Boolean) {
        val fileExtension = File(src).extension
        when {
            fileExtension.endsWith("jpg") || fileExtension.endsWith("jpeg") || fileExtension.endsWith("png") -> {
                setHttpImage(customView, src, template, isPlaceHolder)
            }
            else -> {
                // An unsupported real image counts as set, so its placeholder is not drawn
                // afterwards.
                if (!isPlaceHolder) {
                    if (template == "extended") extendedImageSet = true
                    if (template == "banner") bannerImageSet = true
                }
                logger.logMessage(context.getString(StringIds.unsupportedImageType))
                RichPushComponentUtil.toggleDarkModeViews(context, customView, true)
            }
        }
    }

    /**
     * Returns the Future of the background task. The pushUtil parameter lets a caller supply its
     * own executor wrapper. On success the bitmap is cached and drawn; on failure the error is
     * reported and the notification is posted without the image.
     */
    internal fun setHttpImage(
        customView: RemoteViews,
        imageUrl: String?,
        templateType: String,
        isPlaceHolder: Boolean,
        pushUtil: PushUtils = PushUtils,
    ): Future<*> {
        // Using PushUtils for background processing
        return pushUtil.submit({
            // One client is shared by all calls, and a Picasso instance is built and shut down for
            // each call. The connect and read timeouts are 10 s each, and the write timeout is 30 s.
            val picasso = Picasso.Builder(context)
                .downloader(OkHttp3Downloader(httpClient))
                .build()
            // Picasso get() blocks while loading, which is why it runs inside the submitted task.
            // finally shuts down the per-call instance even when loading throws.
            try {
                picasso
                    .load(imageUrl)
                    .get()
            } finally {
                picasso.shutdown()
            }
        }, { result ->
            cacheAndSetImage(customView, result, templateType, isPlaceHolder)
        }, { e: Exception ->
            handleError(e)
            // The dark-mode views are toggled before the post, so the post shows the layout
            // without the image.
            RichPushComponentUtil.toggleDarkModeViews(context, customView, true)
            showAudioNotification()
        })
    }

    /**
     * A null bitmap stays null and is still stored under the key. Both setters below are called;
     * each one acts only on its own template type.
     */
    private fun cacheAndSetImage(customView: RemoteViews, bitmap: Bitmap?, templateType: String, isPlaceHolder: Boolean) {
        val image = bitmap?.let {
            if (it.allocationByteCount > 2500000) {
                RichPushComponentUtil.scaleBitmap(it)  // Reduce image size if it's larger than 2.5 MB
            } else {
                it
            }
        }
        if (isPlaceHolder) {
            BitmapCache.put("${templateType}placeholder$notificationId", image)
        } else {
            BitmapCache.put("$templateType$notificationId", image)
        }
        setBannerImage(customView, image, templateType, isPlaceHolder)
        setExtendedImage(customView, image, templateType, isPlaceHolder)
    }

    /**
     * The placeholder is drawn only until a real image is set; the real image is always drawn and
     * sets the flag. For example, if the HTTP image arrives before the placeholder, the
     * placeholder is ignored.
     */
    private fun setBannerImage(customView: RemoteViews, bitmap: Bitmap?, templateType: String, isPlaceHolder: Boolean) {
        if (templateType == "banner") {
            if (isPlaceHolder && !bannerImageSet) {
                setNotificationImage(customView, bitmap)
            }
            if (!isPlaceHolder) {
                setNotificationImage(customView, bitmap)
                bannerImageSet = true
            }
        }
    }

    /**
     * Same rules as the banner, except that extendedPlaceholderSet being true blocks both kinds of
     * image.
     */
    private fun setExtendedImage(customView: RemoteViews, bitmap: Bitmap?, templateType: String, isPlaceHolder: Boolean) {
        if (templateType == "extended" && !extendedPlaceholderSet) {
            if (isPlaceHolder && !extendedImageSet) {
                setNotificationImage(customView, bitmap)
            }
            if (!isPlaceHolder) {
                setNotificationImage(customView, bitmap)
                extendedImageSet = true
            }
        }
    }

    /**
     * Each image update posts a whole notification again with the same id and timestamp, and does
     * nothing without a channel.
     */
    private fun setNotificationImage(customView: RemoteViews, bitmap: Bitmap?) {
        channelId?.let {
            RichPushNotificationBuilder.newBuilder(context)
                .setPendingIntent(null, "AudioPlay$notificationId", PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                .bindClickIntent(contentView, LayoutIds.playButton)
                .setContentDescription(contentView, LayoutIds.playButton, context.resources.getString(StringIds.pushPlayMedia))
                .setBitmap(customView, bitmap)
                .setTimestamp(timestamp)
                .initBuilder(bigContentView, contentView, it, smallIconId, iconColorId, banner?.text01?.content)
                .setNotificationId(notificationId)
                .build()
                .buildNotifWithDeleteIntent()
        }
    }

    /**
     * Overwrites any preload value taken from the banner media, so the extended media's flag
     * decides.
     */
    private fun setImageMedia(media01: Media, customBigContentView: RemoteViews) {
        preloadMedia = media01.preload
        setBackgroundFromMedia(customBigContentView, media01)
        RichPushComponentUtil.applyAlternativeText(context, customBigContentView, media01, LayoutIds.mediaAltText)
        applyMediaSource(customBigContentView, media01, "extended")
        customBigContentView.setOnClickPendingIntent(
            LayoutIds.mediaContainer,
            RichPushComponentUtil.createMediaIntent(context, notificationId, messageData, media01)
        )
    }

    /**
     * The dark background is preferred, then the light one. Either is normalized before parsing;
     * with neither, the container keeps its layout colour.
     */
    private fun setBackgroundFromMedia(customBigContentView: RemoteViews, media: Media) {
        val isDarkMode = DarkModeHelper.isDarkMode(context)
        val backgroundColor =
            if (isDarkMode && !media.backgroundDarkMode.isNullOrEmpty()) media.backgroundDarkMode
            else if (!media.background.isNullOrEmpty()) media.background
            else null
        if (backgroundColor != null) {
            customBigContentView.setInt(
                LayoutIds.mediaContainer,
                "setBackgroundColor",
                ColorParser.toColorInt(RichPushComponentUtil.normalizeColor(backgroundColor))
            )
        }
    }

    /**
     * A layout id of -1 means the banner id has no known layout.
     */
    private fun hasBannerTemplate(richTemplate: Template?): Boolean {
        return richTemplate != null && richTemplate.banner != null &&
            RichPushComponentUtil.getTemplateLayoutId(richTemplate.banner?.id) != -1
    }

    private fun hasExtendedTemplate(richTemplate: Template?): Boolean {
        return richTemplate != null && richTemplate.extended != null &&
            RichPushComponentUtil.getTemplateLayoutId(richTemplate.extended?.id) != -1
    }

    /**
     * The error is logged, then wrapped in PushCauseException and passed to the registered
     * handler, if one exists.
     */
    private fun handleError(e: Exception) {
        logger.logException(e, context.getString(StringIds.richPushError))
        val attemptHandler = PushManager.factory.getHandler()
        attemptHandler?.invoke(PushManager.PushCauseException(context.getString(StringIds.richPushError), e))
    }
}
