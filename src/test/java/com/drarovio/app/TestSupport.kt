package com.drarovio.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarovio.app.ui.MainActivity
import com.drarovio.app.ui.UiState
import com.drarovio.app.ui.detail.DetailFragment
import com.google.android.material.chip.ChipGroup
import java.io.Closeable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A stub of stubs/, started as its own process the way the README runs it; close stops it. */
class StubProcess(vararg args: String) : Closeable {
    private val process = ProcessBuilder(listOf("java") + args).redirectErrorStream(true).start()
    /** The stub prints where it listens once it is up. */
    val url: String = process.inputStream.bufferedReader().readLine()

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}

/** The content API on the catalogue, at the port the tests' drarovio.api.base names. */
fun contentApi() = StubProcess("../stubs/ContentApiStub.java", "../stubs/catalogue.json", "18765")

/** The media relay, at the port the tests' drarovio.relay.origin names. */
fun mediaRelay() = StubProcess("../stubs/MediaRelayStub.java", "18766")

/** Runs the main looper until value gives non-null, for work that ends on other threads. */
fun <T> awaitMain(timeoutMs: Long = 15_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting on the main looper")
}

/** MainActivity started as the launcher starts it, with the catalogue loaded from the stub. */
fun startApp(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    awaitMain { activity.viewModel.state.value as? UiState.Success }
    return activity
}

/**
 * Runs start, then waits for the load it starts to succeed. A fast answer can end the load within
 * the call that starts it, so its Loading state is not always seen.
 */
fun MainActivity.awaitReload(start: () -> Unit) {
    val before = viewModel.state.value
    start()
    awaitMain { (viewModel.state.value as? UiState.Success)?.takeIf { it !== before } }
}

val MainActivity.nav: NavController
    get() = findViewById<FragmentContainerView>(R.id.nav_host_fragment).findNavController()

/** The fragment on screen in the nav host, once it is the given destination's. */
inline fun <reified F : Fragment> MainActivity.shown(destination: Int): F = awaitMain {
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? F)
        ?.takeIf { nav.currentDestination?.id == destination && it.view != null }
}

/** Lets work posted back from other threads (list diffs, image loads) reach the main looper. */
fun settle() = repeat(20) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(10)
}

/** Clicks the item at position of a RecyclerView, after its list settles and it is laid out. */
fun RecyclerView.clickItem(position: Int) {
    settle()
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Opens the detail of itemId the way the lists do, and waits for its screen. */
fun MainActivity.openDetail(itemId: String): DetailFragment {
    nav.navigate(R.id.nav_detail, bundleOf("itemId" to itemId))
    return shown(R.id.nav_detail)
}

/** The payload of a maliktvplayer://play intent, decoded as the player app decodes it. */
fun playerPayload(intent: Intent): JSONObject {
    val uri = intent.data!!
    assertEquals("maliktvplayer", uri.scheme)
    return JSONObject(String(Base64.decode(uri.getQueryParameter("d"), Base64.URL_SAFE or Base64.NO_PADDING)))
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** The chips of a ChipGroup, in order. */
fun Activity.chips(id: Int) = findViewById<ChipGroup>(id).let { group ->
    (0 until group.childCount).map { group.getChildAt(it) as TextView }
}

/** A pull on a SwipeRefreshLayout, as its refresh listener receives it. */
fun SwipeRefreshLayout.pull() {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
