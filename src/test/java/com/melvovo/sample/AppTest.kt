package com.melvovo.sample

import android.preference.PreferenceManager


import com.yandex.metrica.YandexMetrica

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startActivatesAnalyticsAndLoadsAnInterstitial() {
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(app.getString(R.string.yandex), YandexMetrica.activeConfig.apiKey)
        waitFor { App.mInterstitialAd != null }
        assertNotNull(App.mInterstitialAd)
    }
}
