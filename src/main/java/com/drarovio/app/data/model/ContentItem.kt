/*
 * Describes one catalog entry (a channel, movie or series) that Gson fills from JSON and that
 * Android passes between components as a Parcelable. The `stream_headers` value goes through
 * AnyToStringAdapter and `mirror_urls` through MirrorUrlsDeserializer. Writing to a Parcel and
 * reading it back use one fixed field order. Nested MirrorUrls and Episode objects write and read
 * their own fields inside that same stream.
 */
package com.drarovio.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ContentItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("active") val active: Boolean = true,
    @SerializedName("url") val url: String? = null,
    @SerializedName("poster") val poster: String? = null,
    @SerializedName("backdrop") val backdrop: String? = null,
    @SerializedName("icon_url") val iconUrl: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("year") val year: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("stream_headers")
    @JsonAdapter(AnyToStringAdapter::class, nullSafe = false)
    val streamHeaders: String = "",
    @SerializedName("mirror_urls")
    @JsonAdapter(MirrorUrlsDeserializer::class)
    val mirrorUrls: MirrorUrls? = null,
    @SerializedName("available_sources") val availableSources: List<String>? = null,
    @SerializedName("episodes") val episodes: List<Episode>? = null
) : Parcelable {

    /**
     * Uses the poster unless it is null or blank, in which case it uses iconUrl. For example,
     * poster "" with iconUrl "a.png" gives "a.png".
     */
    val displayPoster: String get() = poster?.ifBlank { iconUrl } ?: iconUrl
    /**
     * Uses the backdrop, falling back to displayPoster on null or blank, so the result can end up
     * as iconUrl after two fallbacks.
     */
    val displayHeroImage: String get() = backdrop?.ifBlank { displayPoster } ?: displayPoster
    /**
     * These checks need an exact, case-sensitive match, so a type such as "Movie" makes all three
     * false.
     */
    val isChannel: Boolean get() = type == "channel"
    val isMovie: Boolean get() = type == "movie"
    val isSeries: Boolean get() = type == "series"

    companion object CREATOR : Parcelable.Creator<ContentItem> {
        /**
         * Reads fields in the same order that writeToParcel writes them. Fields read with `!!` are
         * the non-null ones, so a null there throws.
         */
        override fun createFromParcel(parcel: Parcel) = ContentItem(
            id = parcel.readString()!!,
            type = parcel.readString()!!,
            name = parcel.readString()!!,
            category = parcel.readString()!!,
            active = parcel.readInt() != 0,
            url = parcel.readString(),
            poster = parcel.readString(),
            backdrop = parcel.readString(),
            iconUrl = parcel.readString()!!,
            description = parcel.readString(),
            year = parcel.readString(),
            rating = parcel.readString(),
            streamHeaders = parcel.readString()!!,
            mirrorUrls = if (parcel.readInt() != 0) parcelableCreator<MirrorUrls>().createFromParcel(parcel) else null,
            availableSources = parcel.createStringArrayList(),
            episodes = if (parcel.readInt() != 0) {
                // The episode count written before the items sets how many Episode records are
                // read. Each record consumes only its own fields from the shared parcel.
                val size = parcel.readInt()
                (0 until size).map { Episode.CREATOR.createFromParcel(parcel) }
            } else null
        )
        override fun newArray(size: Int) = arrayOfNulls<ContentItem>(size)
    }

    override fun describeContents() = 0
    /**
     * Any field added, removed or reordered here must change the same way in createFromParcel, or
     * every later read is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(category)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(url)
        parcel.writeString(poster)
        parcel.writeString(backdrop)
        parcel.writeString(iconUrl)
        parcel.writeString(description)
        parcel.writeString(year)
        parcel.writeString(rating)
        parcel.writeString(streamHeaders)
        // A 1/0 flag comes before the nested MirrorUrls data, so the reader knows whether to read
        // it.
        if (mirrorUrls != null) { parcel.writeInt(1); mirrorUrls.writeToParcel(parcel, flags) } else parcel.writeInt(0)
        // writeStringList accepts null, and createStringArrayList returns null for it, so a
        // missing list stays null.
        parcel.writeStringList(availableSources)
        // The layout is a flag, then the list size, then each Episode's fields in order; a null
        // list writes only the 0 flag.
        if (episodes != null) { parcel.writeInt(1); parcel.writeInt(episodes.size); episodes.forEach { it.writeToParcel(parcel, flags) } } else parcel.writeInt(0)
    }
}
