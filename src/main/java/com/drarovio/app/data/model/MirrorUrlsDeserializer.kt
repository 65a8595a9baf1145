package com.drarovio.app.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * MirrorUrls parser — accepts any JSON shape: nulls, arrays and other
 * non-object values resolve to null, and an object yields whichever mirror
 * keys it actually carries.
 */
class MirrorUrlsDeserializer : JsonDeserializer<MirrorUrls> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        ctx: JsonDeserializationContext,
    ): MirrorUrls? {
        // A null or array payload yields null instead of throwing, so callers see no mirrors
        // rather than a parse error.
        if (json.isJsonNull || json.isJsonArray) return null
        if (!json.isJsonObject) return null

        val obj = json.asJsonObject
        return MirrorUrls(
            player4me = obj.stringField("player4me_sync"),
            lulustream = obj.stringField("lulustream_sync"),
            doodstream = obj.stringField("doodstream_sync"),
            streamtape = obj.stringField("streamtape_sync"),
            uqload = obj.stringField("uqload_sync"),
        )
    }

    /**
     * A missing key and an explicit JSON null both give null.
     */
    private fun JsonObject.stringField(key: String): String? =
        get(key)?.takeUnless { it.isJsonNull }?.asString
}
