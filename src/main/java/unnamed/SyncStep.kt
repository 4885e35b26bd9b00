/*
 * A single flow collector whose behavior is chosen by the type byte. The data object is cast to
 * whatever that branch expects, so data and type must be paired correctly or the cast fails.
 * Branches start stylus handwriting, apply sign-in and sign-out events, forward items, invalidate
 * a pager, capture one value and abort the flow, or reset selections. The secondary constructor
 * pairs a ChannelRepositorySource with type 3.
 */
package unnamed

import android.os.Build
import com.brivetor.player.player.PlayerActivity
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class SyncStep(val data: Any, val type: Byte) : FlowCollector<Any?> {

    constructor(source: ChannelRepositorySource) : this(source, 3)

    /**
     * The item goes to primary first. If primary throws, secondary never sees the item.
     */
    suspend fun collectAndEmit(item: SyncItem) {
        val repo = data as SyncItemPair
        repo.primary.accept(item)
        repo.secondary.handle(item)
    }

    suspend fun runAction(mh: MutableSetHolder) {
        // Only ClosedSendChannelException is swallowed; any other failure from the action propagates
        // to the collector.
        try {
            val owner = data as Owner
            owner.action.invoke(mh)
        } catch (e: ClosedSendChannelException) {
            // the target is closed, nothing left to deliver
        }
    }

    override suspend fun emit(value: Any?) {
        when (type.toInt()) {
            0 -> {
                value as Unit
                val holder = data as InputMethodHolder
                // startStylusHandwriting exists only from API 34, so older devices ignore the
                // signal.
                if (Build.VERSION.SDK_INT >= 34) {
                    holder.inputMethodManager().startStylusHandwriting(holder.view)
                }
            }
            1 -> {
                val event = value as AuthEvent
                val dependencies = data as PlayerDependencies
                val controller = dependencies.playlistSyncManager
                val router = dependencies.updateManager
                if (event is SignedIn) {
                    controller.muted = event.fromCache
                    controller.setPlaylists(event.entry.playlists)
                } else if (event is SignedOut) {
                    // The running job is cancelled before the playlist flows are reset and the
                    // staged rows are cleaned up on IO.
                    controller.signOut()
                }
                if (event is SignedIn) {
                    val settings = dependencies.settings
                    val entry = event.entry
                    val key = entry.pinResetToken
                    // An empty token never touches the pin. The parental pin is reset and the
                    // token stored only when the incoming token differs from the saved one, so
                    // repeating the same token keeps the pin.
                    if (key.isNotEmpty()) {
                        val current = settings.pinResetToken
                        if (key != current) {
                            settings.parentalPin = ""
                            settings.pinResetToken = key
                            settings.refresh()
                        }
                    }
                    // Both sign-in and sign-out pass the entry's update info to the update
                    // manager.
                    router.handle(entry.update)
                } else if (event is SignedOut) {
                    router.handle(event.entry.update)
                }
            }
            2 -> collectAndEmit(value as SyncItem)
            3 -> (data as ChannelRepositorySource).run(value)
            4 -> {
                value as Set<*>
                val source = data as PagingHolder
                val pager = source.pager
                // An invalid paging source ends this collection by throwing CancellationException.
                // Otherwise the pager is invalidated only when the holder's flag is set.
                if (pager.source.invalid) {
                    throw CancellationException("PagingSource is invalid")
                }
                if (source.flag.get()) {
                    pager.invalidate()
                }
            }
            5 -> {
                val collector = data as ForwardingCollector
                // Null is swapped for NULL_VALUE, so downstream never receives a raw null.
                collector.downstream.forward(value ?: NULL_VALUE)
            }
            6 -> {
                // keep the value and stop the collection
                (data as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }
            // The number is only cast-checked, and any emission clears the pending value.
            7 -> {
                (value as Number).toLong()
                (data as ChannelContainer).pending.value = null
            }
            8 -> {
                val status = value as StatusValue
                (data as StatusHolder).status.value = status
            }
            9 -> {
                (value as Number).toLong()
                // Any emitted number resets the category to "__all__" and clears the selected
                // item.
                val container = data as LiveTvModel
                container.selectedCategory.value = "__all__"
                container.selectedItem.value = null
            }
            10 -> {
                val floatValue = (value as Number).toFloat()
                (data as FloatStateHolder).state.set(floatValue)
            }
            11 -> runAction(value as MutableSetHolder)
            12 -> {
                (data as Trigger).fire(value as Unit)
            }
            13 -> {
                // Only a SignedOut event closes the activity, and other auth events are ignored.
                if ((value as AuthEvent) is SignedOut) {
                    (data as PlayerActivity).finish()
                }
            }
            else -> {
                (value as Number).toLong()
                (data as CategoryFilterHolder).category.value = "__all__"
            }
        }
    }
}
