package unnamed

/** Thrown when sending to a channel that is already closed (kotlinx ClosedSendChannelException). */
class ChannelClosedException(message: String? = "Channel was closed") : IllegalStateException(message)
