package unnamed

/** Pointer-change tests used by gesture detectors (Compose changedToUpIgnoreConsumed, isOutOfBounds). */
object InputChecks {
    /** The pointer went up in this change, whether or not it was consumed. */
    fun changedToUp(change: InputChange): Boolean = change.previousPressed && !change.pressed

    /**
     * The pointer lies outside the node of packed int [size] (width high, height low), widened on
     * each side by the packed float [extendedPadding] (width high, height low).
     */
    fun isOutOfBounds(change: InputChange, size: Long, extendedPadding: Long): Boolean {
        val x = Float.fromBits((change.position shr 32).toInt())
        val y = Float.fromBits(change.position.toInt())
        val padX = Float.fromBits((extendedPadding shr 32).toInt())
        val padY = Float.fromBits(extendedPadding.toInt())
        val width = (size shr 32).toInt()
        val height = size.toInt()
        return x < -padX || x > width + padX || y < -padY || y > height + padY
    }
}
