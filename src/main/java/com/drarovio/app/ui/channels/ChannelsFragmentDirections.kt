/*
 * Builds the navigation step from the channels list to the detail screen, carrying the chosen
 * item's id as the Bundle argument "itemId".
 */
package com.drarovio.app.ui.channels

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drarovio.app.R

class ChannelsFragmentDirections private constructor() {
    /**
     * Private, so it is created only through actionChannelsToDetail.
     */
    private data class ActionChannelsToDetail(val itemId: String) : NavDirections {
        override val actionId: Int = R.id.action_channels_to_detail
        /**
         * A new Bundle is built on each read, so a change to one returned Bundle never reaches the
         * next.
         */
        override val arguments: Bundle get() = Bundle().apply { putString("itemId", itemId) }
    }

    companion object {
        fun actionChannelsToDetail(itemId: String): NavDirections = ActionChannelsToDetail(itemId)
    }
}
