package com.melvovo.sample

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import backend.ModsBackend

import org.robolectric.Shadows.shadowOf

import java.time.Duration

// One backend stand-in for the whole run: RestApi reads BASE_URL only once.
val backend: ModsBackend by lazy { ModsBackend().also { RestApi.BASE_URL = it.url } }

// Runs the main looper until the condition holds: OkHttp, Glide and the download answer on threads of their own.
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

// The label that the TemplateView stand-in shows once a native ad is set
fun adText(template: View) = ((template as ViewGroup).getChildAt(0) as TextView).text.toString()
