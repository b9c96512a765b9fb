package com.melvovo.sample

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import backend.ModsBackend

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import java.io.File

/**
 * The app's start (README): Robolectric is the Android host. It points the app at the backend stand-in,
 * launches MainActivity, waits for the mods list, prints the titles it shows and saves a screenshot.
 * Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        backend.tdsTarget = System.getProperty("tds", "https://www.google.ru/")
        MainActivity.TDS = backend.url + ModsBackend.TDS_PATH
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        // The rows on screen, each mod's image loaded by Glide
        waitFor { rows().isNotEmpty() && rows().all { row -> row.findViewById<ImageView>(R.id.item_image).let { it == null || it.drawable != null } } }
        val titles = rows().mapNotNull { it.findViewById<TextView>(R.id.item_title)?.text }
        println("Mods on screen: " + titles.joinToString(", "))

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
        backend.stop()
    }
}
