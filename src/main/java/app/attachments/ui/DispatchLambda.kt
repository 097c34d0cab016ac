/*
 * Routes one argument to one of many unrelated UI, paging, file and event actions, chosen by the
 * caseIndex fixed when the instance is built. invoke switches on caseIndex. Some indices run
 * inline, and others share a private helper that switches on caseIndex again to pick the concrete
 * type of target. Both fields are set once, so each instance always performs the same action. If
 * the argument or target has the wrong type for the index, invoke fails with a ClassCastException.
 * The return value is Unit for side-effect branches, or the result of the expression for those
 * that compute one.
 */
package app.attachments.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.View
import submission.history.MessageViewHolder
import J4.SendMessage as SendMessageAction
import app.common.IndexedDispatch
import app.context.AttributesHolder
import app.core.Resource
import app.core.ThemeColors
import app.events.Event
import app.events.dispatch.EventDispatcher
import app.events.model.TrackedEvent
import app.filters.PrefixFilter
import app.forms.binding.RoomsFormsFragmentBinding
import app.forms.details.DateQuestionHolder
import app.forms.details.DateTimeQuestionHolder
import app.forms.details.MultiSelectHolder
import app.forms.details.SingleSelectHolder
import app.forms.pager.RoomsFormsPagerAdapter
import app.gallery.GalleryImagesArgs
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import app.news.ArticleDestination
import com.branelor.media.news.ui.NewsFragment
import app.newslist.NewsDetailsDestination
import app.newslist.NewsListFragment
import app.paging.PagedItems
import app.rooms.RoomUpdate
import app.rooms.RoomUpdateType
import app.rooms.model.Room
import selection.SectionUi as SelectionItem
import app.streams.binding.AnnouncementDetailBinding
import app.streams.ui.ExpandableItemViewHolder
import app.streams.ui.StreamItemViewHolder
import com.google.android.material.tabs.TabLayoutMediator as TabsMediator
import app.text.HtmlHelper
import app.ui.ListEntry
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.RoomsFormsViewModel
import model.FormQuestionUiModel
import com.branelor.media.formsv2.details.models.QuestionUI
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.google.gson.JsonObject
import java.io.File
import java.io.FileFilter
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda
import com.branelor.app.R

/**
 * One arity-1 function object. caseIndex selects the behaviour, and target is the receiver that
 * branch casts to, so the meaning of both the argument and the result depends entirely on
 * caseIndex.
 */
class DispatchLambda(
    val caseIndex: Int,
    val target: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Side-effect branches end in an explicit Unit so that every branch of the when yields a value
     * of type Any?.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Indices 0, 4, 6 and 20 all go to onQueryChanged, which switches on caseIndex again to
        // choose the target fragment type.
        0 -> onQueryChanged(p1 as String?)
        1 -> {
            val items = p1 as PagedItems
            (target as com.branelor.chat.ui.threadinfo.ThreadInfoFragment)
                .imagesAdapter.submitItems(items)
            Unit
        }
        // Casting to Number and then calling toInt accepts any boxed numeric type. The thresholds
        // that decide visibility are in setSeeMoreVisibility.
        2 -> setSeeMoreVisibility((p1 as Number).toInt())
        3 -> onItemChanged(p1 as RoomUpdate?)
        4 -> onQueryChanged(p1 as String?)
        5 -> {
            val integer = p1 as Int?
            val f = target as RoomsFormsFragment
            val g = f.getBinding() as RoomsFormsFragmentBinding
            val viewPager = g.viewPager
            // A new pager adapter is built from the child fragment manager and lifecycle each time
            // this branch runs, replacing any adapter already set.
            val pagerAdapter = RoomsFormsPagerAdapter(f.childFragmentManager, f.lifecycle)
            viewPager.adapter = pagerAdapter
            // User swiping is turned off, so pages change only through the tabs or from code.
            viewPager.isUserInputEnabled = false
            // attach must come after the adapter is set, because TabLayoutMediator reads the
            // pager's adapter when attaching. IndexedDispatch(9, f) is passed as the tab
            // configuration callback.
            TabsMediator(g.tabLayout, g.viewPager, IndexedDispatch(9, f)).attach()
            Unit
        }
        6 -> onQueryChanged(p1 as String?)
        7 -> openArticle(p1 as NewsUI)
        8 -> setDate(p1 as Long?)
        9 -> setDate(p1 as Long?)
        10 -> toggleOption(p1 as FormQuestionUiModel)
        11 -> toggleOption(p1 as FormQuestionUiModel)
        12 -> openArticle(p1 as NewsUI)
        13 -> {
            val f = target as com.branelor.media.news.ui.NewsDetailsDialogFragment
            // Navigation happens only when the article has gallery images. coverIndex is the
            // cover's position in imagesToGallery, or -1 if the cover is not in that list.
            if (f.newsArticle.galleryImages.isNotEmpty()) {
                val coverImage = f.newsArticle.coverImage
                val images = f.imagesToGallery
                val coverIndex = images.indexOf(coverImage)
                NavigationHelper.findNavController(f).navigate(
                    GalleryImagesArgs(R.id.action_news_details_to_gallery, f.imagesToGallery, coverIndex)
                )
            }
            Unit
        }
        14 -> {
            val entry = p1 as ListEntry
            // Returns a Boolean comparing ids only, so two entries with id 7 but different content
            // count as equal.
            entry.id == (target as ListEntry).id
        }
        15 -> {
            // A null intent does nothing and the branch just returns Unit.
            val intent = p1 as Intent?
            if (intent != null) {
                val f = target as com.branelor.media.staff.ui.details.StaffDetailBottomSheet
                if (intent.action == "android.intent.action.CALL") {
                    val permissionsManager = f.permissionsManager
                    // CALL intents start only if CALL_PHONE is already granted. Otherwise the
                    // permission is requested with code 154 and the intent is not started in this
                    // call.
                    if (permissionsManager.hasPermission(f.requireContext(), "android.permission.CALL_PHONE")) {
                        f.startActivity(intent)
                        f.getViewModel().actionIntent.i(null)
                    } else {
                        f.requestPermissions(arrayOf("android.permission.CALL_PHONE"), 154)
                    }
                } else if (intent.action == "android.intent.action.VIEW") {
                    // VIEW intents are not sent to another app. Their "url" extra opens in the
                    // in-app web view, and a missing extra becomes an empty string.
                    NavigationHelper.findNavController(f).navigate(
                        R.id.webViewFragment,
                        WebViewFragment.createArgs(intent.getStringExtra("url") ?: "", ""),
                        null,
                        null
                    )
                    f.getViewModel().actionIntent.i(null)
                } else {
                    // Any other action is started as is.
                    f.startActivity(intent)
                    f.getViewModel().actionIntent.i(null)
                }
            }
            Unit
        }
        16 -> {
            val list = p1 as List<com.branelor.rooms.classinfo.ui.FileListData>
            val classInfo = target as com.branelor.rooms.classinfo.ui.ClassInfoFragment
            // The list is handed to the adapter unchanged; the cast to a typed List is unchecked,
            // so bad elements fail only when the adapter reads them.
            classInfo.adapter.submitList(list)
            Unit
        }
        17 -> {
            onItemChanged(p1 as RoomUpdate?)
        }
        18 -> setSeeMoreVisibility((p1 as Number).toInt())
        19 -> setSeeMoreVisibility((p1 as Number).toInt())
        20 -> onQueryChanged(p1 as String?)
        21 -> {
            val list = p1 as List<*>
            target as SelectionBottomSheetDialog
            // The single-selection callback gets only the first item, even when several are
            // selected. An empty list calls onNothingSelected instead, which is skipped when that
            // callback is null.
            if (list.isNotEmpty()) {
                target.onSingleSelection.invoke(list.first() as SelectionItem)
            } else {
                target.onNothingSelected?.invoke()
            }
            // Each element is cast while being copied, so a foreign element throws here, after the
            // single-selection callback has already run.
            val arrayList = java.util.ArrayList<SelectionItem>(list.size)
            for (item in list) {
                arrayList.add(item as SelectionItem)
            }
            target.onMultiSelection.invoke(arrayList)
            // Listeners get the initial selection and then the new one; for example, initial [A]
            // and new [A, B].
            target.onSelectionChanged.invoke(
                target.initSelectedItems.toList().map { it as SelectionItem },
                arrayList
            )
            val viewModel = target.getViewModel()
            // The value is cast to a non-null Boolean, so the view model must have set it before
            // any selection arrives.
            val canHaveMultipleSelected = viewModel.canHaveMultipleSelected.value as Boolean
            // Single-select dialogs call dismiss immediately; multi-select ones instead lock the done
            // button and show a spinner in it.
            if (!canHaveMultipleSelected) {
                target.dismiss()
            } else {
                val doneBinding = target.doneBinding
                val materialButton = doneBinding.doneButton
                // The done button is made non-clickable and disabled so it cannot fire again.
                // Nothing in this branch turns it back on.
                materialButton.isClickable = false
                materialButton.isEnabled = false
                // The spinner colour comes from the theme's colorOnSurface attribute, resolved
                // against the dialog's context.
                val iArr = intArrayOf(
                    ThemeColors.resolveColorAttr(
                        target.requireContext(),
                        com.google.android.material.R.attr.colorOnSurface
                    )
                )
                // Show a small circular progress indicator on the button while the selection is processed
                val progressIndicatorSpec = CircularProgressIndicatorSpec(
                    materialButton.context, null, 0, 2132083694
                )
                progressIndicatorSpec.indicatorColors = iArr
                // The indeterminate circular drawable replaces the button icon, and the button
                // label changes to the selection_saving string.
                val drawable = IndeterminateDrawable.createCircularDrawable(
                    materialButton.context,
                    progressIndicatorSpec
                )
                materialButton.icon = drawable
                materialButton.text = target.requireContext()
                    .getString(R.string.selection_saving)
            }
            Unit
        }
        // Indices 22 and 25 share resolve, which returns a String? as the invoke result.
        22 -> resolve(p1 as String)
        23 -> {
            val file = p1 as File
            // Returns the array from listFiles filtered by target. It is null when the path is not
            // a directory or an I/O error occurs.
            file.listFiles(target as FileFilter)
        }
        24 -> {
            val file = p1 as File
            // Returns the Boolean from renameTo. Failure gives false rather than an exception.
            file.renameTo(target as File)
        }
        25 -> resolve(p1 as String)
        26 -> {
            val event = p1 as Event
            (target as EventDispatcher).dispatch(event as TrackedEvent)
            Unit
        }
        28 -> {
            val map = p1 as MutableMap<Any?, Any?>
            // Copies the provider's attributes into the given map, overwriting any keys that are
            // already present.
            map.putAll((target as AttributesHolder).getAttributesProvider().getAttributes())
        }
        else -> {
            // Returns true when the reference is cleared or holds target, and false only when it
            // holds a different object. For example, ref to A with target A gives true, and ref to
            // A with target B gives false.
            val ref = p1 as WeakReference<*>
            val weakActivity = target as Activity?
            !(ref.get() != null && ref.get() != weakActivity)
        }
    }

    /**
     * Index 7 sends a NewsFragment to ArticleDestination. Index 12 falls to the else branch and
     * sends a NewsListFragment to NewsDetailsDestination.
     */
    private fun openArticle(article: NewsUI) {
        when (caseIndex) {
            7 -> (target as NewsFragment).navigator.navigate(ArticleDestination(article))
            else -> (target as NewsListFragment).navigator.navigate(
                NewsDetailsDestination(article)
            )
        }
    }

    /**
     * Both branches format the same millisecond value twice: once for display as "MMM d, yyyy" and
     * once as the stored "yyyy-MM-dd" answer. Both use UTC, so the day does not shift with the
     * device time zone. With an English locale, 0L gives "Jan 1, 1970" and "1970-01-01".
     * SimpleDateFormat throws on a null date.
     */
    private fun setDate(date: Long?) {
        when (caseIndex) {
            8 -> {
                val format = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                val formatted = format.format(date)
                val f = target as DateQuestionHolder
                // Only the date holder hides a visible error text and clears the container
                // background. The date-time branch clears just the input layout error.
                if (f.binding.errorText.visibility == View.VISIBLE) {
                    f.binding.errorText.visibility = View.GONE
                    f.binding.container.background = null
                }
                f.binding.dateInputLayout.error = null
                f.binding.dateText.text = formatted
                val question = f.binding.question as QuestionUI.DateTimeQuestion
                question.answer = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(date)
            }
            else -> {
                val format = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                val formatted = format.format(date)
                val f = target as DateTimeQuestionHolder
                f.binding.dateInputLayout.error = null
                f.binding.dateText.text = formatted
                val question = f.binding.question as QuestionUI.DateTimeQuestion
                question.answer = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(date)
            }
        }
    }

    private fun onQueryChanged(query: String?) {
        when (caseIndex) {
            0 -> {
                // Sends the text as a message through the thread fragment's view model. Nothing
                // happens when the listener is null, and a null query throws at query!!.
                val senderCenterBox = target as com.branelor.chat.ui.senderbox.SenderCenterBox
                val threadFragment = senderCenterBox.listener
                if (threadFragment != null) {
                    (threadFragment as com.branelor.chat.ui.MessagesThreadFragment)
                        .getViewModel().onAction(SendMessageAction(query!!))
                }
            }
            4 -> {
                val fragment = target as com.branelor.forms.ui.RoomsCompleteFormsFragment
                val vm = fragment.viewModel
                // An empty query becomes null, so "" and null both mean no filter. The status is
                // the lowercase "completed".
                val q = if (query!!.length > 0) query else null
                val status = "COMPLETED".lowercase(Locale.ROOT)
                val factory = vm.formsSourceFactory
                // The paging source is invalidated only when the query really changes, so
                // repeating the same text does not reload. Status is written only on that path.
                if (factory.query != q) {
                    factory.query = q
                    factory.status = status
                    val source = factory.pagingSource
                    if (source != null) {
                        source.invalidate()
                    }
                }
            }
            6 -> {
                val fragment = target as com.branelor.forms.ui.RoomsPendingFormsFragment
                val vm = fragment.viewModel
                // Same flow as index 4, but the status is "pending" and the pending fragment's
                // factory is used.
                val q = if (query!!.length > 0) query else null
                val status = "PENDING".lowercase(Locale.ROOT)
                val factory = vm.formsSourceFactory
                if (factory.query != q) {
                    factory.query = q
                    factory.status = status
                    val source = factory.pagingSource
                    if (source != null) {
                        source.invalidate()
                    }
                }
            }
            else -> {
                val f = target as com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
                // Index 20: the announcement body is treated as HTML. The first toolbar item is
                // hidden, the second is shown, and the details view becomes visible before the
                // text is set.
                val body = query!!
                (f.getBinding() as AnnouncementDetailBinding).toolbar.menu.getItem(0).isVisible = false
                (f.getBinding() as AnnouncementDetailBinding).toolbar.menu.getItem(1).isVisible = true
                (f.getBinding() as AnnouncementDetailBinding).detailsView.visibility = View.VISIBLE
                // Below API 24 the one-argument Html.fromHtml is used; newer versions go through
                // HtmlHelper.
                val html = if (Build.VERSION.SDK_INT < 24) {
                    Html.fromHtml(body)
                } else {
                    HtmlHelper.fromHtml(body)
                }
                (f.getBinding() as AnnouncementDetailBinding).bodyText.text = html
            }
        }
    }

    private fun toggleOption(item: FormQuestionUiModel) {
        when (caseIndex) {
            10 -> {
                // The item's selected flag and its membership in selectedItems are flipped
                // separately, so they agree only if they agreed before the toggle.
                item.selected = !item.selected
                val holder = target as MultiSelectHolder
                val set = holder.selectedItems
                if (!set.contains(item)) {
                    set.add(item)
                } else {
                    set.remove(item)
                }
                val b = holder.binding
                val txtMultipleSelect = b.selectionText
                val context = b.root.context
                val size = holder.selectedItems.size
                val items = holder.selectedItems
                // With 2 items selected, the label is forms_selected_count formatted with 2. With
                // none selected, the label is an empty string.
                var tempText = context.getString(R.string.forms_selected_count, size)
                if (items.isEmpty()) {
                    tempText = ""
                }
                txtMultipleSelect.text = tempText
                // The error is cleared only once at least one item is selected.
                if (b.errorText.visibility == View.VISIBLE && holder.selectedItems.size > 0) {
                    b.errorText.visibility = View.GONE
                    b.container.background = null
                }
            }
            else -> {
                // Single-select clears any visible error and then flips only this item. Other
                // options are not touched here.
                val holder = target as SingleSelectHolder
                if (holder.binding.errorText.visibility == View.VISIBLE) {
                    holder.binding.errorText.visibility = View.GONE
                    holder.binding.container.background = null
                }
                item.selected = !item.selected
            }
        }
    }

    private fun resolve(key: String): String? {
        when (caseIndex) {
            22 -> {
                val filter = target as PrefixFilter
                // colonIndex > 0 requires a non-empty prefix before the first colon. "abc:x"
                // checks "abc" against blockedPrefixes and returns null if it is listed. ":x" and
                // "x" come back unchanged.
                val colonIndex = key.indexOf(':')
                var result: String? = key
                if (colonIndex > 0) {
                    val prefix = key.substring(0, colonIndex)
                    if (PrefixFilter.blockedPrefixes.contains(prefix)) {
                        result = null
                    }
                }
                return result
            }
            else -> {
                val source = target as JsonObject
                // Returns the "id" member of the nested object named by key. A missing key or a
                // missing id causes a null dereference here.
                val jsonObject = source.getAsJsonObject(key)
                val id = jsonObject.get("id")
                return id.asString
            }
        }
    }

    private fun onItemChanged(item: RoomUpdate?) {
        when (caseIndex) {
            3 -> {
                // Null updates are ignored. The current room comes from the repository's resource,
                // and that cast fails if there is no resource or its data is not a Room.
                if (item != null) {
                    val vm = target as ClassworkListViewModel
                    val currentRoom = (vm.classesRepository.currentClass.value as Resource<*>).data as Room
                    // Classwork updates are forwarded with postValue only when they belong to the
                    // current room and have type CLASSWORK.
                    if (item.roomId == currentRoom.id && item.type == RoomUpdateType.CLASSWORK) {
                        vm.classworkUpdated.postValue(item)
                    }
                }
            }
            else -> {
                if (item != null) {
                    val vm = target as StreamsViewModel
                    val currentRoom = (vm.classesRepository.currentClass.value as Resource<*>).data as Room
                    // Stream updates are forwarded only for the current room and the STREAM type.
                    if (item.roomId == currentRoom.id && item.type == RoomUpdateType.STREAM) {
                        vm.streamUpdated.i(item)
                    }
                }
            }
        }
    }

    private fun setSeeMoreVisibility(count: Int) {
        when (caseIndex) {
            2 -> {
                val holder = target as MessageViewHolder
                // Message holders show "see more" above 2, and the other two holders above 4. For
                // example, a count of 3 shows it here but hides it for stream items.
                holder.binding.tvSeeMore.visibility = if (count > 2) View.VISIBLE else View.GONE
            }
            18 -> {
                val holder = target as ExpandableItemViewHolder
                holder.binding.tvSeeMore.visibility = if (count > 4) View.VISIBLE else View.GONE
            }
            else -> {
                val holder = target as StreamItemViewHolder
                holder.binding.tvSeeMore.visibility = if (count > 4) View.VISIBLE else View.GONE
            }
        }
    }
}
