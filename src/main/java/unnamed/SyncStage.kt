package unnamed

/** The kind of rows a batch flush has just written. */
enum class SyncStage { CHANNELS, MOVIES, SERIES }
