/*
 * Packs many unrelated one-argument callbacks into one class. invoke goes through dispatch, which
 * switches on kind and casts first, second and third to whatever that branch needs. A kind paired
 * with wrongly typed captures therefore fails with ClassCastException only when the lambda is
 * invoked. Kinds 2 to 5 place children through drawContent, and kinds 0 and 7 register an effect
 * through execute and return its disposable. Kind 9 and every kind from 18 up pass a Throwable to
 * onFailure. The other branches return Unit, true, a RestoredState, a nav entry or null.
 */
package app.ui.callbacks

import actors.MessageActor

import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import androidx.activity.A_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.fragment.app.y_2
import androidx.lifecycle.I_2
import androidx.lifecycle.J_2

import attachments.AttachmentItem

import channels.ChannelFailure
import channels.ChannelMarkers
import channels.ElementChannel
import channels.MessageChannel

import chatbinding.MessagesThreadBinding

import chatevents.CopyMessageEvent
import chatevents.DeleteMessageEvent
import chatevents.ResendMessageEvent

import chatlist.MessageKeys
import chatlist.MessageRow

import chatstate.MessageListState

import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.core.ui.BaseFragment

import commentmodels.CommentTarget

import comments.CommentSheet
import comments.CommentsViewModel
import comments.SubmitComment

import composables.ComposableBlock

import contexts.ExecutionContext

import coroutines.TaskHandle
import coroutines.TaskScope

import drawing.DrawingScope

import extensions.EntryFactory
import extensions.ViewExtensions

import failures.Failures

import forms.FormAnswer
import forms.FormOption
import forms.FormQuestion

import formstate.FormViewModel

import formviews.FormFieldBinding

import fragmentnav.FragmentRouter

import gestures.ScrollHandler
import gestures.ScrollNode

import graphics.CanvasConverter

import java.util.concurrent.CancellationException

import lambdas.IndexedLambda

import layout.MeasurableItem
import layout.MeasureContext
import layout.MeasuredItem
import layout.PlaceScope

import layoutnodes.FixedPaddingSpec
import layoutnodes.LineItemData
import layoutnodes.LineMeasurer
import layoutnodes.OffsetElement
import layoutnodes.PaddingElement
import layoutnodes.ShiftElement

import lazy.CountedItemProvider
import lazy.ItemProvider
import lazy.ListContentBuilder
import lazy.ListContentScope
import lazy.ListInterval
import lazy.ListScrollState

import lazyitems.IntervalEntry
import lazyitems.ScrollToItemTask

import listutils.ListFactory

import measuring.LineMeasureResult

import media.MediaLoader

import navhelpers.NavFinder

import navigation.Destination
import navigation.NavEntry
import navigation.NavigationOptions
import navigation.NavigatorBase

import runtime.EffectResult
import runtime.EffectScope

import saveable.HolderDisposable
import saveable.HolderEntry
import saveable.StateHolderStore

import savedstate.RestoredState
import savedstate.StateDefaults

import tasks.TaskLauncher

import transitions.Segment
import transitions.TransitionState
import transitions.TransitionTracker

import units.LayoutDir

/**
 * Single-argument lambda whose behaviour is selected by [kind]; the three captured
 * values are interpreted differently by each kind.
 */
class UiEventLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return dispatch(p1)
    }

    /**
     * Reached only from dispatch, for kinds 2 to 5. Kind 5 falls into the else branch, which
     * places one line of children.
     */
    fun drawContent(placement: PlaceScope) {
        when (kind) {
            // Both offsets are converted to pixels by the captured measure context. rtlAware
            // chooses placeRelative over place, and both calls get the same pixel values.
            2 -> {
                val node = first as OffsetElement
                if (node.rtlAware) {
                    val item = second as MeasuredItem
                    val composeScope = third as MeasureContext
                    PlaceScope.placeRelative(placement, item, composeScope.toPx(node.offsetX), composeScope.toPx(node.offsetY))
                } else {
                    val item = second as MeasuredItem
                    val composeScope = third as MeasureContext
                    PlaceScope.place(placement, item, composeScope.toPx(node.offsetX), composeScope.toPx(node.offsetY))
                }
            }
            // Mirrors kind 2 with the same capture order: the node, then the measured item, then
            // the context. It reads shiftX and shiftY, and its relative flag makes the
            // placeRelative or place choice.
            3 -> {
                val node = first as ShiftElement
                if (node.relative) {
                    val item = second as MeasuredItem
                    val composeScope = third as MeasureContext
                    PlaceScope.placeRelative(placement, item, composeScope.toPx(node.shiftX), composeScope.toPx(node.shiftY))
                } else {
                    val item = second as MeasuredItem
                    val composeScope = third as MeasureContext
                    PlaceScope.place(placement, item, composeScope.toPx(node.shiftX), composeScope.toPx(node.shiftY))
                }
            }
            // Capture order differs from kinds 2 and 3: the item comes first, then the context,
            // then the padding node. The x offset depends on layout direction through
            // left(layoutDirection), while y is the fixed top value. Padding that is not a
            // FixedPaddingSpec makes the cast throw.
            4 -> {
                val item = first as MeasuredItem
                val composeScope = second as MeasureContext
                val node = third as PaddingElement
                val padding = node.padding
                val layoutDirection = composeScope.getLayoutDirection()
                PlaceScope.place(
                    placement,
                    item,
                    composeScope.toPx((padding as FixedPaddingSpec).left(layoutDirection)),
                    composeScope.toPx((node.padding as FixedPaddingSpec).top)
                )
            }
            else -> {
                // Places the children in [startIndex, endIndex) of one measured line. The
                // positions array is indexed relative to startIndex, so positions[0] belongs to
                // placeables[startIndex].
                val measurer = first as LineMeasurer
                val result = second as LineMeasureResult

                val layoutDirection = (third as MeasureContext).getLayoutDirection()

                for (i in result.startIndex until result.endIndex) {
                    // Each placeable in the range must already be measured, because a null slot
                    // throws here.
                    val item = measurer.placeables[i]!!

                    val parentData = (measurer.measurables[i] as MeasurableItem).parentData()
                    val node = parentData as? LineItemData
                    // A child's own LineItemData alignment overrides the measurer's
                    // crossAlignment. A child without LineItemData, or with parent data of another
                    // type, uses the measurer's default.
                    val alignment = node?.crossAlignment ?: measurer.crossAlignment

                    val orientation = measurer.orientation
                    // With orientation 1, the main position goes to x and the cross position to y,
                    // so the cross size is the height. Any other orientation swaps the axes.
                    val itemCrossSize = if (orientation == 1) item.height else item.width
                    // alignment.d is passed the free cross space. For example, a line crossSize of
                    // 40 and an item height of 30 pass 10. Layout direction is forced to Ltr when
                    // orientation is 1, because the cross axis is then vertical.
                    val crossPosition = alignment.d(
                        result.crossSize - itemCrossSize,
                        if (orientation == 1) LayoutDir.Ltr else layoutDirection
                    )

                    val positions = result.positions
                    if (orientation == 1) {
                        PlaceScope.place(placement, item, positions[i - result.startIndex], crossPosition)
                    } else {
                        PlaceScope.place(placement, item, crossPosition, positions[i - result.startIndex])
                    }
                }
            }
        }
    }

    private fun dispatch(p1: Any?): Any? = when (kind) {
        // Kind 0 only checks that p1 is an EffectScope and returns the disposable from execute's
        // first branch. Kind 7 below takes execute's second branch.
        0 -> {
            p1 as EffectScope
            execute()
        }
        // The sign is flipped for a node that is not forward, and the consumed amount is flipped
        // back. This keeps the comparison in the caller's direction.
        1 -> {
            val floatValue = (p1 as Number).toFloat()
            val sign = if ((first as ScrollNode).forward) 1f else -1f
            val invoke = (second as ScrollHandler).scrollBy(sign * floatValue) * sign
            // If the handler consumed less than the requested delta, the captured job is
            // cancelled. For example, delta 50 with 30 consumed cancels, while 50 consumed does
            // not. The comparison uses absolute values, so negative deltas behave the same way.
            if (kotlin.math.abs(invoke) < kotlin.math.abs(floatValue)) {
                val job = third as TaskHandle
                val cause = CancellationException(
                    "Scroll animation cancelled because scroll was not consumed ($invoke < $floatValue)"
                )
                cause.initCause(null)
                job.cancel(cause)
            }
            Unit
        }
        2, 3, 4, 5 -> {
            drawContent(p1 as PlaceScope)
            Unit
        }
        // The provider is fetched anew from first on every call, so the bounds reflect the current
        // item count. For example, with 10 items, indices 0 to 9 pass, and 10 throws
        // IllegalArgumentException with a message ending "[0, 10)".
        6 -> {
            val intValue = (p1 as Number).toInt()
            val x = (first as Function0<*>).invoke() as ItemProvider
            require(intValue >= 0 && intValue < (x as CountedItemProvider).itemCount()) {
                androidx.appcompat.view.menu.f_2.s(
                    "Can't scroll to index ",
                    intValue,
                    ", it is out of bounds [0, "
                ).append((x as CountedItemProvider).itemCount()).append(')').toString()
            }

            // The scroll is launched only after validation, and the branch returns true once
            // TaskLauncher.start has been called.
            TaskLauncher.start(
                second as TaskScope, null, null,
                ScrollToItemTask(third as ListScrollState, intValue, null), 3
            )
            true
        }
        7 -> {
            p1 as EffectScope
            execute()
        }
        // Draws the wrapped view onto the Compose canvas unless its visibility is 8. The flag S on
        // holder is set before drawing and cleared afterwards.
        8 -> {
            val drawScope = p1 as DrawingScope
            val holder = first as AndroidViewHolder
            val layoutNode = second as androidx.compose.ui.node.a_2
            val viewHolder = third as AndroidViewHolder
            val drawCanvas = drawScope.drawContext().canvas()
            if (holder.getView().getVisibility() != 8) {
                holder.S = true
                val owner = layoutNode.G
                // Drawing is skipped when the owner read from layoutNode is not an
                // AndroidComposeView. S is still cleared in that case.
                val apply: AndroidComposeView? = when (owner) {
                    is AndroidComposeView -> owner
                    else -> null
                }
                val h = apply
                if (h != null) {
                    val canvas: Canvas = CanvasConverter.toNative(drawCanvas)
                    h.`getAndroidViewsHandler$ui_release`()
                    viewHolder.draw(canvas)
                }
                holder.S = false
            }
            Unit
        }
        9 -> {
            onFailure(p1 as Throwable)
            Unit
        }
        // Maps a back-stack entry through the navigator. The result is null if the destination is
        // not a Destination or navigate returns null. The same entry is reused if navigate returns
        // the same destination. Otherwise a new entry is built for the returned target.
        10 -> {
            val entry = p1 as NavEntry
            val destination = entry.destination as? Destination
            if (destination == null) {
                null
            } else {
                val navigator = first as NavigatorBase
                val target = navigator.navigate(destination, entry.arguments(), second as NavigationOptions)
                if (target == null) {
                    null
                } else {
                    // The == comparison uses equals, so a target equal to the old destination also
                    // reuses the entry.
                    if (target == destination) {
                        entry
                    } else {
                        val state = navigator.state()
                        // The new entry gets the entry's arguments merged by the target, plus the
                        // controller's context, host lifecycle state and view model.
                        val bundle = target.mergeArgs(entry.arguments())
                        val controller = state.controller
                        EntryFactory.create(
                            controller.context,
                            target,
                            bundle,
                            controller.hostLifecycleState(),
                            controller.viewModel
                        )
                    }
                }
            }
        }
        // Acts on a view lifecycle owner only when it is non-null and the fragment's W does not
        // appear as the first element of any pending op. An observer made by observerFactory for
        // the captured entry is added only when lifecycle.d.a(CREATED) is true.
        11 -> {
            val owner = p1 as J_2?
            val navigator = first as FragmentRouter
            val fragment = second as y_2
            // Every element of pendingOps must be a Pair, or this cast throws.
            val pending = navigator.pendingOps.any { (it as Pair<*, *>).first == fragment.W }
            if (owner != null && !pending) {
                val viewOwner = fragment.z()
                viewOwner.d()
                val lifecycle = viewOwner.C
                if (lifecycle.d.a(androidx.lifecycle.A_2.CREATED)) {
                    val backStackEntry = third as NavEntry
                    lifecycle.a(navigator.observerFactory.invoke(backStackEntry) as I_2)
                }
            }
            Unit
        }
        12 -> {
            TransitionTracker.update(first as TransitionTracker, p1 as Segment, second as TransitionState, third as TransitionState)
        }
        // The three captured strings are keys into the restored map. A missing key gives null. The
        // first two values must be String or null and the third a Bundle or null, otherwise the
        // casts throw.
        13 -> {
            val map = p1 as Map<*, *>
            val restored = RestoredState(StateDefaults.INITIAL)
            val firstKey = first as String
            val secondKey = second as String
            val thirdKey = third as String
            restored.primaryValue.setValue(map[firstKey] as String?)
            restored.secondaryValue.setValue(map[secondKey] as String?)
            restored.extras = map[thirdKey] as Bundle?
            restored
        }
        // Adds one interval covering all current messages to the lazy list builder. Keys come from
        // IndexedLambda 27 over the same list, and each row comes from a MessageRow sharing the
        // loader and click callback.
        14 -> {
            val listScope = p1 as ListContentScope
            val messageUIs = (first as MessageListState).messages
            val loader = second as MediaLoader
            val onItemClick = third as Function1<*, *>
            val size = messageUIs.size
            val keyLambda = IndexedLambda(27, MessageKeys.DEFAULT, messageUIs)
            val row = MessageRow(messageUIs, loader, onItemClick)
            val content = ComposableBlock(-632812321, row, true)
            val builder = listScope as ListContentBuilder
            val interval = ListInterval(keyLambda, content)
            val intervals = builder.intervals
            if (size < 0) {
                val message = androidx.appcompat.view.menu.f_2.k("size should be >=0, but was ", size)
                throw IllegalArgumentException(message.toString())
            }
            // An empty list adds no entry. For example, with intervals.size 5 and 3 messages, an
            // entry starting at 5 is added and size becomes 8.
            if (size != 0) {
                val entry = IntervalEntry(intervals.size, size, interval)
                intervals.size += size
                intervals.entries.add(entry)
            }
            Unit
        }
        // The int selects the action for the captured message. Codes outside 1 to 7 do nothing and
        // still return Unit.
        15 -> {
            val intValue = (p1 as Number).toInt()
            when (intValue) {
                // Opens the image range screen with a one-element attachments array and starting
                // position 0.
                1 -> {
                    val fragment = first as MessagesThreadFragment
                    val attachment = second as AttachmentItem
                    val controller = NavFinder.findController(fragment)

                    val mutAttachments = ListFactory.mutableOf(arrayOf(attachment))

                    val arg = Bundle()
                    val array = (mutAttachments as Collection<AttachmentItem>).toTypedArray()
                    arg.putParcelableArray("attachments", array)
                    arg.putInt("position", 0)

                    controller.navigate(R.id.action_messageThreadFragment_to_imageRangeFragment, arg, null, null)
                }
                // The attachment name is stored on the fragment before startDownload is called
                // with the URL and MIME type.
                2 -> {
                    val fragment = first as MessagesThreadFragment
                    val attachment = second as AttachmentItem
                    fragment.pendingAttachmentName = attachment.name
                    ViewExtensions.startDownload(fragment.downloadLauncher, attachment.url, attachment.mimeType)
                }
                3 -> {
                    val fragment = first as MessagesThreadFragment
                    fragment.viewModel.onEvent(CopyMessageEvent(third as MessageUI))
                }
                4 -> {
                    val fragment = first as MessagesThreadFragment
                    fragment.viewModel.onEvent(DeleteMessageEvent(third as MessageUI))
                }
                // Codes 5 and 6 differ only in the message resource shown on the thread's root
                // view.
                5 -> {
                    val fragment: BaseFragment<*> = first as MessagesThreadFragment
                    val root = (fragment.binding as MessagesThreadBinding).root
                    ViewExtensions.showMessage(root, 2132018072, true, 12)
                }
                6 -> {
                    val fragment: BaseFragment<*> = first as MessagesThreadFragment
                    val root = (fragment.binding as MessagesThreadBinding).root
                    ViewExtensions.showMessage(root, 2132018073, true, 12)
                }
                7 -> {
                    val fragment = first as MessagesThreadFragment
                    fragment.viewModel.onEvent(ResendMessageEvent(third as MessageUI))
                }
            }
            Unit
        }
        // Shows the chosen option's label in the answer field. It then posts a FormAnswer for the
        // captured question, with the option id and a null second argument.
        16 -> {
            val option = p1 as FormOption
            (first as FormFieldBinding).answerText.setText(option.label)
            (second as FormViewModel).answers.post(
                FormAnswer((third as FormQuestion).id, null, option.id, 10)
            )
            Unit
        }
        // The clicked view is not used. The input text is read at click time and sent with the
        // captured target as a SubmitComment.
        17 -> {
            p1 as View
            val text: CharSequence? = (third as CommentSheet).binding.inputField.getText()
            (first as CommentsViewModel).events.send(
                SubmitComment(second as CommentTarget, text.toString())
            )
            Unit
        }
        else -> {
            onFailure(p1 as Throwable)
            Unit
        }
    }

    /**
     * Kind 0 registers the callback with the dispatcher for the owner and returns
     * LauncherDisposable(1, callback). Every other kind, which from dispatch means 7, registers a
     * state holder and returns a HolderDisposable for it.
     */
    fun execute(): EffectResult {
        when (kind) {
            0 -> {
                val dispatcher = first as A_2
                val owner = second as J_2
                val callback = third as ToggleHandler
                dispatcher.a(owner, callback)
                return LauncherDisposable(1, callback)
            }
            else -> {
                val store = first as StateHolderStore
                // A key can hold only one holder, so registering a key that is already present
                // throws. Any saved state for the key is removed before the new entry is stored.
                if (store.holders.containsKey(second)) {
                    val message = "Key $second was used multiple times "
                    throw IllegalArgumentException(message)
                }
                store.savedStates.remove(second)
                val entry = third as HolderEntry
                store.holders.put(second, entry)
                return HolderDisposable(entry, store, second)
            }
        }
    }

    fun onFailure(e1: Throwable) {
        when (kind) {
            9 -> {
                (first as Function1<Throwable, Any?>).invoke(e1)
                // After calling the first handler, closes the actor's queue with the error and
                // then drains what is left. Each drained message is passed to the third handler
                // along with the error. Draining stops at the first null or ChannelFailure
                // returned by tryReceive.
                val actor = second as MessageActor
                (actor.queue as MessageChannel).close(e1)
                do {
                    var message = (actor.queue as MessageChannel).tryReceive()
                    if (message is ChannelFailure) {
                        message = null
                    }
                    val handled = if (message == null) {
                        null
                    } else {
                        (third as Function2<Any?, Throwable, Any?>).invoke(message, e1)
                        Unit
                    }
                } while (handled != null)
                return
            }
            18 -> {
                // Does nothing when first equals ChannelMarkers.EMPTY. Otherwise first is the
                // element, and the undelivered handler comes from the captured channel.
                if (first != ChannelMarkers.EMPTY) {
                    val onUndelivered = (second as ElementChannel).onUndelivered as Function1<Any?, Any?>
                    val context = third as ExecutionContext
                    // J_2.x is passed the handler and the element, and a non-null result is handed
                    // to c_2.T with the captured context.
                    val undelivered = com.launchdarkly.sdk.android.J_2.x(onUndelivered, first, null)
                    if (undelivered != null) {
                        com.bumptech.glide.c_2.T(context, undelivered)
                    }
                }
                return
            }
            else -> {
                // Capture order differs from kind 18: the handler is first, the element is second
                // and the context is third.
                val onUndelivered = first as Function1<Any?, Any?>
                val context = third as ExecutionContext
                val undelivered = com.launchdarkly.sdk.android.J_2.x(onUndelivered, second, null)
                if (undelivered != null) {
                    com.bumptech.glide.c_2.T(context, undelivered)
                }
                return
            }
        }
    }
}
