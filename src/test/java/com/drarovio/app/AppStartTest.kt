/*
 * Starts the whole app against the stub content API. It checks that home is the first destination,
 * that selecting tabs in the bottom bar navigates, and that Back returns home with the bar's
 * selection updated to match.
 */
package com.drarovio.app

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsOnHomeAndTabsSwitchWithTheBarFollowingBack() {
        contentApi().use {
            val activity = startApp()
            val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
            assertEquals(R.id.nav_home, activity.nav.currentDestination?.id)
            assertEquals(R.id.nav_home, bar.selectedItemId)

            bar.selectedItemId = R.id.nav_channels
            bar.selectedItemId = R.id.nav_movies
            // takeIf yields null for any other destination, so the wait lasts until the movies tab
            // is actually current.
            awaitMain { activity.nav.currentDestination?.id?.takeIf { it == R.id.nav_movies } }
            // Tabs pop to home, so Back from any tab returns home and the bar follows.
            activity.onBackPressedDispatcher.onBackPressed()
            awaitMain { activity.nav.currentDestination?.id?.takeIf { it == R.id.nav_home } }
            assertEquals(R.id.nav_home, bar.selectedItemId)
        }
    }
}
