/*
 * Carries the single required detail-screen argument, itemId, between a Bundle and a typed object;
 * toBundle and fromBundle share the "itemId" key, so what one writes the other reads back.
 */
package com.drarovio.app.ui.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailFragmentArgs(
  public val itemId: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("itemId", this.itemId)
    return result
  }

  public companion object {
    /**
     * navArgs calls this by reflection, so it must stay static. A bundle without "itemId" throws.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DetailFragmentArgs {
      // Sets the class loader the bundle uses when unparcelling its values.
      bundle.setClassLoader(DetailFragmentArgs::class.java.classLoader)
      val __itemId: String?
      if (bundle.containsKey("itemId")) {
        __itemId = bundle.getString("itemId")
        // A key that is present but holds null is refused as well, so itemId is never null.
        if (__itemId == null) {
          throw IllegalArgumentException("Argument \"itemId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
      }
      return DetailFragmentArgs(__itemId)
    }
  }
}
