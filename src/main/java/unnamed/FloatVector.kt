package unnamed

/** A one-dimensional animation vector (Compose AnimationVector1D). */
class FloatVector(val value: Float)
