/*
 * Resolves the launch intent to an activity class by reflection, runs that activity through
 * resume, then draws its decor view into a bitmap and writes the bitmap as a PNG.
 */
package com.pelbetec.timeconverter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

// The app's start, not a test: launches the launcher's activity under Robolectric, the app's host
// here, and saves a picture of its screen to target/screen.png. Run by its own command (README).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(type, intent).setup().get().window.decorView
        // createBitmap throws for a zero width or height, so the view must already be laid out
        // here.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // use closes the file even when compress throws; a missing target folder makes the open
        // fail.
        FileOutputStream("target/screen.png").use {
            picture.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
