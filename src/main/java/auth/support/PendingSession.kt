package auth.support

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import r10.one.auth.SessionRequest
import r10.one.auth.Token

/**
 * Parcelable, so a pending session can travel in an Intent or saved state.
 */
@Parcelize
data class PendingSession(
    val request: SessionRequest,
    val refreshToken: Token,
    val idToken: String,
    val kid: String,
) : Parcelable
