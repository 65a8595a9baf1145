/*
 * Builds the navigation action from home to the detail screen, packing the item id under the
 * "itemId" key that DetailFragmentArgs reads back.
 */
package com.drarovio.app.ui.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drarovio.app.R

class HomeFragmentDirections private constructor() {
  private data class ActionHomeToDetail(
    public val itemId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_detail

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on each read of arguments.
        val result = Bundle()
        result.putString("itemId", this.itemId)
        return result
      }
  }

  public companion object {
    public fun actionHomeToDetail(itemId: String): NavDirections = ActionHomeToDetail(itemId)
  }
}
