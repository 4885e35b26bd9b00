package unnamed

/** The position counter of a list being imported; [diagCollected] is the last number given. */
class ChannelList(@JvmField var diagCollected: Int)
