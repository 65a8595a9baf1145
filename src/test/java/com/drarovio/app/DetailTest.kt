/*
 * Exercises the detail screen against the content stub: each test starts the app with the
 * catalogue loaded, opens an item's detail by id, then checks the texts and visibilities shown,
 * the favorite heart, the source chips and the player launch. A launch is read back from
 * Robolectric's record of started activities and its payload is decoded by playerPayload. Each
 * test holds its own stub in a use block, so the stub process is stopped when the test ends, even
 * on a failed assertion.
 */
package com.drarovio.app

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drarovio.app.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailTest {

    /**
     * Optional parts of the detail, such as the floating poster, the meta line and the sources
     * group, are checked through this value as VISIBLE or GONE.
     */
    private fun MainActivity.visibility(id: Int) = findViewById<View>(id).visibility
    /**
     * nextStartedActivity removes and returns the oldest recorded launch. Each call therefore sees
     * only launches made since the previous read, and null proves that nothing was started.
     */
    private fun startedPlayer() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun detailShowsTheItemAndBackOrAnUnknownIdReturns() {
        contentApi().use {
            val activity = startApp()
            activity.openDetail("mv-desert")
            assertEquals("Desert Road", activity.text(R.id.tv_title))
            assertEquals("Drama", activity.text(R.id.tv_category))
            // The expected form is the year, two spaces, a star and the rating. Compare mv-harbor
            // below, which expects the year alone.
            assertEquals("2020  ★ 7.5", activity.text(R.id.tv_meta))
            assertEquals("Two brothers cross the desert to bring their father home.", activity.text(R.id.tv_description))
            assertEquals(View.VISIBLE, activity.visibility(R.id.iv_poster_float))
            activity.findViewById<View>(R.id.btn_back).performClick()
            // The back click pops the detail, but the navigation settles on the main looper.
            // awaitMain idles the looper until home is current, and fails after 15 s if it never
            // is.
            awaitMain { activity.nav.currentDestination?.id?.takeIf { it == R.id.nav_home } }

            activity.openDetail("ch-news")
            // A channel item is expected to show neither the floating poster nor the meta line.
            assertEquals(View.GONE, activity.visibility(R.id.iv_poster_float))
            assertEquals(View.GONE, activity.visibility(R.id.tv_meta))
            activity.onBackPressedDispatcher.onBackPressed()
            activity.openDetail("mv-harbor")
            assertEquals("2018", activity.text(R.id.tv_meta))
            activity.onBackPressedDispatcher.onBackPressed()

            // Navigating straight to an id the catalogue does not hold is expected to end on home
            // rather than stay on the detail.
            activity.nav.navigate(R.id.nav_detail, androidx.core.os.bundleOf("itemId" to "no-such-item"))
            awaitMain { activity.nav.currentDestination?.id?.takeIf { it == R.id.nav_home } }
        }
    }

    @Test
    fun heartTogglesTheFavoriteRowAndItsIconAndFavoritesListNewestFirst() {
        contentApi().use {
            val activity = startApp()
            activity.openDetail("mv-desert")
            val heart = activity.findViewById<ImageView>(R.id.btn_favorite)
            // The view is looked up again on each call, so the check reads the live heart.
            // createdFromResId tells which drawable resource it was built from.
            fun icon() = shadowOf(activity.findViewById<ImageView>(R.id.btn_favorite).drawable).createdFromResId
            // The first icon may be set only after work posted from another thread, so the test
            // waits for it rather than asserting at once.
            awaitMain { icon().takeIf { it == R.drawable.ic_heart_outline } }
            heart.performClick()
            awaitMain { icon().takeIf { it == R.drawable.ic_heart_filled } }
            // isFavorite is called inside runBlocking, so the test thread waits for its answer.
            assertEquals(true, runBlocking { activity.viewModel.isFavorite("mv-desert") })
            activity.onBackPressedDispatcher.onBackPressed()

            // The sleep keeps the two favorites from being added within the same millisecond, so
            // newest first has a single answer.
            Thread.sleep(5)
            activity.openDetail("se-city")
            // Lets work posted back from other threads reach the new detail screen before its
            // heart is tapped.
            settle()
            activity.findViewById<View>(R.id.btn_favorite).performClick()
            awaitMain { icon().takeIf { it == R.drawable.ic_heart_filled } }
            // first() takes the favorites flow's current list. The later favorite, se-city, is
            // expected ahead of mv-desert.
            assertEquals(listOf("se-city", "mv-desert"), runBlocking { activity.viewModel.favorites.first() }.map { it.id })

            activity.findViewById<View>(R.id.btn_favorite).performClick()
            awaitMain { icon().takeIf { it == R.drawable.ic_heart_outline } }
            // A second tap on se-city removes it and sets the outline icon again, leaving only
            // mv-desert.
            assertEquals(listOf("mv-desert"), runBlocking { activity.viewModel.favorites.first() }.map { it.id })
        }
    }

    @Test
    fun movieSourcesFollowTheFixedOrderAndPlayOpensThePlayerAppWithTheChosenOne() {
        contentApi().use {
            val activity = startApp()
            activity.openDetail("mv-desert")
            // Blank and missing mirrors are skipped; the order is Player4Me, LuluStream, ..., Uqload.
            assertEquals(listOf("Player4Me", "LuluStream", "Uqload"), activity.chips(R.id.source_chip_group).map { it.text.toString() })
            assertEquals(View.VISIBLE, activity.visibility(R.id.sources_group))
            // Chip 1 is LuluStream. The play label gains a bullet and that name, and the payload
            // index becomes 1, which matches sources[1] below.
            activity.chips(R.id.source_chip_group)[1].performClick()
            assertEquals("تشغيل الفيلم  •  LuluStream", activity.text(R.id.btn_play_main))
            activity.findViewById<View>(R.id.btn_play_main).performClick()

            // The player is given the item's title, every listed source and the chosen index, not
            // just the chosen URL.
            val payload = playerPayload(startedPlayer())
            assertEquals("Desert Road", payload.getString("title"))
            assertEquals(1, payload.getInt("index"))
            // Blank header values are dropped.
            val headers = payload.getJSONObject("headers")
            assertEquals(listOf("Referer"), headers.keys().asSequence().toList())
            assertEquals("https://drarovio.example/", headers.getString("Referer"))
            val sources = payload.getJSONArray("sources")
            // The source order in the payload matches the chip order, and each URL keeps its
            // fragment and query as served.
            assertEquals("https://player4me.example/#p4m42&api=all", sources.getJSONObject(0).getString("url"))
            assertEquals("https://lulustream.example/e/xyz789", sources.getJSONObject(1).getString("url"))
            assertEquals("https://uqload.example/embed-abc123.html", sources.getJSONObject(2).getString("url"))
            assertEquals("lulustream_sync", sources.getJSONObject(1).getString("key"))
        }
    }

    @Test
    fun urlIsTheOnlySourceWithoutMirrorsAndHeadersThatAreNoObjectGiveNone() {
        contentApi().use {
            val activity = startApp()
            activity.openDetail("mv-harbor")
            // With one source the chip group is hidden, and the play label carries no source
            // suffix.
            assertEquals(View.GONE, activity.visibility(R.id.sources_group))
            assertEquals("تشغيل الفيلم", activity.text(R.id.btn_play_main))
            activity.findViewById<View>(R.id.btn_play_main).performClick()
            val harbor = playerPayload(startedPlayer())
            // The item's url becomes the single source, at index 0.
            assertEquals("https://streamtape.example/v/harbor", harbor.getJSONArray("sources").getJSONObject(0).getString("url"))
            assertEquals(0, harbor.getJSONObject("headers").length()) // "{not json"
            activity.onBackPressedDispatcher.onBackPressed()

            // A second item whose headers value is not an object is also expected to give an empty
            // headers object.
            activity.openDetail("mv-night")
            activity.findViewById<View>(R.id.btn_play_main).performClick()
            assertEquals(0, playerPayload(startedPlayer()).getJSONObject("headers").length()) // 5
        }
    }

    @Test
    fun withNoPlayerAppTheDownloadLinkThenTheInstallPromptOpen() {
        contentApi().use {
            val activity = startApp()
            // checkActivities(true) makes Robolectric refuse startActivity for an intent that no
            // known activity resolves, as on a device without the player app.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
            activity.openDetail("mv-night")
            activity.findViewById<View>(R.id.btn_play_main).performClick()
            // The refused launch is not recorded. A platform AlertDialog opens instead, and its
            // title is the one expected below.
            assertNull(startedPlayer())
            assertEquals("المشغل المنفصل غير مثبت", shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title)
        }
    }

    @Test
    fun seasonChipsFilterEpisodesAndTapsToastPlayOrAskForTheSource() {
        contentApi().use {
            val activity = startApp()
            activity.openDetail("se-family")
            // The two count labels give the season and episode counts, each followed by an Arabic
            // word.
            assertEquals("2 مواسم", activity.text(R.id.tv_seasons_count))
            assertEquals("3 حلقة", activity.text(R.id.tv_episodes_count))
            // Chip 0 covers all seasons and chip n covers season n.
            assertEquals(listOf("الكل", "الموسم 1", "الموسم 2"), activity.chips(R.id.season_chip_group).map { it.text.toString() })
            val episodes = activity.findViewById<RecyclerView>(R.id.rv_episodes)
            activity.chips(R.id.season_chip_group)[2].performClick()
            // Season 2 is expected to hold one episode. Tapping it only shows the no-sources toast
            // and starts nothing.
            assertEquals(1, episodes.adapter!!.itemCount)
            episodes.clickItem(0)
            assertEquals("لا توجد مصادر لهذه الحلقة", ShadowToast.getTextOfLatestToast())

            activity.chips(R.id.season_chip_group)[1].performClick()
            // In season 1, position 1 is S1E2. It has one source, so the player starts at once,
            // with a title built as name, a middle dot, then S and E numbers.
            episodes.clickItem(1)
            val one = playerPayload(startedPlayer())
            assertEquals("Family House · S1E2", one.getString("title"))
            assertEquals("https://lulustream.example/e/fh102", one.getJSONArray("sources").getJSONObject(0).getString("url"))

            // S1E1 has several sources, so nothing starts yet. An AppCompat picker dialog lists
            // them instead.
            episodes.clickItem(0)
            assertNull(startedPlayer())
            val picker = ShadowDialog.getLatestDialog() as AlertDialog
            // Picking row 1 sends all of the episode's sources with index 1, pointing at the
            // chosen one.
            picker.listView.performItemClick(null, 1, 1)
            val picked = playerPayload(startedPlayer())
            assertEquals(1, picked.getInt("index"))
            assertEquals("https://uqload.example/embed-fh101.html", picked.getJSONArray("sources").getJSONObject(1).getString("url"))
            // optString gives an empty string for an absent key and ifEmpty turns that into null,
            // so this requires a non-empty Referer.
            assertNotNull(picked.getJSONObject("headers").optString("Referer").ifEmpty { null })
        }
    }
}
