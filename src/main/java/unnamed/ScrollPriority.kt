package unnamed

/** How a scroll session ranks against others on the same state (Compose MutatePriority). */
enum class ScrollPriority { Default }
