package unnamed

/** A mutable packed velocity a fling writes what is left of its velocity into. */
class VelocityHolder {
    var value: Long = 0L
}
