package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the latest [StatusValue] (SyncStep type 8). */
class StatusHolder {
    @JvmField
    val status = MutableStateFlow<StatusValue?>(null)
}
