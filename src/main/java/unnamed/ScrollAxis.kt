package unnamed

/** The axis a scrollable moves along (Compose Orientation). */
enum class ScrollAxis { Vertical, Horizontal }
