/*
 * Both methods choose a flow from their input and forward it to the collector with emitAll.
 * observeDay turns a day offset into a local-time window one calendar day long, shifts it back by
 * the configured EPG hours, and queries the channel's programmes by epgId within it.
 */
package unnamed

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ProgrammesByDayLoader(private val container: ChannelContainer) {

    suspend fun observeLive(collector: FlowCollector<Any?>, id: Long) {
        val flow = if (id < 0) {
            EmptyFlows.EMPTY
        } else {
            val live = container.repository.observeCategories(id, "live")
            FlowOps.transform(DerivedFlow(live, 2), GuideChannelsBlock(null, container, id, 0))
        }
        collector.emitAll(flow)
    }

    suspend fun observeDay(collector: FlowCollector<Any?>, input: Triple<Long, ChannelEntity?, Int>) {
        val (id, channel, dayOffset) = input
        val flow = if (id >= 0 && channel != null) {
            // Truncating to local midnight before adding dayOffset makes 0 mean today and -1
            // yesterday; across a daylight-saving change the window can be 23 or 25 hours long.
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            cal.add(Calendar.DAY_OF_YEAR, dayOffset)
            val dayStart = cal.timeInMillis
            cal.add(Calendar.DAY_OF_YEAR, 1)
            val dayEnd = cal.timeInMillis
            val repository = container.repository
            // The stored offset is in hours.
            val offset = repository.settings.epgShiftHours * 3600000L
            val dao = repository.database.programmeDao()
            val programmes = QueryFlows.create(
                dao.db, arrayOf("programmes"),
                ProgrammesQuery(id, dayStart - offset, dayEnd - offset, channel.epgId),
            )
            OffsetProgrammesFlow(programmes, repository, offset)
        } else {
            DerivedFlow(emptyList<Any?>(), 5)
        }
        collector.emitAll(flow)
    }
}
