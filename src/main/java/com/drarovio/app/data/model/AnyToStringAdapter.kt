package com.drarovio.app.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Converts any JSON value (string, number, null, object) to a String safely */
class AnyToStringAdapter : JsonDeserializer<String> {
    override fun deserialize(json: JsonElement, typeOfT: Type, ctx: JsonDeserializationContext): String =
        when {
            // JSON null gives "", a primitive gives its text (5 gives "5"), and an object or array
            // keeps its raw JSON.
            json.isJsonNull -> ""
            json.isJsonPrimitive -> json.asString
            else -> json.toString()
        }
}
