package unnamed

/** A crossfade of [durationMillis] ms when an image arrives (0 = none). */
data class ExtraValue(@JvmField val durationMillis: Int)
