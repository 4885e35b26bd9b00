package unnamed

/** The step a sync is in: the channel lists or the guide. */
enum class SyncKind { CHANNELS, GUIDE }
