/*
 * Returns null when the Uri has no host.
 */
package app.deeplink

import android.net.Uri

fun Uri.getLowerCaseHost(): String? = host?.lowercase()
