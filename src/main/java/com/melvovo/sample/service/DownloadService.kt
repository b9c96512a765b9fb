/*
 * Copies one chosen download into the app's mods folder on a background thread per start.
 * onStartCommand finds the Download and passes it to fetch. fetch runs the OkHttp call
 * synchronously, streams the body into the file and broadcasts each new percent. Every start ends
 * with stopSelf(startId).
 */
package com.melvovo.sample.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.melvovo.sample.Download
import com.melvovo.sample.Mod

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.IOException
import kotlin.concurrent.thread

/**
 * Downloads mod.downloads[position] into FileUtil.getFile and broadcasts "message_progress" with a
 * ProgressDownload as it goes; 100 is sent only once the file is complete.
 */
class DownloadService : Service() {

    private val client = OkHttpClient()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent, missing extra or out-of-range position gives a null download. intent!!
        // cannot throw, because mod is non-null only when intent is.
        val mod = intent?.getSerializableExtra("mod") as Mod?
        val download = mod?.downloads?.getOrNull(intent!!.getIntExtra("position", 0))
        if (download == null) {
            // stopSelf(startId) stops the service only when this start is the latest, so a
            // download still running keeps it alive.
            stopSelf(startId)
        } else {
            thread {
                try {
                    fetch(download)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    private fun fetch(download: Download) {
        val request = Request.Builder().url(download.url).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${download.url}")
            val body = response.body!!
            // contentLength is -1 when unknown; progress then stays 0 until the final 100.
            val length = body.contentLength()
            var done = 0L
            // -1 matches no percent, so the first chunk always broadcasts.
            var sent = -1
            FileUtil.getFile(this, download.fileName).outputStream().use { output ->
                val input = body.byteStream()
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    // The scale stops at 99 because 100 is kept for completion. For example, with
                    // length 1000, done 500 gives 49 and done 1000 gives 99.
                    val progress = if (length > 0) (done * 99 / length).toInt() else 0
                    if (progress != sent) {
                        sendProgress(download.fileName, progress)
                        sent = progress
                    }
                }
            }
        }
        // This runs after both use blocks have closed the file and the response, so a listener
        // sees 100 only for a complete file.
        sendProgress(download.fileName, 100)
    }

    private fun sendProgress(fileName: String, progress: Int) {
        sendBroadcast(Intent("message_progress").putExtra("item", ProgressDownload(fileName, progress)))
    }
}
