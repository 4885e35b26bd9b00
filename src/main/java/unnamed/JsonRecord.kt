package unnamed

import kotlinx.serialization.json.JsonObject

/** One item of an Xtream list, read leniently. */
class JsonRecord(@JvmField val item: JsonObject) {
    fun getString(key: String): String? = JsonFields.getString(item, key)
    fun getLong(key: String): Long? = JsonFields.getLong(item, key)
    fun getBackdrop(): String? = JsonFields.getBackdrop(item)
}
