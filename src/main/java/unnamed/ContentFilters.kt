package unnamed

/** Name filters for categories. */
object ContentFilters {
    /** Category names that mark adult content. */
    @JvmField
    val ADULT_NAME = Regex("(?i)\\b(adults?|xxx|18\\+|\\+18|porn\\w*|erotic\\w*|sex\\w*)(?!\\w)|\\bfor adults\\b")
}
