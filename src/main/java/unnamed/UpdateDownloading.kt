package unnamed

/** The update file is being fetched; [progress] goes from 0 to 1. */
data class UpdateDownloading(@JvmField val progress: Float) : UpdateState()
