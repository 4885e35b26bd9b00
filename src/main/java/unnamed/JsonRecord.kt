package unnamed

import kotlinx.serialization.json.JsonObject

/** One item of an Xtream list, read leniently. */
class JsonRecord(@JvmField val item: JsonObject) {
    fun getString(key: String): String? = FlowCollectUtil.getString(item, key)
    fun getLong(key: String): Long? = FlowCollectUtil.getLong(item, key)
    fun getBackdrop(): String? = FlowCollectUtil.getBackdrop(item)
}
