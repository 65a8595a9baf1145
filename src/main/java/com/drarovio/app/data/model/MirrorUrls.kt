/*
 * Parcelable holder of optional mirror URLs, each read by Gson from its own "_sync" JSON key.
 */
package com.drarovio.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a missing key leaves that mirror unset.
 */
@Parcelize
data class MirrorUrls(
    @SerializedName("player4me_sync")  val player4me: String? = null,
    @SerializedName("lulustream_sync") val lulustream: String? = null,
    @SerializedName("doodstream_sync") val doodstream: String? = null,
    @SerializedName("streamtape_sync") val streamtape: String? = null,
    @SerializedName("uqload_sync")     val uqload: String? = null,
) : Parcelable
