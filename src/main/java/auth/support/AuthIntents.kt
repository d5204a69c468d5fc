/*
 * Reads an AuthException or a PendingSession back out of an Intent's extras, returning null when
 * the Intent has no extras or the key is missing.
 */
package auth.support

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

internal fun Intent.getErrorFromIntent() : AuthException? {
    return getExtras()?.getSerializable("r10.error") as? AuthException;
}

internal fun Intent.getPendingSessionFromIntent(): PendingSession? {
    val bundle: Bundle? = getExtras()

    return if (bundle != null) {
        // API 33 and later use the class-typed getParcelable; older releases use the deprecated
        // untyped call and then safe-cast the result.
        if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("r10.pendingSession", PendingSession::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("r10.pendingSession") as? PendingSession
        }
    } else {
        null
    }
}
