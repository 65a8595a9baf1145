package com.drarovio.app.data.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * The content API's base URL, read once from the drarovio.api.base setting. It points at this
     * machine's content API unless the setting names another; it must end with "/".
     */
    private val baseUrl: String = System.getProperty("drarovio.api.base") ?: "http://localhost:8080/"

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
