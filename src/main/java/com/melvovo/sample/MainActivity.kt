package com.melvovo.sample

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.MobileAds
import com.melvovo.sample.fragment.ModsFragment

class MainActivity : AppCompatActivity() {

    companion object {
        // The TDS address that decides the region; a run points it at a server of its own
        var TDS = "http://203.0.113.10/CyTjVH"
    }

    val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { MainViewModel(applicationContext) }).get(
            MainViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileAds.initialize(this) {}

        setContentView(R.layout.activity_main)

        viewModel.checkTds(TDS).observe(this) {response ->
            // The redirect target decides the region flags; anything else disables ads
            when {
                response.contains("https://www.google.ru/") -> App.isRu = true
                response.contains("https://www.google.com/") -> App.isCom = true
                else -> App.isAdd = false
            }

            if (App.isAdd) {
                App.showInter(this)
            }

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.contentFrame, ModsFragment())
                .commitAllowingStateLoss()
        }
    }
}
