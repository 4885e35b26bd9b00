package unnamed

/**
 * Stand-in for Compose's text field selection state: the text with its selection (a packed range),
 * changed through [updates].
 */
class SelectionController(text: String, @JvmField val offsetMapping: OffsetMapping) {
    class Content(@JvmField val text: String, @JvmField val selection: Long)

    class State(@JvmField val content: Content)

    inner class Updates {
        fun post(content: Content) {
            current = State(content)
        }
    }

    private var current = State(Content(text, 0L))

    @JvmField val updates = Updates()

    /** The last range a suggestion applied. */
    var lastRange: SelectionRange? = null

    fun state(): State = current

    companion object {
        @JvmStatic
        fun withRange(content: Content, range: Long) = Content(content.text, range)
    }
}
