/*
 * Stores drawables as bitmaps in a BitmapLruCache under string keys and wraps each hit in a new
 * BitmapDrawable on read; putDrawable needs a BitmapDrawable, or its cast throws.
 */
package com.valvilio.gap.ads.mission_ui.ui.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import cache.BitmapLruCache

class DrawableCache {
    private val cache = BitmapLruCache(4 * 1024 * 1024)

    fun getDrawable(resources: Resources, key: String): BitmapDrawable? {
        return if(cache.get(key) == null) null else BitmapDrawable(resources, cache.get(key) as Bitmap)
    }

    fun putDrawable(key: String, value: Drawable) {
        cache.put(key, (value as BitmapDrawable).bitmap)
    }
}
