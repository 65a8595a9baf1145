/*
 * Drives ChannelPlayerActivity under Robolectric against a small HTTP server on the loopback
 * address. The tests set that server's replies through body and status and read back the headers
 * it received. Each test builds a ContentItem, starts the player on it and, through playing, waits
 * until the stream URL has been resolved into a MediaItem. It then checks the chosen URI and MIME
 * type, the headers sent, the error view with its external-player fallback, or the text-language
 * preference. Some tests start mediaRelay or occupy port 18766 to steer whether a .ts stream plays
 * directly or through the transcode URL.
 */
package com.drarovio.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.drarovio.app.data.SettingsManager
import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.ui.player.ChannelPlayerActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChannelPlayerTest {

    /** A media source on this machine: every path answers body with status; requests are kept. */
    private val source = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Header names are lowercased and only the first value of each is kept, so a test reads
     * request["user-agent"]. The list is written on the server's thread and read on the test's,
     * hence a thread-safe list.
     */
    private val requests = CopyOnWriteArrayList<Map<String, String>>()
    private var body = byteArrayOf()
    private var status = 200

    init {
        source.createContext("/") { exchange ->
            requests += exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
            // A length of -1 tells the server there is no body; otherwise the exact byte count is
            // sent, so each reply is one fixed-length body.
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        source.start()
    }

    @After
    fun stop() = source.stop(0)

    private fun url(path: String) = "http://localhost:${source.address.port}$path"

    /**
     * Only builds the activity controller, so a test can choose which lifecycle steps run; play
     * runs setup and returns the started activity.
     */
    private fun player(item: ContentItem) = Robolectric.buildActivity(ChannelPlayerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChannelPlayerActivity::class.java)
            .putExtra(ChannelPlayerActivity.EXTRA_ITEM, item))

    private fun play(item: ContentItem): ChannelPlayerActivity = player(item).setup().get()

    /** What the player was handed, once URL resolution has built it. */
    private fun ChannelPlayerActivity.playing(): MediaItem.LocalConfiguration =
        awaitMain { findViewById<PlayerView>(R.id.player_view).player?.currentMediaItem?.localConfiguration }

    @Test
    fun playFromAChannelsDetailOpensThePlayerOnItsHlsStreamWithItsHeaders() {
        contentApi().use {
            val activity = startApp()
            activity.openDetail("ch-news")
            assertEquals("مشاهدة البث", activity.findViewById<TextView>(R.id.btn_play_main).text.toString())
            activity.findViewById<View>(R.id.btn_play_main).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ChannelPlayerActivity::class.java.name, started.component!!.className)

            // The same channel, its stream served here, so the request the player makes can be read.
            @Suppress("DEPRECATION")
            val news = started.getParcelableExtra<ContentItem>(ChannelPlayerActivity.EXTRA_ITEM)!!
            // copy keeps the channel's other fields, its stream headers among them, and only
            // points url at this server.
            val player = play(news.copy(url = url("/live/news.m3u8")))
            assertEquals("Drarovio News", player.findViewById<TextView>(R.id.tv_channel_name).text.toString())
            val media = player.playing()
            assertEquals(url("/live/news.m3u8"), media.uri.toString())
            assertEquals("application/x-mpegURL", media.mimeType)
            val request = awaitMain { requests.firstOrNull() }
            assertEquals("DraroVioTest/1.0", request["user-agent"])
            // The expected User-Agent and Referer are the ones the channel carries, so the request
            // shows its headers reach the media source.
            assertEquals("http://localhost:8091/", request["referer"])
        }
    }

    @Test
    fun aTsStreamThatTheRelayAcceptsPlaysDirectly() {
        // The body is four 188-byte blocks, each opening with byte 0x47; with the relay running,
        // it is accepted, and the stream plays from its own URL.
        body = ByteArray(188 * 4) { if (it % 188 == 0) 0x47 else 0 }
        mediaRelay().use {
            val media = play(ContentItem(id = "ts", type = "channel", name = "TS", url = url("/live/ts.ts"))).playing()
            assertEquals(url("/live/ts.ts"), media.uri.toString())
            assertEquals("video/mp2t", media.mimeType)
        }
    }

    @Test
    fun aTsStreamTheRelayRefusesOrCannotProbeGoesThroughTranscode() {
        body = "<html>not a stream</html>".toByteArray()
        val item = ContentItem(id = "ts", type = "channel", name = "TS", url = url("/live/ts.ts"),
            streamHeaders = "{\"Referer\":\"http://localhost/\"}")
        // The expected transcode URL carries the stream URL and its headers as query parameters.
        // hdr holds the headers JSON rewritten with each / escaped as \/, so it differs from the
        // item's raw streamHeaders text.
        val transcode = "http://localhost:18766/api/transcode?src=" + URLEncoder.encode(item.url, "UTF-8") +
            "&hdr=" + URLEncoder.encode("{\"Referer\":\"http:\\/\\/localhost\\/\"}", "UTF-8")
        // The body is HTML instead of stream bytes, so the running relay refuses the stream.
        val refused = mediaRelay().use { play(item).playing() }
        assertEquals(transcode, refused.uri.toString())
        assertEquals("video/mp2t", refused.mimeType)
        // With no relay listening the probe fails, which also means transcode.
        assertEquals(transcode, play(item).playing().uri.toString())
    }

    @Test
    fun aStreamResolvedWhileTheScreenIsPausedPlaysOnlyOnResume() {
        // The relay's port takes the probe and holds it until the screen has been left.
        val screen = ServerSocket(18766).use {
            player(ContentItem(id = "ts", type = "channel", name = "TS", url = url("/live/ts.ts"))).setup().pause()
        }
        val view = screen.get().findViewById<PlayerView>(R.id.player_view)
        awaitMain { view.player }
        assertFalse(view.player!!.playWhenReady)
        screen.resume()
        assertTrue(view.player!!.playWhenReady)
    }

    @Test
    fun rtmpAndDashShowTheUnsupportedMessage() {
        // One rtmp URL and one .mpd URL with a query string; the query does not stop .mpd from
        // being recognised.
        for (stream in listOf("rtmp://localhost/live/music", url("/manifest.mpd?x=1"))) {
            val activity = play(ContentItem(id = "u", type = "channel", name = "U", url = stream))
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_view).visibility)
            assertEquals("هذا النوع من البث غير مدعوم حالياً داخل التطبيق", activity.findViewById<TextView>(R.id.tv_error).text.toString())
            activity.findViewById<View>(R.id.btn_open_external).performClick()
            // Robolectric has no app to handle the outgoing view intent, so the activity shows
            // this toast instead.
            assertEquals("No video player app found. Please install VLC or MX Player.", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun playbackErrorsRetryTheNextMimeTypeThenOfferTheExternalPlayer() {
        // Every request to the source now fails with 404, so each playback attempt errors.
        status = 404
        val activity = play(ContentItem(id = "h", type = "channel", name = "H", url = url("/gone.m3u8")))
        activity.playing()
        val error = activity.findViewById<View>(R.id.error_view)
        // Two candidates for .m3u8: after the first failure a retry is pending, not the error view.
        fun advance() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        awaitMain { advance(); activity.findViewById<PlayerView>(R.id.player_view).player!!.playerError }
        assertEquals(View.GONE, error.visibility)
        awaitMain { advance(); error.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(activity.findViewById<TextView>(R.id.tv_error).text.startsWith("تعذّر تشغيل البث"))
        error.findViewById<View>(R.id.btn_try_external).performClick()
        assertEquals("No video player app found. Please install VLC or MX Player.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSubtitlePreferenceReachesTheTrackSelector() {
        val app = RuntimeEnvironment.getApplication()
        SettingsManager.setSubtitleLanguage(app, SettingsManager.SUB_ENGLISH)
        val english = play(ContentItem(id = "s", type = "channel", name = "S", url = url("/s.m3u8")))
        english.playing()
        // The English preference arrives as the language code "en"; turning subtitles off gives an
        // empty list of preferred text languages.
        assertEquals(listOf("en"), english.findViewById<PlayerView>(R.id.player_view).player!!.trackSelectionParameters.preferredTextLanguages)
        SettingsManager.setSubtitleLanguage(app, SettingsManager.SUB_OFF)
        val off = play(ContentItem(id = "s", type = "channel", name = "S", url = url("/s.m3u8")))
        off.playing()
        assertEquals(emptyList<String>(), off.findViewById<PlayerView>(R.id.player_view).player!!.trackSelectionParameters.preferredTextLanguages)
    }
}
