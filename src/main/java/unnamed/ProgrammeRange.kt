package unnamed

/** A channel's programme on now and the one after it. */
data class ProgrammeRange(@JvmField val current: ProgrammeWindow?, @JvmField val next: ProgrammeWindow?)
