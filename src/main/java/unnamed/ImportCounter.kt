package unnamed

/** The position counter of a list being imported; [count] is the last number given. */
class ImportCounter(@JvmField var count: Int)
