package com.drarovio.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.drarovio.app.ui.MainActivity
import com.drarovio.app.ui.UiState
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not part of the test run: run.sh starts the app through it, against the content API it started,
 * and it writes what MainActivity shows once the catalogue is in to target/screens/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
class ScreenRun {

    @Test
    fun home() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val state = awaitMain { activity.viewModel.state.value.takeIf { it !is UiState.Loading } }
        println("Catalogue: $state".take(200))
        // Image loads end on other threads; a second of main-looper turns lets them settle.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/home.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
