/*
 * Builds the launcher activity, runs pending main-looper work, then draws the decor view into a
 * PNG file; native graphics mode lets the Canvas actually render.
 */
package dev.kb.apps.myfiles

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import java.io.File

/**
 * The start command of the README, not a test: Robolectric, the app's host here, creates the manifest's Application
 * and launcher activity; this prints the activity on screen and writes a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // !! fails the run when the package has no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        // Lets posted work, such as an ad load, finish before the picture is taken.
        shadowOf(Looper.getMainLooper()).idle()
        println("On screen: ${activity.javaClass.name}")
        val view = activity.window.decorView
        // createBitmap rejects a zero size, so this relies on setup having laid the window out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative, so the file lands under the working directory of the test run.
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: ${file.absolutePath}")
    }
}
