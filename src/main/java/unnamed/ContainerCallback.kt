package unnamed

import kotlinx.coroutines.launch

/**
 * The container's two callbacks App wires: kind 0 gives the activation check the playlist health
 * not yet delivered; kind 1, called when a playlist's health was saved, checks (and so reports) again.
 */
class ContainerCallback(private val dependencies: PlayerDependencies, private val kind: Byte) : ListProvider, () -> Unit {

    override fun load(): List<PlaylistHealth> {
        val pending = dependencies.settings.healthPendingIds
        return dependencies.playlistSyncManager.catalogCache().values.filter { it.playlistId.toString() in pending }
    }

    override fun invoke() {
        if (kind.toInt() == 1) dependencies.scope.launch { dependencies.syncWorker.sync() }
    }
}
