package app.mappers

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.FragmentManager
import attachments.Attachment2
import media.AttachmentType
import attachmentmodels.FileCategory
import badges.BadgeCount
import badges.BadgeType
import badgesjson.TypeHolder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import chat.ThreadPage
import translation.ThreadParticipant
import translation.ThreadSelection
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.badges.remote.models.BadgeDTO
import com.branelor.badges.remote.models.SubscriptionBadges
import com.branelor.badges.remote.models.SubscriptionPayload
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.google.gson.Gson
import com.launchdarkly.sdk.android.E_2
import app.util.CommonUtils
import converters.LocaleConverter
import documents.DocumentFolderModel
import documents.DocumentModel
import formsdata.FormQuestionItem
import formsdata.FormQuestionList
import formsdata.FormQuestionResponse
import model.FormQuestionUiModel
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as ImageConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper as ImageFetcher
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as ImageLoaderFactory
import imagesimpl.ImageFetcherImpl
import intents.AttachmentIntents
import app.attachments.UnitLambda
import locale.LocaleItem
import locale.LocaleProvider
import locale.LocaleSet
import locale.LocaleTag
import com.launchdarkly.logging.LDLogAdapter.Channel as Logger
import com.launchdarkly.logging.LDLogAdapter as LoggerFactory
import logs.Logs
import managers.ManagerFunctions
import memory.MemoryPolicy
import androidx.navigation.NavController
import app.main.events.MainSection
import app.main.events.MessageFlagRemoveEvent
import app.main.events.SectionKind
import rooms.ClassInfo
import base.Mapper
import classes.ClassUpdate
import rooms.ClassType
import model.DiningStateUpdate
import app.menu.model.DiningTab
import time.Clock
import urls.UrlUtils
import java.util.Locale
import java.util.UUID

/**
 * Every interface role is answered by this one instance; the pool keeps no bitmaps, and the locale
 * and clock methods read platform state on every call.
 */
object AppMappers :
    LocaleProvider,
    BitmapPool,
    MemoryPolicy,
    Clock,
    LoggerFactory,
    ImageLoaderFactory,
    LocaleConverter {

    // Callers write AppMappers() as if it were a class; every such call gives this one object.
    operator fun invoke(): AppMappers = this

    /**
     * Only three categories get their own type; every other category, UNDEFINED included, becomes
     * FILE.
     */
    fun toAttachmentType(fileType: FileCategory): AttachmentType = when (fileType) {
        FileCategory.IMAGE -> AttachmentType.IMAGE
        FileCategory.LINK -> AttachmentType.LINK
        FileCategory.AUDIO -> AttachmentType.AUDIO
        else -> AttachmentType.FILE
    }

    /**
     * Categories are searched in declaration order and the first one listing the extension wins;
     * an extension no category lists gives UNDEFINED.
     */
    fun fromExtension(fileType: String): FileCategory =
        FileCategory.values().firstOrNull { it.extensions.contains(fileType) } ?: FileCategory.UNDEFINED

    // An extension is supported when some category lists it and it does not resolve to a link or an undefined type
    fun isSupportedExtension(extension: String): Boolean =
        FileCategory.values().any { category ->
            category.extensions.filter {
                // Each listed extension is resolved again through fromExtension, so an extension
                // listed under two categories counts as the earlier one; one listed first under
                // LINK and later under IMAGE resolves to LINK and is left out of every filtered
                // list.
                val type = fromExtension(it)
                type != FileCategory.LINK && type != FileCategory.UNDEFINED
            }.contains(extension)
        }

    /**
     * Only levels 2 and 3 are accepted, both logged under the tag "Paging"; any other level
     * throws, so callers must pass one of these two values.
     */
    fun log(level: Int, message: String) {
        when (level) {
            2 -> Log.v("Paging", message, null)
            3 -> Log.d("Paging", message, null)
            else -> throw IllegalArgumentException(
                "debug level $level is requested but Paging only supports default logging for level 2 (DEBUG) or level 3 (VERBOSE)"
            )
        }
    }

    fun showAttachmentsDialog(
        fragmentManager: FragmentManager,
        attachmentsList: ArrayList<out Parcelable>?,
        linksList: ArrayList<out Parcelable>? = ArrayList<Parcelable>(),
        sectionName: String,
        attachmentListener: (List<Attachment>) -> Unit,
        linkListener: (List<Attachment>) -> Unit = UnitLambda.defaultLinkListener,
        statusListener: (Boolean) -> Unit = UnitLambda.defaultStatusListener,
        imagesLimit: Int = 0,
        documentsLimit: Int = 0,
        formsAttachmentLimit: Int = 0,
        altDescriptionRequired: Boolean = true
    ) {
        // The three listeners are set on the dialog instance itself, while everything else travels
        // in the arguments bundle.
        val dialog = AttachmentsBottomSheetDialog()
        dialog.attachmentListener = attachmentListener
        dialog.linkListener = linkListener
        dialog.statusListener = statusListener
        val bundle = Bundle()
        bundle.putParcelableArrayList("attachmentsList", attachmentsList)
        bundle.putParcelableArrayList("linksList", linksList)
        bundle.putString("sectionName", sectionName)
        // Links are never hidden and video is never shown from this entry point; only the lists,
        // section name, limits and alt-description flag vary with the caller.
        bundle.putBoolean("hideLinks", false)
        bundle.putBoolean("showVideo", false)
        bundle.putInt("imagesLimit", imagesLimit)
        bundle.putInt("documentsLimit", documentsLimit)
        bundle.putInt("formsAttachmentLimit", formsAttachmentLimit)
        bundle.putBoolean("alt_description_required", altDescriptionRequired)
        dialog.arguments = bundle
        // The dialog is shown under the literal tag "javaClass".
        dialog.show(fragmentManager, "javaClass")
    }

    fun provideAppId(managerFunctions: ManagerFunctions) {
    }

    /**
     * Attachments are packed as a parcelable array together with the starting position, then the
     * controller navigates to a fixed destination id with no options or extras.
     */
    fun openAttachments(controller: NavController, attachments: List<Attachment2>, position: Int) {
        val bundle = Bundle()
        bundle.putParcelableArray("attachments", attachments.toTypedArray())
        bundle.putInt("position", position)
        controller.navigate(2131361955, bundle, null, null)
    }

    /**
     * A null receiver gives null; otherwise each call makes a fresh random UUID, so two routes
     * built for the same class never share an id.
     */
    fun ClassInfo?.toClassNavRoute(bundle: Bundle?): MainSection? {
        if (this == null) return null
        // If name is null, name.toString() yields the text "null" rather than an empty string.
        return MainSection(
            id = UUID.randomUUID().toString(),
            name = name.toString(),
            appBundle = bundle,
            type = when (type) {
                // This when has no else branch, so a new ClassType constant must be given a case
                // here before the code compiles.
                ClassType.MESSAGES -> MessageFlagRemoveEvent.MESSAGES
                ClassType.CLASSWORK -> MessageFlagRemoveEvent.CLASSWORK
                ClassType.MATERIALS -> MessageFlagRemoveEvent.MATERIALS
                ClassType.STREAMS -> MessageFlagRemoveEvent.STREAMS
                ClassType.CLASS_INFO -> MessageFlagRemoveEvent.CLASS_INFO
                ClassType.LOGIN -> MessageFlagRemoveEvent.LOGIN
                ClassType.BEHAVIOR -> MessageFlagRemoveEvent.BEHAVIOR
                ClassType.FORMS_ROOMS -> MessageFlagRemoveEvent.FORMS_ROOMS
            },
            sectionType = SectionKind.ROOMS
        )
    }

    /**
     * The UI model takes the public URL; the presigned URL is not carried over.
     */
    fun Attachment.toAttachmentUi(): Attachment2 = Attachment2(
        id = id,
        fileName = fileName,
        url = public_url,
        mimeType = mime_type,
        isFlagged = isFlagged
    )

    /**
     * The count is narrowed with toInt(), while id and title are copied unchanged.
     */
    fun FormQuestionResponse.toLocalBadge(): FormQuestionUiModel = FormQuestionUiModel(
        id = id,
        count = this.count.toInt(),
        title = this.title
    )

    /**
     * A null list gives an empty result rather than null.
     */
    fun mapAttachments(attachments: List<CreateAttachmentResponse>?): List<Attachment> =
        attachments.orEmpty().map { it.toAttachment() }

    /**
     * A null response still yields an Attachment: every string field falls back to an empty string
     * and the flag goes through booleanOrFalse.
     */
    fun CreateAttachmentResponse?.toAttachment(): Attachment =
        Attachment(
            id = this?.id.orEmpty(),
            presigned_url = this?.presigned_url.orEmpty(),
            public_url = this?.public_url.orEmpty(),
            fileName = this?.file_name.orEmpty(),
            mime_type = this?.mime_type.orEmpty(),
            isFlagged = AttachmentIntents.booleanOrFalse(this?.isFlagged)
        )

    /**
     * Both branches mark the item as a child file and set its parent-folder flag to the opposite
     * of root, so items built for the root level are not marked as parent folders.
     */
    fun DocumentModel.toDocument(root: Boolean): Document {
        val document: Document =
            if (this.isFolder) {
                // It's a folder
                val folderItem = DocumentFolder(
                    this.id,
                    this.name,
                    size = this.size,
                    url = this.url
                )
                // The id is passed to the constructor and then set again through setId.
                folderItem.setId(this.id)
                folderItem.setChildFile(true)
                folderItem.setParentFolder(!root)
                folderItem
            } else {
                // It's a file
                val fileName = if (this.fileName.isEmpty()) null else this.fileName
                // The constructor gets only the name fileNameFromUrl extracts from the URL, while
                // the full URL is kept separately as downloadUrl.
                val url = UrlUtils.fileNameFromUrl(this.url)

                val fileItem = DocumentFile(
                    fileName ?: this.displayName,
                    this.displayName,
                    this.name,
                    url,
                    this.extension
                )
                fileItem.id = this.id
                fileItem.downloadUrl = this.url
                fileItem.setChildFile(true)
                fileItem.setParentFolder(!root)
                fileItem
            }
        return document
    }

    fun DocumentFolderModel.toDocumentFolder(root: Boolean): DocumentFolder {
        // A root folder always gets id -1 whatever its own id; a non-root folder uses its id, or
        // -1 when that id is null, so non-root 42 gives 42.
        val fid: Long = if (root) -1 else this.id?.toLong() ?: -1
        // Child folders and files are converted with the same root flag as this folder.
        val folders = this.folders.map { it.toDocument(root) }.toMutableList()
        val files = this.files.map { it.toDocument(root) }.toMutableList()
        // The children are copied into new ArrayLists before they reach the folder.
        val folder = DocumentFolder(fid, this.name, ArrayList(folders), ArrayList(files))
        folder.setId(this.id)
        folder.rootDirectory = root
        folder.setParentFolder(true)
        return folder
    }

    /**
     * Each item keeps its position, id, count, title and flag in the resulting list.
     */
    fun List<FormQuestionUiModel>.toSubscriptionBadges(): FormQuestionList {
        return FormQuestionList(map { item ->
            FormQuestionItem(
                id = item.id,
                count = item.count,
                title = item.title,
                isFlagged = item.isFlagged
            )
        })
    }

    /**
     * Only a String is parsed; null or any other type gives an empty list. Each map entry yields
     * three counts, classwork, messages and stream, in that order, each keyed by the entry's key,
     * so a map with two keys gives six counts. Malformed JSON makes Gson throw.
     */
    fun parseBadgeCounts(dataJson: Any?): List<BadgeCount> {
        return if (dataJson is String) {
            // TypeHolder supplies the generic map type, because a plain class literal cannot carry
            // the key and value types.
            val badgesResponse = Gson().fromJson<Map<String, BadgeDTO>>(
                dataJson.toString(),
                TypeHolder().type
            )
            val badges = mutableListOf<BadgeCount>()
            badgesResponse.entries.forEach { entry ->
                entry.value.run {
                    badges.add(BadgeCount(classwork, entry.key, BadgeType.CLASSWORK))
                    badges.add(BadgeCount(messages, entry.key, BadgeType.MESSAGES))
                    badges.add(BadgeCount(stream, entry.key, BadgeType.STREAM))
                }
            }
            badges
        } else emptyList()
    }

    /** The navigation entry that opens the media section [update] (for [Mapper] holders). */
    @JvmStatic
    fun toSectionNavRoute(mapper: Mapper, update: DiningStateUpdate): MainSection =
        update.toSectionNavRoute()

    /** The navigation entry that opens the class screen [update], with [bundle] as its arguments. */
    @JvmStatic
    fun createRoomsNavRoute(update: ClassUpdate, bundle: Bundle?): MainSection? =
        ClassInfo(update.classId, update.type).toClassNavRoute(bundle)

    /**
     * Tabs without a case here map to UNKNOWN; the bundle is always null and the section kind is
     * always MEDIA.
     */
    fun DiningStateUpdate.toSectionNavRoute(): MainSection {
        return MainSection(
            id = id.toString(),
            name = name,
            appBundle = null,
            type = when (tab) {
                DiningTab.HOME -> MessageFlagRemoveEvent.HOME
                DiningTab.LIVE_FEED -> MessageFlagRemoveEvent.LIVE_FEED
                DiningTab.NEWS -> MessageFlagRemoveEvent.NEWS
                DiningTab.COMBINED_FEED -> MessageFlagRemoveEvent.COMBINED_FEED
                DiningTab.EVENTS -> MessageFlagRemoveEvent.EVENTS
                DiningTab.ATHLETICS -> MessageFlagRemoveEvent.ATHLETICS
                DiningTab.STAFF -> MessageFlagRemoveEvent.STAFF
                DiningTab.DINING -> MessageFlagRemoveEvent.DINING
                DiningTab.NOTIFICATIONS -> MessageFlagRemoveEvent.NOTIFICATIONS
                DiningTab.DOCUMENTS -> MessageFlagRemoveEvent.DOCUMENTS
                DiningTab.SETTINGS -> MessageFlagRemoveEvent.SETTINGS
                DiningTab.PAGES -> MessageFlagRemoveEvent.PAGES
                DiningTab.FORMS -> MessageFlagRemoveEvent.FORMS
                DiningTab.FORMS_V2 -> MessageFlagRemoveEvent.FORMS_V2
                DiningTab.FORMS_V2_DETAIL -> MessageFlagRemoveEvent.FORMS_V2_DETAIL
                DiningTab.SOCIAL_MEDIA -> MessageFlagRemoveEvent.SOCIAL_MEDIA
                else -> MessageFlagRemoveEvent.UNKNOWN
            },
            sectionType = SectionKind.MEDIA
        )
    }

    /**
     * Parsing is two-step: the message is the outer envelope, and userBadges.data inside it is
     * itself a JSON string parsed separately. A null envelope or any badge type other than the
     * three handled gives null.
     */
    fun parseBadgeSubscription(subscriptionMessage: String): BadgeCount? {
        val result = Gson().fromJson(subscriptionMessage, SubscriptionPayload::class.java)
        return result?.run {
            val badgeType = data?.userBadges?.badgeType
            val badgeData = data?.userBadges?.data
            // Gson returns null for a null string, so badges may be null here; each count then
            // passes through intOrZero, and a missing class id becomes "".
            val badges = Gson().fromJson(badgeData, SubscriptionBadges::class.java)
            when {
                badgeType == "messages" -> BadgeCount(
                    CommonUtils.intOrZero(badges?.messages),
                    data?.userBadges?.classId ?: "",
                    BadgeType.MESSAGES
                )

                badgeType == "stream" -> BadgeCount(
                    CommonUtils.intOrZero(badges?.stream),
                    data?.userBadges?.classId ?: "",
                    BadgeType.STREAM
                )

                badgeType == "classwork" -> BadgeCount(
                    CommonUtils.intOrZero(badges?.classwork),
                    data?.userBadges?.classId ?: "",
                    BadgeType.CLASSWORK
                )

                else -> null
            }
        }
    }

    /**
     * The fallback room name joins every participant except the current user as "First Last",
     * separated by commas: with Ann Lee (u1) and Bo Kim (u2) and userId u1 it is "Bo Kim". The
     * current user's own participant entry supplies lastMessageReadAt and isChatTranslatable; if
     * that user is absent both fall back to their defaults.
     */
    fun ChatThreadDTO?.toChatThread(userId: String): ThreadSelection {
        val p = this?.participants ?: emptyList()
        // Missing first or last names become empty, so a participant with no last name appears
        // with a trailing space.
        val partial = p.filter { it.userId != userId }.joinToString(",") { "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}" }
        // The thread's own title wins whenever it is non-empty.
        val resolvedName = resolveChatTitle(this?.title.orEmpty(), partial)
        // participantsCount counts every participant, the current user included.
        return ThreadSelection(
            id = this?.id.orEmpty(),
            termId = this?.termId.orEmpty(),
            classId = this?.classId.orEmpty(),
            channel = this?.channel.orEmpty(),
            roomName = resolvedName,
            attachmentCount = this?.attachmentCount.orEmpty(),
            lastMessageSent = this?.lastMessageSent?.content.orEmpty(),
            participants = p.map { e ->
                ThreadParticipant(
                    id = e.id.orEmpty(),
                    userId = e.userId.orEmpty(),
                    participantType = e.participantType.orEmpty(),
                    firstName = e.firstName.orEmpty(),
                    lastName = e.lastName.orEmpty(),
                    avatarUrl = e.avatarUrl.orEmpty(),
                    email = e.email.orEmpty(),
                    translateMessages = AttachmentIntents.booleanOrFalse(e.translateMessages)
                )
            },
            sentAt = this?.lastMessageSent?.createdAt.orEmpty(),
            unreadMessages = AttachmentIntents.unreadOrFalse(this?.unreadMessages),
            flaggedMessageCount = CommonUtils.intOrZero(this?.flaggedMessageCount),
            participantsCount = CommonUtils.intOrZero(this?.participants?.size),
            isFlagged = AttachmentIntents.booleanOrFalse(this?.lastMessageSent?.isFlagged),
            wardNames = p.flatMap { thread -> thread.wards?.map { "${it.firstName} ${it.lastName}" } ?: emptyList() },
            fullCreatorName = "${this?.lastMessageSent?.createdBy?.firstName.orEmpty()} ${this?.lastMessageSent?.createdBy?.lastName.orEmpty()}",
            lastMessageReadAt = CommonUtils.longOrZero(this?.participants?.firstOrNull { it.userId == userId }?.lastMessageReadAt),
            threadType = this?.threadType.orEmpty(),
            isChatTranslatable = AttachmentIntents.booleanOrFalse(this?.participants?.firstOrNull { it.userId == userId }?.translateMessages),
            showTranslationBanner = AttachmentIntents.booleanOrFalse(this?.showTranslateBanner),
            resolutionType = this?.lastMessageSent?.flagDetails?.resolutionType.orEmpty(),
            flagStatus = this?.lastMessageSent?.flagDetails?.status.orEmpty(),
            lastMessageVisibility = this?.lastMessageSent?.visibility.orEmpty()
        )
    }

    /**
     * When page info is absent, totalItems falls to zero but totalPages defaults to 1.
     */
    fun ChatListDTO?.toChatList(userId: String) = ThreadPage(
        threadsList = this?.chatThreads?.map { it.toChatThread(userId) } ?: emptyList(),
        nextPageToken = this?.nextPageToken.orEmpty(),
        previousPageToken = this?.previousPageToken.orEmpty(),
        totalItems = CommonUtils.intOrZero(this?.pageInfo?.totalItems?.toInt()),
        totalPages = this?.pageInfo?.totalPages?.toInt() ?: 1
    )

    /**
     * Folders report the literal extension "folder" and an empty name when theirs is null; any
     * Document that is neither folder nor file yields options holding only its id.
     */
    fun Document.toDocumentOptions(): DocumentOptions {
        return when (this) {
            is DocumentFolder -> {
                DocumentOptions(
                    id = this.id,
                    fileName = this.getFolderName() ?: "",
                    itemSize = this.size,
                    fileExtension = "folder",
                    isFolder = true,
                )
            }

            is DocumentFile -> {
                DocumentOptions(
                    id = this.id,
                    fileName = this.fileName,
                    itemSize = this.fileSize,
                    fileExtension = this.fileExtension,
                    fileUrl = this.url,
                    downloadFileUrl = this.downloadUrl,
                )
            }

            else -> {
                DocumentOptions(
                    id = this.id,
                )
            }
        }
    }

    /**
     * Both candidate titles are logged on every call; an empty title returns the participants
     * string instead.
     */
    fun resolveChatTitle(title: String, participantsTitle: String): String {
        Logs.root.info("Chat title = Title: $title, participantsTitle = $participantsTitle")
        return title.ifEmpty {
            participantsTitle
        }
    }

    /**
     * The result is a JSON "start" message with the given id whose payload carries host and token
     * under the authorization extension. The same subscription appears twice, as plain text under
     * query and as a JSON-encoded request inside data together with its variables.
     */
    fun buildSubscriptionMessage(
        clientId: String,
        userId: String,
        token: String,
        host: String,
        id: UUID
    ): String {
        // Each \$ keeps a GraphQL variable name literal instead of starting a Kotlin string
        // template.
        val query =
            "subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {    badges\n    class_id\n    badge_type\n    __typename\n  }\n}\n"

        // clientId and userId are run through Gson().toJson before being spliced into data, so
        // they arrive quoted and escaped inside the embedded JSON.
        return Gson().toJson(
            mapOf(
                "id" to id.toString(),
                "type" to "start",
                "payload" to mapOf(
                    "extensions" to mapOf(
                        "authorization" to mapOf(
                            "host" to host,
                            "Authorization" to token
                        )
                    ),
                    "query" to query,
                    "data" to "{\"query\":\"subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {\\n  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {\\n    badges\\n    class_id\\n    badge_type\\n    __typename\\n  }\\n}\\n\",\"variables\":{\"clientId\":${Gson().toJson(clientId)},\"userId\":${Gson().toJson(userId)}}}"
                )
            )
        )
    }

    /**
     * Only the device's current default locale is reported, as a single-item set.
     */
    override fun currentLocales(): LocaleSet =
        LocaleSet(listOf(LocaleItem(LocaleTag(Locale.getDefault()))))

    /**
     * Nothing is reused: each request allocates a new bitmap of the asked size and config.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * A bitmap handed back is recycled at once, so the caller must not draw or read it afterwards.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * A dirty request is served the same way as get, with a newly allocated bitmap.
     */
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * The five configuration fields are passed straight into ImageFetcherImpl; nothing is cached
     * between calls.
     */
    override fun create(configuration: ImageConfiguration): ImageFetcher =
        ImageFetcherImpl(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )

    override fun trimMemory(level: Int) {
    }

    /**
     * Each call creates a new channel and sets the static flag E_2.z to true, discarding its
     * previous value.
     */
    override fun newChannel(name: String): Logger {
        val channel = E_2(name)
        E_2.z.getAndSet(true)
        return channel
    }

    /**
     * This clock counts from boot including deep sleep, so unlike currentTimeMillis it does not
     * jump when the wall clock is changed.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun clearMemory() {
    }

    // R8 dropped these two from the shrunk build; a pool that keeps nothing answers 0 and
    // ignores the multiplier.
    override fun getMaxSize(): Long = 0

    /**
     * The multiplier is accepted and dropped.
     */
    override fun setSizeMultiplier(sizeMultiplier: Float) {
    }

    /**
     * Locale.forLanguageTag does not throw on bad input; it stops at the first ill-formed subtag,
     * so "en-US" gives English (US) and a fully ill-formed tag gives an undetermined locale.
     */
    override fun parseLanguageTag(languageTag: String): LocaleTag =
        LocaleTag(Locale.forLanguageTag(languageTag))
}
