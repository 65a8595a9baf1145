package com.drarovio.app

import androidx.fragment.app.FragmentContainerView
import androidx.navigation.findNavController
import com.drarovio.app.ui.MainActivity
import com.drarovio.app.ui.UiState
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsOnHomeAndTabsSwitchWithTheBarFollowingBack() {
        contentApi().use {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            awaitMain { activity.viewModel.state.value as? UiState.Success }
            val nav = activity.findViewById<FragmentContainerView>(R.id.nav_host_fragment).findNavController()
            val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
            assertEquals(R.id.nav_home, nav.currentDestination?.id)
            assertEquals(R.id.nav_home, bar.selectedItemId)

            bar.selectedItemId = R.id.nav_channels
            bar.selectedItemId = R.id.nav_movies
            awaitMain { nav.currentDestination?.id?.takeIf { it == R.id.nav_movies } }
            // Tabs pop to home, so Back from any tab returns home and the bar follows.
            activity.onBackPressedDispatcher.onBackPressed()
            awaitMain { nav.currentDestination?.id?.takeIf { it == R.id.nav_home } }
            assertEquals(R.id.nav_home, bar.selectedItemId)
        }
    }
}
