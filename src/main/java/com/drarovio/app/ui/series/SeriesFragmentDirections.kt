/*
 * Builds the navigation action to the detail screen and carries the item id under the "itemId"
 * argument key. The private constructor leaves the companion factory as the only way in.
 */
package com.drarovio.app.ui.series

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drarovio.app.R

class SeriesFragmentDirections private constructor() {
    private data class ActionSeriesToDetail(val itemId: String) : NavDirections {
        override val actionId: Int = R.id.action_series_to_detail
        override val arguments: Bundle get() = Bundle().apply { putString("itemId", itemId) }
    }

    companion object {
        fun actionSeriesToDetail(itemId: String): NavDirections = ActionSeriesToDetail(itemId)
    }
}
