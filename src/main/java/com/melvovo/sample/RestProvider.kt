package com.melvovo.sample

import androidx.lifecycle.MutableLiveData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList

/**
 * Runs RestApi's calls and hands each result on as LiveData, posted from OkHttp's thread.
 */
class RestProvider {

    private val api = RestApi.create()

    // The redirect target of a 3xx answer, else the body; an empty string when the call fails.
    fun checkTds(url: String): MutableLiveData<String> =
        post(api.checkTds(url), "") { it.headers()["Location"] ?: it.body() ?: "" }

    // null when the call fails
    fun getMods(sort: String, page: Int): MutableLiveData<ArrayList<Mod>> =
        post(api.getAllAddons(sort, page), null) { it.body() }

    // null when the call fails
    fun getMod(mod: Mod): MutableLiveData<Mod> = post(api.getPage(mod), null) { it.body() }

    private fun <T, R> post(call: Call<T>, failed: R?, result: (Response<T>) -> R?): MutableLiveData<R> {
        val liveData = MutableLiveData<R>()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                liveData.postValue(result(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                liveData.postValue(failed)
            }
        })
        return liveData
    }
}
