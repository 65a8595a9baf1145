/*
 * Tests the four list tabs, channels, movies, series and search. It checks count labels, category
 * chips, search text combined with chips, pull-to-refresh reloads and opening a detail from a row.
 * open switches tabs through the bottom bar and waits for the tab's fragment, and openDetail
 * clicks a row and reads the opened itemId from the back stack. The series test also takes the
 * stub's port with a silent socket, which checks what a failed reload leaves on screen.
 */
package com.drarovio.app

import android.view.View
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarovio.app.ui.MainActivity
import com.drarovio.app.ui.UiState
import com.drarovio.app.ui.channels.ChannelsFragment
import com.drarovio.app.ui.movies.MoviesFragment
import com.drarovio.app.ui.search.SearchFragment
import com.drarovio.app.ui.series.SeriesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabsTest {

    /** Switches tabs on the bottom bar and waits for the tab's fragment. */
    private inline fun <reified F : Fragment> MainActivity.open(tab: Int): F {
        // Setting selectedItemId acts like a tap and navigates to that tab. The destination id is
        // the same as the menu item id.
        findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = tab
        return shown(tab)
    }

    /**
     * Every tab's list uses the same view id, so one helper serves all four tabs.
     */
    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)
    private fun MainActivity.chips() = chips(R.id.chip_group)

    /** Opens the item at position of the tab's list and returns the detail's itemId. */
    private fun MainActivity.openDetail(position: Int): String? {
        list().clickItem(position)
        awaitMain { nav.currentDestination?.id?.takeIf { it == R.id.nav_detail } }
        return nav.currentBackStackEntry!!.arguments!!.getString("itemId")
    }

    @Test
    fun channelsTabListsChannelsFiltersByChipAndOpensDetail() {
        contentApi().use {
            val activity = startApp()
            activity.open<ChannelsFragment>(R.id.nav_channels)
            // The count label keeps the plural word for any count, so one match reads "1
            // channels".
            assertEquals("3 channels", activity.text(R.id.tv_count))
            assertEquals(listOf("All", "Music", "News", "Sports"), activity.chips().map { it.text.toString() })
            // Chip 0 is All and the categories follow. Chip 2, News, leaves one channel, ch-news.
            activity.chips()[2].performClick()
            assertEquals("1 channels", activity.text(R.id.tv_count))
            assertEquals("ch-news", activity.openDetail(0))
        }
    }

    @Test
    fun moviesTabFiltersByCategoryAndQueryTogether() {
        contentApi().use {
            val activity = startApp()
            activity.open<MoviesFragment>(R.id.nav_movies)
            assertEquals("3 movies", activity.text(R.id.tv_count))
            activity.findViewById<View>(R.id.btn_search_toggle).performClick()
            val search = activity.findViewById<SearchView>(R.id.search_view)
            assertEquals(View.VISIBLE, search.visibility)
            // Drama cuts 3 movies to 2, and the query "night" narrows them to 1. Both filters
            // apply at once.
            activity.chips().first { it.text == "Drama" }.performClick()
            assertEquals("2 movies", activity.text(R.id.tv_count))
            // submit is false, so filtering follows the typed text and needs no submit.
            search.setQuery("night", false)
            assertEquals("1 movies", activity.text(R.id.tv_count))
            // The query alone, back on All, finds the same title in any category.
            activity.chips().first().performClick()
            assertEquals("1 movies", activity.text(R.id.tv_count))
            assertEquals("mv-night", activity.openDetail(0))
        }
    }

    @Test
    fun seriesTabListsSeriesReloadsOnPullAndOpensDetail() {
        // The activity is kept past the use block, so the stub has stopped before the socket below
        // binds its port.
        val activity = contentApi().use {
            startApp().apply {
                open<SeriesFragment>(R.id.nav_series)
                assertEquals("2 series", text(R.id.tv_count))
                assertEquals("All", chips().first().text.toString())
                awaitReload { findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).pull() }
                assertEquals("2 series", text(R.id.tv_count))
                // The text still in the search box filters the reloaded list too.
                findViewById<View>(R.id.btn_search_toggle).performClick()
                findViewById<SearchView>(R.id.search_view).setQuery("city", false)
                // The query "city" stays applied across the reload, which leaves 1 series.
                awaitReload { findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).pull() }
                assertEquals("1 series", text(R.id.tv_count))
            }
        }
        // A reload that fails after the list was hidden for loading shows the earlier list again.
        ServerSocket(18765).use {
            activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).pull()
            settle()
            assertEquals(View.GONE, activity.list().visibility)
        }
        // Closing the socket fails the load. On Error the earlier list, still filtered by "city",
        // is shown again.
        awaitMain { activity.viewModel.state.value as? UiState.Error }
        assertEquals(View.VISIBLE, activity.list().visibility)
        assertEquals("se-city", activity.openDetail(0))
    }

    @Test
    fun searchMatchesNameOrCategoryAndBlankShowsTheHint() {
        contentApi().use {
            val activity = startApp()
            activity.open<SearchFragment>(R.id.nav_search)
            val search = activity.findViewById<SearchView>(R.id.search_view)
            // The lowercase "drama" matches items whose category is Drama, so matching ignores
            // case and covers categories as well as names.
            search.setQuery("drama", false)
            assertEquals("3 results for \"drama\"", activity.text(R.id.tv_count))
            search.setQuery("sport", false)
            assertEquals("1 results for \"sport\"", activity.text(R.id.tv_count))
            // A blank query shows the hint and empties the list. settle lets the emptied list
            // reach the adapter before it is counted.
            search.setQuery("  ", false)
            settle()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_hint).visibility)
            assertEquals(0, activity.list().adapter!!.itemCount)
            search.setQuery("harbor", false)
            assertEquals("mv-harbor", activity.openDetail(0))
        }
    }
}
