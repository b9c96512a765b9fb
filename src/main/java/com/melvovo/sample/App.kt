/*
 * Holds process-wide ad and analytics state in a companion object that the application class fills
 * in at startup. onCreate activates YandexMetrica, binds the default SharedPreferences, restores
 * the two stored counters and starts an interstitial load. Because of that, preferences must be
 * set before either counter setter runs. The isAdd flag gates both loading and showing. A loaded
 * interstitial is kept in mInterstitialAd and is replaced by a fresh load once it has been shown.
 */
package com.melvovo.sample

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class App : Application() {
    companion object {
        var mInterstitialAd: InterstitialAd? = null

        lateinit var preferences: SharedPreferences
        private var openCount = 0
        private var natCount = 0

        var isRu = false
        var isCom = false
        var isAdd = true

        /**
         * Shows only an interstitial that has already finished loading; if none is ready, the call
         * does nothing.
         */
        fun showInter(context: AppCompatActivity) {
            if (isAdd) {
                mInterstitialAd?.show(context)
            }
        }

        /**
         * Returns false whatever happens, because the load is asynchronous and its outcome shows
         * only as mInterstitialAd becoming non-null or staying null.
         */
        fun loadInter(context: Context): Boolean {
            if (isAdd) {
                val adRequest = AdRequest.Builder().build()

                InterstitialAd.load(context, context.resources.getString(R.string.inter), adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd

                        // The callback captures the same context, so every reload after a show
                        // reuses the context passed to the first call.
                        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {}

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                            override fun onAdShowedFullScreenContent() {
                                // Preload the next interstitial once this one is on screen
                                mInterstitialAd = null
                                loadInter(context)
                            }
                        }
                    }
                })
            }
            return false
        }


        /**
         * Adds count to the running total rather than replacing it, and persists the sum
         * asynchronously via apply.
         */
        fun setOpenCount(count: Int) {
            openCount += count

            preferences.edit()
                .putInt("open_count", openCount)
                .apply()

            if (openCount == 1 || openCount == 3) {
            } else {
                when (openCount) {

                }
            }
        }

        fun setNatCount(count: Int) {
            natCount += count

            preferences.edit()
                .putInt("nativeCount", natCount)
                .apply()

            // Reports only totals 1 to 3, as nat1, nat2 or nat3; for example a first call with 1
            // sends nat1, while a total of 4 or more sends nothing.
            if (natCount == 1 || natCount == 2 || natCount == 3) {
                YandexMetrica.reportEvent("nat$natCount")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        val config = YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex)).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)

        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Counters resume from the values stored by earlier runs, defaulting to 0 on first launch.
        openCount = preferences.getInt("open_count", 0)
        natCount = preferences.getInt("nativeCount", 0)

        loadInter(this)
    }
}
