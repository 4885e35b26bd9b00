package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The selected category filter, reset to "__all__" by SyncStep's default branch. */
class CategoryFilterHolder {
    @JvmField
    val category = MutableStateFlow("__all__")
}
