/*
 * Describes one episode of a series, parsed from JSON by Gson with a custom deserializer for
 * `mirror_urls`. It is also parcelled by hand, usually nested inside a ContentItem's parcel, so
 * reads and writes must use the same field order.
 */
package com.drarovio.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Episode(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("season") val season: Int = 1,
    @SerializedName("episode") val episode: Int = 1,
    @SerializedName("url") val url: String? = null,
    @SerializedName("mirror_urls")
    @JsonAdapter(MirrorUrlsDeserializer::class)
    val mirrorUrls: MirrorUrls? = null,
    @SerializedName("available_sources") val availableSources: List<String>? = null
) : Parcelable {

    /**
     * Falls back to the episode number when the name is blank. For example, name "" with episode 3
     * gives "Episode 3".
     */
    val displayTitle: String get() = name.ifBlank { "Episode $episode" }

    companion object CREATOR : Parcelable.Creator<Episode> {
        /**
         * Reads fields in the order writeToParcel writes them. When nested inside ContentItem, it
         * must use up exactly this episode's data so the next one starts in the right place.
         */
        override fun createFromParcel(parcel: Parcel) = Episode(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            season = parcel.readInt(),
            episode = parcel.readInt(),
            url = parcel.readString(),
            mirrorUrls = if (parcel.readInt() != 0) parcelableCreator<MirrorUrls>().createFromParcel(parcel) else null,
            availableSources = parcel.createStringArrayList()
        )
        override fun newArray(size: Int) = arrayOfNulls<Episode>(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id); parcel.writeString(name); parcel.writeInt(season); parcel.writeInt(episode)
        parcel.writeString(url)
        // The presence flag tells the reader whether MirrorUrls data follows; 0 means mirrorUrls
        // comes back as null.
        if (mirrorUrls != null) { parcel.writeInt(1); mirrorUrls.writeToParcel(parcel, flags) } else parcel.writeInt(0)
        parcel.writeStringList(availableSources)
    }
}
