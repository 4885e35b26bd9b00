package unnamed

/** Paging stand-in (Pager): the page size and the factory of a fresh paging source. */
class Pager(@JvmField val pageSize: Int, initialKey: Any?, @JvmField val factory: Provider)
