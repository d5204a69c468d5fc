/*
 * RecyclerView view holder whose item view is a LinearLayout, exposed as view.
 */
package quatevan.ads

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

open class LinearLayoutHolder(open val view: LinearLayout): RecyclerView.ViewHolder(view)
