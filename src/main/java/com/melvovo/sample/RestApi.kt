/*
 * Declares the Retrofit endpoints: a sorted, paged mod list, a POST that sends a Mod and returns a
 * Mod, and a raw text fetch of any URL. create builds one shared client lazily.
 */
package com.melvovo.sample

import java.util.ArrayList

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface RestApi {


    @GET("/modsSurvivalMods")
    fun getAllAddons(@Query("sort") sort: String,
                     @Query("page") page: Int
    ): Call<ArrayList<Mod>>

    @POST("/pageSurvivalMod")
    fun getPage(@Body mod: Mod
    ): Call<Mod>

    @GET
    fun checkTds(@Url url: String): Call<String>

    companion object {
        // Read only when create first builds the client, so changing it afterwards has no effect
        // on the cached instance.
        var BASE_URL = "https://mods-backend.example"

        @Volatile
        private var INSTANCE: RestApi? = null

        fun create(): RestApi {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                val oklogging = HttpLoggingInterceptor()
                oklogging.level = HttpLoggingInterceptor.Level.BODY

                val clientBuilder = OkHttpClient.Builder()
                // 3xx responses come back to the caller as they are instead of being followed.
                clientBuilder.followRedirects(false)
                clientBuilder.addInterceptor(oklogging)
                val client = clientBuilder.build()

                val retrofit = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build()
                val instance = retrofit.create(RestApi::class.java)
                INSTANCE = instance
                return instance
            }
        }
    }
}
