package unnamed

object ImageKeys {
    /** The transition shown when an image arrives: an [ExtraValue] crossfade, none by default. */
    @JvmField
    val KEY = ExtraKey("transition", ExtraValue(0))
}
