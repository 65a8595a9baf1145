package com.drarovio.app.data.model

import com.google.gson.annotations.SerializedName

// ── Raw API models (what the server returns) ────────────────────────────────

data class ApiResponse(
    @SerializedName("app_name") val appName: String = "",
    @SerializedName("version")  val version: String = "",
    @SerializedName("channels") val channels: List<ContentItem> = emptyList()
)
