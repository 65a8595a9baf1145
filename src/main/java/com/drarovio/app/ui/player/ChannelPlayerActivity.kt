/*
 * Plays one live channel in an ExoPlayer view, with an external player offered when in-app
 * playback fails. The activity reads a ContentItem from its intent and rejects RTMP and .mpd URLs.
 * For any other URL, a background thread decides whether a TS stream plays directly or through the
 * relay's transcode endpoint, which for TS needs a probe request first. Back on the UI thread,
 * startPlayer builds a player whose HTTP source uses the item's headers and loads the URL with the
 * first MIME candidate. Each playback error moves attempt forward and reloads after a delay until
 * the candidates run out, and then an error view appears.
 */
package com.drarovio.app.ui.player

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import com.drarovio.app.data.SettingsManager
import com.drarovio.app.data.model.ContentItem
import com.drarovio.app.databinding.ActivityChannelPlayerBinding
import com.drarovio.app.util.openInExternalPlayer
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class ChannelPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChannelPlayerBinding
    private var player: ExoPlayer? = null
    private lateinit var item: ContentItem

    /**
     * Ordered MIME types, one per load attempt; startPlayer fills the list and attempt indexes
     * into it, and a null entry leaves the type unset.
     */
    private var mimeCandidates: List<String?> = listOf()
    /**
     * Reset to 0 by startPlayer and raised only by the error listener, so it never passes
     * mimeCandidates.size - 1.
     */
    private var attempt = 0
    /**
     * Bound to the main looper, so delayed retries run on the UI thread where the player and views
     * are touched; onDestroy clears it.
     */
    private val retryHandler = Handler(Looper.getMainLooper())
    private var resolvingThread: Thread? = null
    /**
     * playbackUrl equals originalUrl unless the transcode URL was chosen; startPlayer compares the
     * two to decide whether headers go on the HTTP requests.
     */
    private var originalUrl: String = ""
    private var playbackUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityChannelPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The launching intent must carry a ContentItem under EXTRA_ITEM; if it is missing, the !!
        // throws here.
        @Suppress("DEPRECATION")
        item = intent.getParcelableExtra(EXTRA_ITEM)!!

        binding.tvChannelName.text = item.name
        binding.btnBack.setOnClickListener { finish() }

        binding.btnOpenExternal.setOnClickListener {
            openInExternalPlayer(item.url ?: "", item.name)
        }

        initPlayer()
    }

    // ── Player init ───────────────────────────────────────────────────────────

    private fun initPlayer() {
        val headers = parseHeaders(item.streamHeaders)
        originalUrl = item.url ?: ""
        // Returning here leaves player null, so the pause, resume and destroy callbacks have no
        // player to act on.
        if (isUnsupportedChannelUrl(originalUrl)) {
            showUnsupportedStream()
            return
        }

        binding.loadingIndicator.visibility = View.VISIBLE
        // buildPlaybackUrl may make a blocking HTTP probe, so it runs off the main thread.
        val thread = Thread {
            val resolved = buildPlaybackUrl(originalUrl, headers)
            runOnUiThread {
                // If the activity finished during the probe, no player is built, because one
                // created after onDestroy would never be released.
                if (!isFinishing && !isDestroyed) {
                    startPlayer(headers, resolved)
                }
            }
        }
        resolvingThread = thread
        thread.start()
    }

    private fun startPlayer(headers: Map<String, String>, resolvedUrl: String) {
        playbackUrl = resolvedUrl
        mimeCandidates = buildMimeCandidates(originalUrl, playbackUrl)
        // The header lookup ignores case, so a "User-Agent" key overrides DEFAULT_UA.
        val userAgent = headers.entries
            .firstOrNull { it.key.equals("user-agent", true) }?.value
            ?: DEFAULT_UA

        // Inject headers only when playing the original URL directly (no transcode proxy)
        val directProps = if (playbackUrl == originalUrl) {
            // User-agent is dropped because setUserAgent already sends it. Through the proxy, the
            // headers travel in the hdr query parameter instead.
            headers.filterKeys { !it.equals("user-agent", true) }
        } else {
            emptyMap()
        }

        // Connect and read timeouts are 30 s each, and redirects may switch between http and
        // https.
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(30_000)
            .setReadTimeoutMs(30_000)
            .setKeepPostFor302Redirects(true)
            .also { if (directProps.isNotEmpty()) it.setDefaultRequestProperties(directProps) }

        // Let the TS extractor treat non-IDR keyframes as sync points and detect
        // access units in raw MPEG-TS live streams.
        val extractorsFactory = DefaultExtractorsFactory()
            .setTsExtractorFlags(
                DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES or
                DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS
            )

        // DefaultDataSource delegates HTTP(S) to httpFactory and handles local schemes itself,
        // while the extractor flags reach progressive TS parsing.
        val mediaSourceFactory = DefaultMediaSourceFactory(
            DefaultDataSource.Factory(this, httpFactory),
            extractorsFactory
        )

        val exo = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        binding.playerView.player = exo
        binding.playerView.setControllerAutoShow(true)

        // Subtitle preference — propagated to the player's track selector
        val lang = SettingsManager.getSubtitleLanguage(this)
        // Choosing SUB_OFF sets the preferred text language to null, which clears any preference
        // instead of naming a language.
        exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon()
            .setPreferredTextLanguage(if (lang != SettingsManager.SUB_OFF) lang else null)
            .build()

        exo.addListener(playerListener())
        player = exo
        // Each new player starts from the first MIME candidate.
        attempt = 0
        loadAttempt()
    }

    /**
     * Candidates are tried in order on playback errors.
     * null entry means "let ExoPlayer auto-detect by file extension/stream content".
     */
    private fun buildMimeCandidates(originalUrl: String, playbackUrl: String): List<String?> {
        // Transcode output is always loaded as MPEG-TS, whatever the source URL's extension.
        if (playbackUrl.contains("/api/transcode", ignoreCase = true)) {
            return listOf(MimeTypes.VIDEO_MP2T, MimeTypes.VIDEO_MP2T)
        }

        // The query is cut off before the extension is checked. For example, "…/live.M3U8?t=1"
        // becomes "…/live.m3u8" and gets the HLS pair.
        val path = originalUrl.lowercase().substringBefore('?')
        // The list length sets the number of loads, two for known extensions and three otherwise.
        // Unknown URLs try HLS, then let ExoPlayer infer the format, then try HLS again.
        return when {
            path.endsWith(".m3u8") -> listOf("application/x-mpegURL", "application/x-mpegURL")
            path.endsWith(".ts") -> listOf(MimeTypes.VIDEO_MP2T, MimeTypes.VIDEO_MP2T)
            // A null type makes ExoPlayer infer the container from the URI and its content.
            path.endsWith(".mp4") ||
                path.endsWith(".mkv") ||
                path.endsWith(".webm") ||
                path.endsWith(".flv") -> listOf(null, null)
            else -> listOf("application/x-mpegURL", null, "application/x-mpegURL")
        }
    }

    private fun loadAttempt() {
        val p = player ?: return
        // The getOrNull fallback reuses the last candidate. The lists built above are never empty,
        // so last() does not throw.
        val mime = mimeCandidates.getOrNull(attempt) ?: mimeCandidates.last()
        val mediaItem = MediaItem.Builder()
            .setUri(playbackUrl)
            .apply { if (mime != null) setMimeType(mime) }
            .build()
        // setMediaItem replaces the item from the failed attempt, and prepare restarts loading.
        p.setMediaItem(mediaItem)
        p.prepare()
        // A player built or retried while the screen is paused waits for onResume to play.
        p.playWhenReady = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    private fun playerListener(): Player.Listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // With three candidates, errors at attempts 0 and 1 schedule retries and the third
            // error shows the error view, for three loads in total.
            if (attempt < mimeCandidates.size - 1) {
                attempt++
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
                // The 1200 ms wait sits between a failure and the next load; onDestroy removes any
                // retry still queued.
                retryHandler.postDelayed({ loadAttempt() }, 1200)
            } else {
                binding.loadingIndicator.visibility = View.GONE
                binding.errorView.visibility = View.VISIBLE
                binding.tvError.text =
                    "تعذّر تشغيل البث\n(${error.errorCodeName})\nجرّب مشغّلاً خارجياً"
                // Tapping the button opens the item's original URL, not the transcode URL.
                binding.btnTryExternal.setOnClickListener {
                    this@ChannelPlayerActivity.openInExternalPlayer(item.url ?: "", item.name)
                }
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            // The IDLE and ENDED states leave both views as they are.
            when (state) {
                Player.STATE_BUFFERING -> binding.loadingIndicator.visibility = View.VISIBLE
                Player.STATE_READY -> {
                    binding.loadingIndicator.visibility = View.GONE
                    binding.errorView.visibility = View.GONE
                }
            }
        }
    }

    // ── Header parsing ────────────────────────────────────────────────────────

    private fun parseHeaders(raw: String): Map<String, String> {
        val trimmed = raw.trim()
        // Only a trimmed JSON object is read. Any other text, or JSON that fails to parse, yields
        // no headers.
        if (!trimmed.startsWith("{")) return emptyMap()
        return try {
            val json = JSONObject(trimmed)
            buildMap {
                for (key in json.keys()) {
                    // Values are read as strings, and blank ones are dropped. For example,
                    // {"Referer":"r","X":""} gives {Referer=r}.
                    val value = json.optString(key, "")
                    if (value.isNotBlank()) put(key, value)
                }
            }
        } catch (e: Exception) { emptyMap() }
    }

    private fun buildPlaybackUrl(url: String, headers: Map<String, String>): String {
        if (url.isBlank()) return url
        // Only TS-looking URLs are probed, and all other URLs play unchanged.
        if (!isTsUrl(url)) return url

        // Ask proxy first; it decides whether this TS stream is directly playable.
        if (probeAllowsDirectTs(url, headers)) return url
        // Reached when the probe says no, fails, or times out.
        return buildTranscodeUrl(url, headers)
    }

    private fun buildTranscodeUrl(url: String, headers: Map<String, String>): String {
        val b = Uri.parse(TRANSCODE_API).buildUpon()
            .appendQueryParameter("src", url)
        if (headers.isNotEmpty()) {
            // Headers go along as one JSON object so the relay can use them on the source request.
            b.appendQueryParameter("hdr", JSONObject(headers).toString())
        }
        return b.build().toString()
    }

    private fun probeAllowsDirectTs(url: String, headers: Map<String, String>): Boolean {
        val probe = Uri.parse(PROBE_API).buildUpon()
            .appendQueryParameter("src", url)
        if (headers.isNotEmpty()) {
            probe.appendQueryParameter("hdr", JSONObject(headers).toString())
        }

        var conn: HttpURLConnection? = null
        return try {
            // The probe allows 6 s to connect and 9 s to read, which is shorter than the player's
            // 30 s limits.
            conn = (URL(probe.build().toString()).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 6_000
                readTimeout = 9_000
                setRequestProperty("Accept", "application/json")
            }
            // A non-2xx status counts as not playable, which sends the stream to transcoding.
            if (conn.responseCode !in 200..299) return false
            val payload = conn.inputStream.bufferedReader().use(BufferedReader::readText)
            // A missing or non-boolean appPlayable field reads as false.
            JSONObject(payload).optBoolean("appPlayable", false)
        } catch (e: Exception) {
            false
        } finally {
            // The finally block runs on every path, including the early return for a bad status.
            conn?.disconnect()
        }
    }

    private fun isTsUrl(url: String): Boolean {
        val lower = url.lowercase()
        // "mpegts" anywhere in the URL counts, query included. For example, "…/stream?type=mpegts"
        // is treated as TS.
        return lower.substringBefore('?').endsWith(".ts") || lower.contains("mpegts")
    }

    private fun isUnsupportedChannelUrl(url: String): Boolean {
        val path = url.lowercase().substringBefore('?')
        // The scheme is matched by prefix and DASH by the .mpd suffix of the path without its
        // query.
        return path.startsWith("rtmp://") || path.endsWith(".mpd")
    }

    private fun showUnsupportedStream() {
        binding.loadingIndicator.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.tvError.text = "هذا النوع من البث غير مدعوم حالياً داخل التطبيق"
        binding.btnTryExternal.setOnClickListener {
            openInExternalPlayer(item.url ?: "", item.name)
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onPause() { super.onPause(); player?.pause() }
    /**
     * This also resumes a player that loadAttempt prepared while the activity was paused, since
     * playWhenReady was false then.
     */
    override fun onResume() { super.onResume(); player?.play() }
    override fun onDestroy() {
        super.onDestroy()
        // Queued retries are dropped before release. A late loadAttempt also finds player null and
        // returns.
        retryHandler.removeCallbacksAndMessages(null)
        resolvingThread?.interrupt()
        player?.release()
        player = null
    }

    companion object {
        const val EXTRA_ITEM = "extra_item"
        /** The media relay; the drarovio.relay.origin setting points it elsewhere, such as this machine. */
        private val SITE_ORIGIN = System.getProperty("drarovio.relay.origin") ?: "https://media-relay.example"
        /**
         * Both endpoints come from SITE_ORIGIN when the class loads, so changing the property
         * later has no effect.
         */
        private val TRANSCODE_API = "$SITE_ORIGIN/api/transcode"
        private val PROBE_API = "$SITE_ORIGIN/api/probe"
        private const val DEFAULT_UA =
            "Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/125.0.0.0 Mobile Safari/537.36"
    }
}
