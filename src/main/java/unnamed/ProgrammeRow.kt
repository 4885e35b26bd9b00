package unnamed

/** A row of `programmes`: one guide entry of a channel (its XMLTV id), times in epoch milliseconds. */
data class ProgrammeRow(
    @JvmField val channelId: String,
    @JvmField val start: Long,
    @JvmField val stop: Long,
    @JvmField val title: String,
    @JvmField val description: String?,
) {
    companion object {
        @JvmStatic
        fun from(s: Statement) = ProgrammeRow(
            s.getText(s.columnIndex("channelId")), s.getLong(s.columnIndex("start")), s.getLong(s.columnIndex("stop")),
            s.getText(s.columnIndex("title")), s.text("description"),
        )
    }
}
