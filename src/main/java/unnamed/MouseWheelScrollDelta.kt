package unnamed

/** A mouse-wheel scroll amount waiting to be applied (Compose MouseWheelScrollDelta): a packed offset. */
class MouseWheelScrollDelta(val value: Long) {
    operator fun plus(other: MouseWheelScrollDelta): MouseWheelScrollDelta = MouseWheelScrollDelta(Offsets.add(value, other.value))
}
