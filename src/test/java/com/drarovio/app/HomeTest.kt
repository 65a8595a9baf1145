/*
 * Checks the home screen: a hero carousel over every movie and series with dots, prev/next, swipe
 * and timed rotation, plus the channel and movie rows and the see-all and settings buttons. It
 * also covers the catalogue load's error, retry and pull-to-refresh cycle. Views are driven by
 * clicks and synthetic MotionEvents, and the tests wait through awaitMain and shown. For the error
 * test, a bare socket on the stub's port accepts the app's request and never answers, which keeps
 * the load pending until the socket closes.
 */
package com.drarovio.app

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarovio.app.ui.MainActivity
import com.drarovio.app.ui.UiState
import com.drarovio.app.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ServerSocket
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {


    @Test
    fun homeShowsHeroAndRowsAndOpensDetailSeeAllAndSettings() {
        contentApi().use {
            val activity = startApp()
            activity.shown<HomeFragment>(R.id.nav_home)
            // The hero is expected to cycle through every movie and series, with one dot per item.
            val names = activity.viewModel.movies().map { it.name } + activity.viewModel.series().map { it.name }
            assertTrue(activity.text(R.id.hero_title) in names)
            assertEquals(names.size, activity.findViewById<LinearLayout>(R.id.hero_dots).childCount)
            assertEquals(3, activity.findViewById<RecyclerView>(R.id.rv_channels).adapter!!.itemCount)

            // Position 0 of the movies row is expected to open mv-desert, which is read back from
            // the detail's itemId argument.
            activity.findViewById<RecyclerView>(R.id.rv_movies).clickItem(0)
            awaitMain { activity.nav.currentDestination?.id?.takeIf { it == R.id.nav_detail } }
            assertEquals("mv-desert", activity.nav.currentBackStackEntry!!.arguments!!.getString("itemId"))
            activity.onBackPressedDispatcher.onBackPressed()

            activity.shown<HomeFragment>(R.id.nav_home)
            activity.findViewById<View>(R.id.btn_see_movies).performClick()
            activity.shown<androidx.fragment.app.Fragment>(R.id.nav_movies)
            activity.onBackPressedDispatcher.onBackPressed()
            activity.shown<HomeFragment>(R.id.nav_home)
            activity.findViewById<View>(R.id.btn_settings).performClick()
            activity.shown<androidx.fragment.app.Fragment>(R.id.nav_settings)
        }
    }

    @Test
    fun heroStepsBackFromTheFirstItemToTheLastAndSwipesAndRotatesOn() {
        contentApi().use {
            val activity = startApp()
            activity.shown<HomeFragment>(R.id.nav_home)
            val first = activity.text(R.id.hero_title)
            val count = activity.findViewById<LinearLayout>(R.id.hero_dots).childCount
            // Prev on the first item wraps around to the last.
            activity.findViewById<View>(R.id.hero_prev).performClick()
            val last = activity.text(R.id.hero_title)
            assertNotEquals(first, last)
            activity.findViewById<View>(R.id.hero_next).performClick()
            assertEquals(first, activity.text(R.id.hero_title))
            // count - 1 Next steps from the first item land on the last, so the cycle is exactly
            // as long as the dot count.
            repeat(count - 1) { activity.findViewById<View>(R.id.hero_next).performClick() }
            assertEquals(last, activity.text(R.id.hero_title))
            // From the last, a leftward swipe and then the 6.5 s rotation each step forward.
            val hero = activity.findViewById<View>(R.id.hero_container)
            // x goes 300 → 150 → 50 within 100 ms, a 250 px leftward swipe at a fixed height.
            for ((time, x, action) in listOf(Triple(0L, 300f, MotionEvent.ACTION_DOWN), Triple(50L, 150f, MotionEvent.ACTION_MOVE), Triple(100L, 50f, MotionEvent.ACTION_UP))) {
                // The arguments are down time, event time, action, x, y and meta state. All three
                // events share down time 0 as one gesture.
                hero.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 100f, 0))
            }
            // The leftward swipe steps forward, wrapping from the last item back to the first.
            assertEquals(first, activity.text(R.id.hero_title))
            // idleFor advances the main looper's clock by 6.5 s and runs the delayed work due by
            // then, so the hero moves off the first item.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500))
            assertNotEquals(first, activity.text(R.id.hero_title))
            // An upward drag that starts on the hero scrolls the page.
            val page = activity.findViewById<View>(R.id.content_group).parent as View
            // These are the hero's window coordinates, so events dispatched at the decor view hit
            // it as a real touch would.
            val at = IntArray(2).also { hero.getLocationInWindow(it) }
            // y runs from 40 to -260 relative to the hero's top, an upward drag of 300 px that
            // ends above it.
            for ((time, y, action) in listOf(Triple(0L, 40f, MotionEvent.ACTION_DOWN), Triple(50L, -60f, MotionEvent.ACTION_MOVE), Triple(100L, -260f, MotionEvent.ACTION_MOVE), Triple(150L, -260f, MotionEvent.ACTION_UP))) {
                // Dispatching from the decor view lets ancestors intercept the vertical drag.
                // Sending the events to the hero directly would bypass them.
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, time, action, at[0] + hero.width / 2f, at[1] + y, 0))
            }
            assertTrue(page.scrollY > 0)
            // MORE INFO opens the detail of the item the hero shows after a Next step.
            activity.findViewById<View>(R.id.hero_next).performClick()
            val shown = activity.text(R.id.hero_title)
            activity.findViewById<View>(R.id.hero_more).performClick()
            awaitMain { activity.nav.currentDestination?.id?.takeIf { it == R.id.nav_detail } }
            val itemId = activity.nav.currentBackStackEntry!!.arguments!!.getString("itemId")
            // getItemById maps the opened itemId back to an item, whose name must match the title
            // the hero showed.
            assertEquals(shown, activity.viewModel.getItemById(itemId!!)!!.name)
        }
    }

    @Test
    fun errorShowsTheMessageRetryLoadsAndPullToRefreshReloads() {
        // A port that takes the connection but never answers holds the load, and the shimmer, up.
        val activity = ServerSocket(18765).use {
            // setup runs the activity through create, start and resume, which starts the catalogue
            // load while the socket is still open.
            Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
                shown<HomeFragment>(R.id.nav_home)
                assertEquals(UiState.Loading, viewModel.state.value)
                assertEquals(View.VISIBLE, findViewById<View>(R.id.shimmer_layout).visibility)
            }
        }
        // Once the socket closes the request fails. The test waits for Error before checking the
        // error view and its non-blank message.
        awaitMain { activity.viewModel.state.value as? UiState.Error }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_view).visibility)
        assertTrue(activity.text(R.id.tv_error).isNotBlank())
        contentApi().use {
            // With the stub now up, Retry is expected to reach Success and swap the error view for
            // the content.
            activity.findViewById<View>(R.id.btn_retry).performClick()
            awaitMain { activity.viewModel.state.value as? UiState.Success }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.content_group).visibility)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.error_view).visibility)
            // Pull to refresh loads again, then shows the rows.
            activity.awaitReload { activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).pull() }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.content_group).visibility)
        }
    }
}
