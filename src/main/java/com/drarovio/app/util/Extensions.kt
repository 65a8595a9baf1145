/*
 * Helpers for image loading, toasts, and handing video URLs to other apps. The hosted-provider
 * functions first pass every URL through normalizeHostedProviderUrl, which rewrites page links
 * from known host families into embed links. They then try a Custom Tab or the separate player
 * app. If that fails, they fall back to a generic VIEW intent or a download link, and finally to a
 * dialog or a toast.
 */
package com.drarovio.app.util

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drarovio.app.R
import org.json.JSONArray
import org.json.JSONObject

fun ImageView.loadImage(url: String?) {
    // A blank or null URL is passed to Glide as null, so the error drawable is shown instead of a
    // failed request; loaded images cross-fade over 200 ms.
    Glide.with(this)
        .load(url?.takeIf { it.isNotBlank() })
        .placeholder(R.drawable.placeholder_dark)
        .error(R.drawable.placeholder_dark)
        .transition(DrawableTransitionOptions.withCrossFade(200))
        .into(this)
}

fun ImageView.loadLogo(url: String?) {
    Glide.with(this)
        .load(url?.takeIf { it.isNotBlank() })
        .placeholder(R.drawable.ic_channel_placeholder)
        .error(R.drawable.ic_channel_placeholder)
        .transition(DrawableTransitionOptions.withCrossFade(200))
        .into(this)
}

fun Context.toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Context.openInExternalPlayer(streamUrl: String, title: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(Uri.parse(streamUrl), "video/*")
        putExtra("title", title)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(Intent.createChooser(intent, "Open with"))
    } else {
        toast("No video player app found. Please install VLC or MX Player.")
    }
}

private const val PLAYER_DOWNLOAD_URL =
    "https://downloads.example/panel/player.apk?v=1.0.3-4"

/**
 * Converts common hoster page/download URLs into playable embed URLs.
 *
 * Unknown provider URLs are returned unchanged.
 */
private fun normalizeHostedProviderUrl(rawUrl: String?): String {
    // Null, empty and whitespace-only input all end up as "", which callers treat as an invalid
    // URL.
    val trimmed = rawUrl?.trim().orEmpty()
    if (trimmed.isEmpty()) return ""

    // Spaces are percent-encoded before parsing so the URI splits into host and path correctly.
    val clean = trimmed.replace(" ", "%20")
    val uri = runCatching { Uri.parse(clean) }.getOrNull() ?: return clean
    val host = uri.host?.lowercase().orEmpty()
    val origin = "${uri.scheme}://${uri.host}${if (uri.port != -1) ":${uri.port}" else ""}"

    return when {
        host.contains("luluvid") ||
            host.contains("luluvdo") ||
            host.contains("lulustream") -> {
            val segments = uri.pathSegments.filter { it.isNotBlank() }
            // A URL with no path segments has no file id, so it is returned as is.
            if (segments.isEmpty()) return clean
            // A URL such as ".../abc123" becomes "$origin/e/abc123", while ".../e/abc123" is
            // already an embed link and stays unchanged.
            if (segments.first().equals("e", ignoreCase = true) && segments.size >= 2) {
                clean
            } else {
                "$origin/e/${segments.first()}"
            }
        }

        host.contains("uqload") -> {
            val segments = uri.pathSegments.filter { it.isNotBlank() }
            // Only a single-segment path is treated as a file id; deeper or empty paths are left
            // alone.
            if (segments.size != 1) return clean
            // A URL such as ".../abc123.html" gives fileId "abc123" and becomes
            // "$origin/embed-abc123.html".
            val fileId = segments.first()
                .replace(Regex("""\.html?$""", RegexOption.IGNORE_CASE), "")
            if (fileId.startsWith("embed-", ignoreCase = true)) {
                clean
            } else if (fileId.matches(Regex("""[A-Za-z0-9_-]+"""))) {
                "$origin/embed-$fileId.html"
            } else {
                clean
            }
        }

        host.contains("player4me") ||
            host.contains("4meplayer") ||
            host.contains("embed4me") ||
            host.contains("flashview") -> {
            // The embed id lives in the fragment; make sure it carries an api flag.
            val fragment = uri.fragment?.trim().orEmpty()
            when {
                // When the fragment already carries api=, it is kept, e.g. "#xyz&api=web" stays;
                // "#xyz" becomes "#xyz&api=all".
                fragment.isNotEmpty() && Regex("""(^|[&?])api=""").containsMatchIn(fragment) -> "$origin/#$fragment"
                fragment.isNotEmpty() -> "$origin/#$fragment&api=all"
                else -> {
                    // Without a fragment, the id comes from the first query parameter present in
                    // this order; a bare query like "?xyz" is accepted only if it is purely
                    // alphanumeric, '_' or '-'.
                    val rawId = uri.getQueryParameter("id")
                        ?: uri.getQueryParameter("videoId")
                        ?: uri.getQueryParameter("v")
                        ?: uri.getQueryParameter("t")
                        ?: uri.query?.trim()?.takeIf { it.matches(Regex("""[A-Za-z0-9_-]+""")) }
                    // Gives "$origin/#xyz&api=all" for "?id=xyz"; if no id is found, the cleaned
                    // URL is returned.
                    rawId?.let { "$origin/#${Uri.encode(it)}&api=all" } ?: clean
                }
            }
        }

        else -> clean
    }
}
/**
 * Opens a provider page in a Custom Tab, falling back to any app that handles the URL.
 */
fun Context.openHostedProviderPlayer(rawUrl: String, title: String) {
    // ifBlank is inline, so this return leaves openHostedProviderPlayer itself after the toast.
    val url = normalizeHostedProviderUrl(rawUrl).ifBlank {
        toast("تعذر فتح رابط المزود")
        return
    }
    val uri = Uri.parse(url)

    val customTabsIntent = CustomTabsIntent.Builder()
        .setShowTitle(true)
        .setUrlBarHidingEnabled(false)
        .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        .build()
    // NEW_TASK is added because the receiver may be a non-Activity Context.
    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    customTabsIntent.intent.putExtra(Intent.EXTRA_TITLE, title)

    // launchUrl throws when nothing can handle the tab; runCatching turns that into false so the
    // plain VIEW fallback runs.
    val opened = runCatching { customTabsIntent.launchUrl(this, uri) }.isSuccess
    if (!opened) {
        val fallback = runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }.isSuccess
        if (!fallback) toast("تعذر فتح مشغل المزود على هذا الجهاز")
    }
}

/**
 * Opens the separate player app and passes a compact list of server URLs.
 */
fun Context.openStandalonePlayerApp(
    title: String,
    sources: List<HostedProviderSource>,
    initialIndex: Int = 0,
    headers: Map<String, String> = emptyMap(),
    tv: Boolean = false,
) {
    // The sources are normalized and then filtered, so initialIndex counts positions in the
    // filtered list, not in the caller's list.
    val cleanSources = sources
        .map { it.copy(url = normalizeHostedProviderUrl(it.url)) }
        .filter { it.url.isNotBlank() }
    if (cleanSources.isEmpty()) {
        toast("لا توجد مصادر صالحة للتشغيل")
        return
    }

    val payload = JSONObject().apply {
        put("title", title)
        // Clamped to a valid index, e.g. 5 with three sources becomes 2 and -1 becomes 0.
        put("index", initialIndex.coerceIn(0, cleanSources.lastIndex))
        put("tv", tv)
        put("headers", JSONObject(headers))
        put("sources", JSONArray().apply {
            cleanSources.forEachIndexed { index, source ->
                put(JSONObject().apply {
                    put("url", source.url)
                    // Blank labels are numbered from one, so the first source gets "Server 1".
                    put("label", source.label.ifBlank { "Server ${index + 1}" })
                    put("provider", source.providerName)
                    put("key", source.providerKey)
                })
            }
        })
    }.toString()

    // URL-safe Base64 without padding or line breaks lets the JSON sit in a query parameter
    // unescaped.
    val encoded = Base64.encodeToString(
        payload.toByteArray(Charsets.UTF_8),
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
    )
    val playUri = Uri.parse("maliktvplayer://play?d=$encoded")
    val intent = Intent(Intent.ACTION_VIEW, playUri).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    val opened = runCatching { startActivity(intent) }.isSuccess
    // If no app handles the player scheme, the download link is opened instead, and the dialog is
    // shown only if that fails too.
    if (!opened) {
        val installOpened = runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAYER_DOWNLOAD_URL)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }.isSuccess
        if (!installOpened) showStandalonePlayerInstallPrompt()
    }
}

private fun Context.showStandalonePlayerInstallPrompt() {
    // Showing a dialog from a non-Activity Context can throw; in that case the user gets a toast
    // instead.
    runCatching {
        AlertDialog.Builder(this)
            .setTitle("المشغل المنفصل غير مثبت")
            .setMessage("هذا المحتوى يحتاج تطبيق 7a9riTV Player المنفصل. نزّله الآن ثم أعد المحاولة.")
            .setNegativeButton("إلغاء", null)
            .setPositiveButton("تنزيل المشغل") { _, _ ->
                val opened = runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAYER_DOWNLOAD_URL)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }.isSuccess
                if (!opened) toast("تعذر فتح رابط تنزيل المشغل")
            }
            .show()
    }.onFailure {
        toast("ثبّت تطبيق 7a9riTV Player ثم أعد المحاولة")
    }
}
