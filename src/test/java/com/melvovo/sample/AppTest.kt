/*
 * Robolectric tests of App's start and its two counters. Each test presets App's static fields and
 * the default preferences, then checks what the counters store and which YandexMetrica events they
 * report.
 */
package com.melvovo.sample

import android.os.Looper
import android.preference.PreferenceManager

import com.yandex.metrica.YandexMetrica

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    @Test
    fun startActivatesAnalyticsRestoresTheCountersAndLoadsAnInterstitial() {
        App.isAdd = true
        App.mInterstitialAd = null
        // onCreate must restore these values: one more open gives 6, and one more native event
        // reports nat2.
        preferences.edit().putInt("open_count", 5).putInt("nativeCount", 1).apply()
        YandexMetrica.activeConfig = null
        app.onCreate()

        assertEquals(app.getString(R.string.yandex), YandexMetrica.activeConfig.apiKey)
        assertTrue(YandexMetrica.activityAutoTracking)
        // The interstitial load is posted to the main looper, so it lands only after idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(App.mInterstitialAd)

        App.setOpenCount(1)
        assertEquals(6, preferences.getInt("open_count", 0))
        // This clears the events from onCreate, so only the next call's event is checked.
        YandexMetrica.reportedEvents.clear()
        App.setNatCount(1)
        assertEquals(listOf("nat2"), YandexMetrica.reportedEvents)
    }

    @Test
    fun countersAddUpPersistAndReportTheFirstThreeNativeEvents() {
        YandexMetrica.reportedEvents.clear()
        App.setOpenCount(1)
        App.setOpenCount(2)
        assertEquals(3, preferences.getInt("open_count", 0))

        // Four increments store 4, but only the first three report an event.
        repeat(4) { App.setNatCount(1) }
        assertEquals(4, preferences.getInt("nativeCount", 0))
        assertEquals(listOf("nat1", "nat2", "nat3"), YandexMetrica.reportedEvents)
    }
}
