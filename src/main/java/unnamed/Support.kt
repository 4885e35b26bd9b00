package unnamed

/** The support contacts the activation server sends. */
data class Support(@JvmField val whatsapp: String = "", @JvmField val text: String = "") {
    /** The decoder's constructor: unread elements stay empty. */
    constructor(seen: Int, whatsapp: String?, text: String?) :
        this(if (seen and 1 == 0 || whatsapp == null) "" else whatsapp, if (seen and 2 == 0 || text == null) "" else text)
}
