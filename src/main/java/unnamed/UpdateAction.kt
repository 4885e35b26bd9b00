package unnamed

/** The update dialog's button: downloads and installs [info] (kind 1 "update", kind 0 "retry"). */
class UpdateAction(private val manager: UpdateManager, private val info: UpdateInfo, private val kind: Byte) : NoArgFunction {
    override fun invoke(): Any {
        manager.start(info)
        return kotlin.Unit
    }
}
