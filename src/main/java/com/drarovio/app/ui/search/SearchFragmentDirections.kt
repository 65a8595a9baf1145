/*
 * Builds the navigation action from search to detail, carrying the item id in a Bundle under the
 * key itemId.
 */
package com.drarovio.app.ui.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drarovio.app.R

class SearchFragmentDirections private constructor() {
  private data class ActionSearchToDetail(
    public val itemId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_search_to_detail

    /**
     * Builds a new Bundle on each read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("itemId", this.itemId)
        return result
      }
  }

  public companion object {
    public fun actionSearchToDetail(itemId: String): NavDirections =
        ActionSearchToDetail(itemId)
  }
}
