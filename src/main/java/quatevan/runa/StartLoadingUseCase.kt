/*
 * Returns a cursor over tracking rows of the start-loading event type.
 */
package quatevan.runa

import android.content.Context
import android.database.Cursor

interface StartLoadingUseCase {

    fun queryStartLoading(context: Context): Cursor
}
