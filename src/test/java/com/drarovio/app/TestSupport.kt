package com.drarovio.app

import android.os.Looper
import java.io.Closeable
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
