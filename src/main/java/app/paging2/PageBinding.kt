/*
 * Keeps nine untyped slots and lets each method cast them to the types it needs, so what a slot
 * must hold depends on which method reads it. The report builders gather the names of unset
 * required values and throw before constructing; the settings loader returns null when cached JSON
 * is absent, expired or unreadable. scheduleAppend and schedulePrepend launch a PageLoadTask, and
 * onPageLoaded folds a page into storage, notifies the list and schedules the next load while
 * items are still wanted.
 */
package app.paging2

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.launchdarkly.sdk.android.SharedHelpers
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import report.DeviceInfo
import report.ProcessExtra
import report.ProcessInfo
import settings.Settings
import settings.SettingsCache
import text.StringParts
import util.OrdinalChecks

/**
 * Holder whose nine slots are shared by a view binding, two report builders,
 * a cached settings lookup and a page loader.
 */
class PageBinding(
    @JvmField var rootView: Any?,
    @JvmField var backButton: Any?,
    @JvmField var nextButton: Any?,
    @JvmField var pageInput: Any?,
    @JvmField var toPageInput: Any?,
    @JvmField var selectionErrorLabel: Any?,
    @JvmField var pageInputLayout: Any?,
    @JvmField var totalPagesLabel: Any?,
    @JvmField var tvTitle: Any?,
) {

    /**
     * Leaves every slot null, so either builder called on such an instance throws listing all its
     * required names.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null)

    /**
     * Checks seven slots, adding each unset one's name with a leading space, then throws once with
     * the whole list; totalPagesLabel and tvTitle may stay null. Example: with only rootView and
     * backButton null the message is "Missing required properties: pid processName".
     */
    fun buildProcessInfo(): ProcessInfo {
        var missing: String
        // The as-casts throw ClassCastException when a slot holds another type, so only null
        // counts as missing.
        if ((rootView as Int?) == null) {
            missing = " pid"
        } else {
            missing = ""
        }
        if ((backButton as String?) == null) {
            missing = missing.plus(" processName")
        }
        if ((nextButton as Int?) == null) {
            missing = StringParts.join(missing, " reasonCode")
        }
        if ((pageInput as Int?) == null) {
            missing = StringParts.join(missing, " importance")
        }
        if ((toPageInput as Long?) == null) {
            missing = StringParts.join(missing, " pss")
        }
        if ((selectionErrorLabel as Long?) == null) {
            missing = StringParts.join(missing, " rss")
        }
        if ((pageInputLayout as Long?) == null) {
            missing = StringParts.join(missing, " timestamp")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:".plus(missing))
        }
        return ProcessInfo(
            rootView as Int?,
            backButton as String?,
            nextButton as Int?,
            pageInput as Int?,
            toPageInput as Long?,
            selectionErrorLabel as Long?,
            pageInputLayout as Long?,
            totalPagesLabel as String?,
            tvTitle as ProcessExtra?
        )
    }

    /**
     * Same pattern as buildProcessInfo, but all nine slots are required and some are read as other
     * types: pageInput as Long and selectionErrorLabel as Boolean, so one instance cannot satisfy
     * both builders.
     */
    fun buildDeviceInfo(): DeviceInfo {
        var missing: String
        if ((rootView as Int?) == null) {
            missing = " arch"
        } else {
            missing = ""
        }
        if ((backButton as String?) == null) {
            missing = missing.plus(" model")
        }
        if ((nextButton as Int?) == null) {
            missing = StringParts.join(missing, " cores")
        }
        if ((pageInput as Long?) == null) {
            missing = StringParts.join(missing, " ram")
        }
        if ((toPageInput as Long?) == null) {
            missing = StringParts.join(missing, " diskSpace")
        }
        if ((selectionErrorLabel as Boolean?) == null) {
            missing = StringParts.join(missing, " simulator")
        }
        if ((pageInputLayout as Int?) == null) {
            missing = StringParts.join(missing, " state")
        }
        if ((totalPagesLabel as String?) == null) {
            missing = StringParts.join(missing, " manufacturer")
        }
        if ((tvTitle as String?) == null) {
            missing = StringParts.join(missing, " modelClass")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:".plus(missing))
        }
        return DeviceInfo(
            rootView as Int?,
            backButton as String?,
            nextButton as Int?,
            pageInput as Long?,
            toPageInput as Long?,
            selectionErrorLabel as Boolean?,
            pageInputLayout as Int?,
            totalPagesLabel as String?,
            tvTitle as String?
        )
    }

    /**
     * Returns null when OrdinalChecks.matches(2, mode) holds, without reading the cache, and also
     * for absent data, expired data or any exception, so callers cannot tell these cases apart.
     */
    fun loadCachedSettings(mode: Int): Settings? {
        var settings: Settings? = null
        try {
            if (OrdinalChecks.matches(2, mode)) {
                return settings
            }
            // Reading goes through the SettingsCache in toPageInput but parsing through the one in
            // nextButton, so both slots need that type.
            val json: JSONObject? = (toPageInput as SettingsCache).readJson()
            if (json == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null)
                }
                return settings
            }
            val loaded = (nextButton as SettingsCache).parse(json)
            // Logged before the expiry check, so expired data still reaches the debug log.
            logSettings("Loaded cached settings: ", json)
            val currentTimeMillis = System.currentTimeMillis()
            // Expiry is skipped when OrdinalChecks.matches(3, mode) holds; otherwise
            // expiresAtMillis 1000 at current time 2000 returns null.
            if (!OrdinalChecks.matches(3, mode) && loaded.expiresAtMillis < currentTimeMillis) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null)
                }
                return settings
            }
            settings = loaded
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null)
            }
        } catch (e: Exception) {
            // Cast, read and parse failures all land here; the error is logged and null returned.
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e)
        }
        return settings
    }

    /**
     * onPageLoaded reads this same slot as an AtomicBoolean, so the slot must hold the type of
     * whichever method is called.
     */
    fun currentSettings(): Settings? {
        return (totalPagesLabel as AtomicReference<*>).get() as Settings?
    }

    /**
     * Merges a page into the storage of the PageList in selectionErrorLabel and decides whether to
     * keep loading. While the AtomicBoolean in totalPagesLabel is set, results are dropped without
     * touching storage or load state.
     */
    fun onPageLoaded(type: LoadDirection, page: LoadedPage) {
        if ((totalPagesLabel as AtomicBoolean).get()) {
            return
        }
        val consumer = selectionErrorLabel as PageList
        val data = page.data
        val storage = consumer.storage
        val pages = storage.pages
        // Appended items first replace trailing placeholders, reported as changes, and the rest
        // are insertions. Example: placeholdersBefore 0, loadedCount 20, placeholdersAfter 5 and a
        // page of 8 give loadedCount 28, changed 5, inserted 3, placeholdersAfter 0.
        if (type == LoadDirection.APPEND) {
            val size = data.size
            if (size != 0) {
                pages.add(page)
                storage.loadedCount += size
                val changed = Math.min(storage.placeholdersAfter, size)
                val inserted = size - changed
                if (changed != 0) {
                    storage.placeholdersAfter -= changed
                }
                // loadedCount already includes the page, so subtracting size gives its first row:
                // in the example 0 + 28 - 8 = 20, rows 20 to 24 change and 3 rows insert at 25.
                val start = storage.placeholdersBefore + storage.loadedCount - size
                consumer.notifyChanged(start, changed)
                consumer.notifyInserted(start + changed, inserted)
            }
            // The quota shrinks even for an empty page; an empty page sets COMPLETE, an exhausted
            // quota with data sets INCOMPLETE, and neither schedules another load.
            consumer.appendItemsToLoad -= data.size
            if (consumer.appendItemsToLoad <= 0 || data.isEmpty()) {
                (tvTitle as LoadStateTracker).setState(
                    type,
                    if (data.isEmpty()) LoadStatus.COMPLETE else LoadStatus.INCOMPLETE
                )
                return
            }
        } else {
            // Only APPEND and PREPEND results are handled here.
            if (type != LoadDirection.PREPEND) {
                throw IllegalArgumentException("unexpected result type $type")
            }
            val size = data.size
            if (size != 0) {
                // Prepended items fill leading placeholders and the rest insert at row 0. Example:
                // placeholdersBefore 3 and a page of 5 give changed 3, inserted 2,
                // placeholdersBefore 0, so rows 0 to 2 change and 2 rows insert at 0.
                pages.add(0, page)
                storage.loadedCount += size
                val changed = Math.min(storage.placeholdersBefore, size)
                val inserted = size - changed
                if (changed != 0) {
                    storage.placeholdersBefore -= changed
                }
                // Only real insertions lower leadingOffset; schedulePrepend tests
                // placeholdersBefore plus leadingOffset on its storage to decide whether anything
                // lies ahead.
                storage.leadingOffset -= inserted
                consumer.notifyChanged(storage.placeholdersBefore, changed)
                consumer.notifyInserted(0, inserted)
                // Insertions at row 0 move every existing position, so both tracked bounds shift
                // by inserted; replaced placeholders move nothing.
                consumer.shiftedStart += inserted
                consumer.shiftedEnd += inserted
            }
            consumer.prependItemsToLoad -= data.size
            if (consumer.prependItemsToLoad <= 0 || data.isEmpty()) {
                (tvTitle as LoadStateTracker).setState(
                    type,
                    if (data.isEmpty()) LoadStatus.COMPLETE else LoadStatus.INCOMPLETE
                )
                return
            }
        }
        // Reached only when the page had data and that direction's quota is still positive;
        // ordinal 1 schedules a prepend, 2 an append.
        when (type.ordinal) {
            1 -> schedulePrepend()
            2 -> scheduleAppend()
            else -> throw IllegalStateException("Can only fetch more during append/prepend")
        }
    }

    /**
     * Takes the next key from the last loaded page unless counting is enabled and no trailing
     * placeholders remain; pages.last() throws NoSuchElementException when no page is stored.
     */
    fun scheduleAppend() {
        val storage = pageInputLayout as PageStorage
        val key: Any? = if (storage.countingEnabled && storage.placeholdersAfter <= 0) {
            null
        } else {
            (storage.pages.last() as LoadedPage).nextKey
        }
        val type = LoadDirection.APPEND
        // With no key, LoadedPage.EMPTY goes straight to onPageLoaded instead of launching work.
        if (key == null) {
            onPageLoaded(type, LoadedPage.EMPTY)
            return
        }
        (tvTitle as LoadStateTracker).setState(type, LoadingState.LOADING)
        val config = backButton as PageConfig
        // Page size and placeholders come from the PageConfig in backButton; PageLoadTask runs on
        // the scope in rootView with the dispatcher in toPageInput.
        val params = AppendParams(config.pageSize, key, config.placeholdersEnabled)
        (rootView as CoroutineScope).launch(
            toPageInput as CoroutineDispatcher,
            block = PageLoadTask(this, params, type, null)
        )
    }

    /**
     * Mirror of scheduleAppend at the front: the key is the first page's prevKey unless counting
     * is enabled and placeholdersBefore plus leadingOffset is at most 0, e.g. 0 plus 2 still
     * loads.
     */
    fun schedulePrepend() {
        val storage = pageInputLayout as PageStorage
        val key: Any? = if (storage.countingEnabled && storage.placeholdersBefore + storage.leadingOffset <= 0) {
            null
        } else {
            (storage.pages.first() as LoadedPage).prevKey
        }
        val type = LoadDirection.PREPEND
        if (key == null) {
            onPageLoaded(type, LoadedPage.EMPTY)
            return
        }
        (tvTitle as LoadStateTracker).setState(type, LoadingState.LOADING)
        val config = backButton as PageConfig
        val params = PrependParams(config.pageSize, key, config.placeholdersEnabled)
        (rootView as CoroutineScope).launch(
            toPageInput as CoroutineDispatcher,
            block = PageLoadTask(this, params, type, null)
        )
    }

    companion object {
        /**
         * Looks up eight views in a fixed order, keeping the current lookup's ID in id so the
         * first missing view is named by its resource name.
         */
        @JvmStatic
        fun bind(rootView: View): PageBinding {
            var id: Int = 2131362054
            val backButton: MaterialButton? = SharedHelpers.findView(2131362054, rootView) as MaterialButton?
            if (backButton != null) {
                id = 2131362066
                val nextButton: MaterialButton? = SharedHelpers.findView(2131362066, rootView) as MaterialButton?
                if (nextButton != null) {
                    id = 2131362332
                    val pageInput: RequiredFieldTextInputEditText? =
                        SharedHelpers.findView(2131362332, rootView) as RequiredFieldTextInputEditText?
                    if (pageInput != null) {
                        id = 2131362338
                        val toPageInput: RequiredFieldTextInputEditText? =
                            SharedHelpers.findView(2131362338, rootView) as RequiredFieldTextInputEditText?
                        if (toPageInput != null) {
                            id = 2131363055
                            val selectionErrorLabel: TextInputLayout? =
                                SharedHelpers.findView(2131363055, rootView) as TextInputLayout?
                            if (selectionErrorLabel != null) {
                                id = 2131363060
                                val tilPage: TextInputLayout? = SharedHelpers.findView(2131363060, rootView) as TextInputLayout?
                                if (tilPage != null) {
                                    id = 2131363255
                                    val totalPagesLabel: MaterialTextView? =
                                        SharedHelpers.findView(2131363255, rootView) as MaterialTextView?
                                    if (totalPagesLabel != null) {
                                        id = 2131363338
                                        val tvTitle: MaterialTextView? =
                                            SharedHelpers.findView(2131363338, rootView) as MaterialTextView?
                                        if (tvTitle != null) {
                                            // rootView must be a LinearLayout; otherwise the cast
                                            // throws ClassCastException.
                                            return PageBinding(
                                                rootView as LinearLayout,
                                                backButton,
                                                nextButton,
                                                pageInput,
                                                toPageInput,
                                                selectionErrorLabel,
                                                tilPage,
                                                totalPagesLabel,
                                                tvTitle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id still holds the ID of the lookup that returned null.
            val missingId: String = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        /**
         * The message is built even when debug logging is off; it is written only if the tag is
         * loggable at DEBUG, level 3.
         */
        @JvmStatic
        fun logSettings(prefix: String, json: JSONObject) {
            val message = StringParts.builderOf(prefix).append(json.toString()).toString()
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }
}
