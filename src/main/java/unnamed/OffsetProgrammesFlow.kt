/*
 * Each list the programme flow emits is mapped to windows whose start and stop are shifted by
 * offsetMillis, keeping title and description.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** Programme rows moved forward by the guide shift, as ProgrammeWindows. */
class OffsetProgrammesFlow(programmes: Flow<Any?>, repository: ContentRepository, offsetMillis: Long) : Flow<Any?> {
    /**
     * For example, offsetMillis 3600000 moves a start of 1000 to 3601000.
     */
    private val upstream: Flow<Any?> = programmes.map { rows ->
        (rows as List<ProgrammeRow>).map { ProgrammeWindow(it.start + offsetMillis, it.stop + offsetMillis, it.title, it.description) }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
}
