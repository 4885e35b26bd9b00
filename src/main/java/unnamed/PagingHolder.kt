package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** A paging session with the flag that asks it to invalidate on the next table change (SyncStep type 4). */
class PagingHolder(@JvmField val pager: PagingSession, @JvmField val flag: AtomicBoolean)
