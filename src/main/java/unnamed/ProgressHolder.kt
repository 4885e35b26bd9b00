package unnamed

/** How far an animated scroll has moved so far. */
class ProgressHolder {
    @JvmField var value = 0f
}
