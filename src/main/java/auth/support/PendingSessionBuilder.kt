/*
 * Gathers settings for a PendingAuthorization and checks its intents before building. complete
 * must be set through setCompleteIntent or the property before build, or the lateinit access
 * throws.
 */
package auth.support

import android.app.PendingIntent
import android.os.Build

class PendingSessionBuilder {
    private var state: String? = null
    private var credentials: AuthState? = null
    private var promptNone: Boolean = false
    private var prompts: Set<PromptOption> = setOf()
    lateinit var complete: PendingIntent
    private var failureIntent: PendingIntent? = null

    fun setCompleteIntent(intent: PendingIntent) {
        complete = intent
    }

    private fun ensureMutable(intent: PendingIntent) {
        // On API 31 and above, require throws IllegalArgumentException for an immutable intent;
        // older versions skip the check.
        if (Build.VERSION.SDK_INT >= 31) {
            require(!intent.isImmutable) {
                "Pending intent not mutable (missing FLAG_MUTABLE): $intent"
            }
        }
    }

    fun build(): PendingAuthorization {
        ensureMutable(complete)
        failureIntent?.let(::ensureMutable)
        return PendingAuthorization(
            requestedAuthenticationMethod = state,
            forceAccount = credentials,
            requiredPrompts = if (promptNone) setOf(PromptOption.NONE) else prompts,
            complete = complete,
            failure = failureIntent ?: complete,
        )
    }
}
