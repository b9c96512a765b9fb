/*
 * Turns RestProvider LiveData into fresh LiveData for the activity, relaying only non-null values.
 */
package com.melvovo.sample

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.melvovo.sample.model.Ad
import com.melvovo.sample.model.BaseItem

import java.util.ArrayList

class MainViewModel(context: Context) : BaseViewModel(context) {

    var context = context
    var page = 1

    /**
     * Each call creates a new LiveData, and values are posted, so observers receive them on the
     * main thread.
     */
    fun checkTds(url: String): MutableLiveData<String>{
        val liveData = MutableLiveData<String>()
        restProvider.checkTds(url).observeForever {
            if (it != null) {
                liveData.postValue(it)
            }
        }
        return liveData
    }

    fun getMods(): MutableLiveData<ArrayList<BaseItem>> {
        // Every call starts again from the first page.
        page = 1

        val list = MutableLiveData<ArrayList<BaseItem>>()
        restProvider.getMods("", page).observeForever {
            if (it != null) {
                val array = ArrayList<BaseItem>()

                if (App.isAdd) {
                    // An ad item goes right after the first entry
                    it.forEachIndexed { index, content ->
                        array.add(content)
                        // For entries A, B, C the result is A, Ad, B, C; an empty list stays empty
                        // and gets no ad.
                        if (index == 0)
                            array.add(Ad())
                    }
                } else
                    array.addAll(it)

                list.postValue(array)
            }
        }
        return list
    }
}
