package unnamed

/** A mouse-wheel scroll amount waiting to be applied (Compose MouseWheelScrollDelta): a packed offset. */
class SliderState(val value: Long) {
    operator fun plus(other: SliderState): SliderState = SliderState(Offsets.add(value, other.value))
}
