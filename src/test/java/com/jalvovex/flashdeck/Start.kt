/*
 * Launches the app the way a launcher would and captures its first screen for inspection by eye,
 * with no assertions. The package manager supplies the launch intent. Inside the activity callback
 * the test prints the Compose semantics tree, copies the window's pixels into a bitmap and saves
 * that as a PNG. Native graphics mode is what lets drawing produce real pixels.
 */
package com.jalvovex.flashdeck

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.FileOutputStream
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: does the part of Android's launcher, with Robolectric as the host. It launches the
 * manifest's launcher activity, prints the screen's semantics tree and writes target/screen.png.
 * Run it with `mvn test -Dtest=Start`; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    /**
     * An empty rule launches nothing itself; it lets onRoot reach the Compose content of the
     * activity that the scenario starts.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)).onActivity {
            // An unlimited depth prints the whole tree.
            println(rule.onRoot().printToString(Int.MAX_VALUE))
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // The copy finishes asynchronously on the given main-looper handler, and its result
            // callback is ignored.
            PixelCopy.request(it.window, bitmap, {}, Handler(Looper.getMainLooper()))
            // Running the pending main-looper tasks fills the bitmap before it is compressed.
            shadowOf(Looper.getMainLooper()).idle()
            // The path is relative to the working directory, and the target directory must already
            // exist.
            FileOutputStream("target/screen.png").use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
    }
}
