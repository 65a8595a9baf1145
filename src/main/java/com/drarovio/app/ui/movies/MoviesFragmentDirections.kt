/*
 * Builds the navigation step from the movies list to the detail screen, carrying the chosen item's
 * id as the Bundle argument "itemId".
 */
package com.drarovio.app.ui.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drarovio.app.R

class MoviesFragmentDirections private constructor() {
    /**
     * Private, so it is created only through actionMoviesToDetail.
     */
    private data class ActionMoviesToDetail(val itemId: String) : NavDirections {
        override val actionId: Int = R.id.action_movies_to_detail
        override val arguments: Bundle get() = Bundle().apply { putString("itemId", itemId) }
    }

    companion object {
        /**
         * Being a data class, two directions made for the same itemId compare equal.
         */
        fun actionMoviesToDetail(itemId: String): NavDirections = ActionMoviesToDetail(itemId)
    }
}
