/*
 * Retrofit endpoint fetching the channel list, parsed into ApiResponse.
 */
package com.drarovio.app.data.api

import com.drarovio.app.data.model.ApiResponse
import retrofit2.http.GET

interface ApiService {
    @GET("api.php?action=channels")
    suspend fun getContent(): ApiResponse
}
