package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Lenient readers of provider JSON: numbers may come as strings and the reverse. */
object JsonFields {
    /** The field as text; null when absent, JSON null, empty or not a plain value. */
    fun getString(obj: JsonObject, key: String): String? {
        val value = obj[key] as? JsonPrimitive ?: return null
        if (value is JsonNull) return null
        return value.content.takeIf { it.isNotEmpty() }
    }

    fun getLong(obj: JsonObject, key: String): Long? =
        getString(obj, key)?.trim()?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }

    fun getInt(obj: JsonObject, key: String): Int? = getLong(obj, key)?.toInt()

    fun getObject(obj: JsonObject, key: String): JsonObject? = obj[key] as? JsonObject

    /** The first backdrop picture: backdrop_path as an array or a single string. */
    fun getBackdrop(obj: JsonObject): String? = when (val value: JsonElement? = obj["backdrop_path"]) {
        is JsonArray -> (value.firstOrNull() as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        is JsonPrimitive -> getString(obj, "backdrop_path")
        else -> null
    }?.takeIf { it.isNotBlank() }
}
