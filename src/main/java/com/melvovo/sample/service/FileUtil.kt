package com.melvovo.sample.service

import android.content.Context

import java.io.File

object FileUtil {
    // The downloaded mods live in the app's files/mods, which the FileProvider's paths file covers.
    fun getFile(context: Context, fileName: String): File {
        val folder = File(context.filesDir, "mods")
        folder.mkdirs()
        return File(folder, fileName)
    }
}
