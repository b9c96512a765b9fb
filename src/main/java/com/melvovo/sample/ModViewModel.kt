/*
 * Loads a Mod through restProvider and relays each non-null result to the caller, while localMod
 * caches the latest value, null included.
 */
package com.melvovo.sample

import android.content.Context

import androidx.lifecycle.MutableLiveData

class ModViewModel(var context: Context) : BaseViewModel(context) {

    var localMod: Mod? = null

    var download: Download? = null

    fun getMod(mod: Mod): MutableLiveData<Mod> {
        val liveData: MutableLiveData<Mod> = MutableLiveData()
        restProvider.getMod(mod).observeForever {
            localMod = it
            if (it != null) {
                liveData.postValue(it)
            }

        }
        return liveData
    }
}
