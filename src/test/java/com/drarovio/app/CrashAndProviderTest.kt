/*
 * Covers two app helpers under Robolectric. One is the default uncaught-exception handler, which
 * opens CrashActivity with the stack trace before ending the process. The other is
 * openHostedProviderPlayer, which normalizes a provider page URL and opens it in a Custom Tab, or
 * shows a toast when it cannot. Started activities are read back from the application's shadow
 * rather than launched.
 */
package com.drarovio.app

import android.content.Intent
import android.widget.ScrollView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import com.drarovio.app.ui.CrashActivity
import com.drarovio.app.util.openHostedProviderPlayer
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CrashAndProviderTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the crash screen's text from the TextView inside the ScrollView that is the first
     * child of the content frame.
     */
    private fun crashText(intent: Intent) = Robolectric.buildActivity(CrashActivity::class.java, intent).setup().get()
        .let { ((it.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0) as TextView).text.toString() }

    @Test
    @Suppress("DEPRECATION", "removal")
    fun anUncaughtExceptionOpensTheCrashScreenWithItsTrace() {
        // The handler ends the process after starting the screen; that exit is stopped here.
        val previous = System.getSecurityManager()
        // Every permission is granted except exiting, which throws, so the handler's exit comes
        // back to the test as a SecurityException.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(previous)
        }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, started.component!!.className)
        assertTrue(crashText(started).contains("java.lang.IllegalStateException: boom"))
        // An intent without a trace still opens the screen, and its text then ends with the
        // fallback No trace.
        assertTrue(crashText(Intent(app, CrashActivity::class.java)).endsWith("No trace"))
    }

    @Test
    fun providerPagesOpenNormalizedInACustomTab() {
        // Each raw URL is paired with the exact URL expected in the Custom Tab's intent.
        // Surrounding spaces are trimmed, a lulustream path gains /e/ and an uqload page gains
        // embed-. A player4me watch id becomes a #id&api=all fragment while an existing fragment
        // stays, and a space is percent-encoded.
        val pages = mapOf(
            " https://lulustream.example/abc123 " to "https://lulustream.example/e/abc123",
            "https://uqload.example/abc123.html" to "https://uqload.example/embed-abc123.html",
            "https://player4me.example/watch?v=xyz" to "https://player4me.example/#xyz&api=all",
            "https://player4me.example/#xyz&api=p2p" to "https://player4me.example/#xyz&api=p2p",
            "https://other.example/a b" to "https://other.example/a%20b",
        )
        for ((raw, normalized) in pages) {
            app.openHostedProviderPlayer(raw, "Title")
            val started = shadowOf(app).nextStartedActivity
            assertEquals(normalized, started.dataString)
            assertTrue(started.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        }
    }

    @Test
    fun aBlankUrlOrNothingToOpenItToasts() {
        app.openHostedProviderPlayer("  ", "Title")
        assertEquals("تعذر فتح رابط المزود", ShadowToast.getTextOfLatestToast())
        // From here on, Robolectric starts only intents that some installed activity resolves;
        // none does, so the next open cannot start anything.
        shadowOf(app).checkActivities(true)
        app.openHostedProviderPlayer("https://uqload.example/abc123.html", "Title")
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("تعذر فتح مشغل المزود على هذا الجهاز", ShadowToast.getTextOfLatestToast())
    }
}
