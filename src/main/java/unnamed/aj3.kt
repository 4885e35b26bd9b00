package unnamed

/** Kotlin text helpers as the minified code names them. */
object aj3 {
    /** The text with the given characters trimmed from both ends. */
    @JvmStatic
    fun T0(text: String, vararg chars: Char): String = text.trim(*chars)

    /** The text without prefix when it starts with it. */
    @JvmStatic
    fun K0(text: String, prefix: String): String = text.removePrefix(prefix)
}
