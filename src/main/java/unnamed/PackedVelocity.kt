package unnamed

/** A 2-D velocity in pixels per second (Compose Velocity), packed like an offset (see Offsets). */
@JvmInline
value class PackedVelocity(val packed: Long) {
    companion object {
        /** Velocity.copy with defaults: mask bit 1 keeps x (else [x]), bit 2 keeps y (else [y]). */
        fun adjusted(velocity: Long, x: Float, y: Float, mask: Int): Long = Offsets.pack(
            if (mask and 1 != 0) Offsets.x(velocity) else x,
            if (mask and 2 != 0) Offsets.y(velocity) else y,
        )
    }
}
