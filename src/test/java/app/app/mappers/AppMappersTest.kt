/*
 * Checks AppMappers' conversions: per-class badge counts from JSON, a single count from a badge
 * subscription message, chat thread names, and dining tabs as section routes.
 */
package app.mappers

import app.main.events.MessageFlagRemoveEvent
import app.menu.model.DiningTab
import badges.BadgeCount
import badges.BadgeType
import com.branelor.chat.provider.repository.remote.models.ChatParticipantDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import model.DiningStateUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AppMappersTest {

    @Test
    fun badgeCountsGiveThreeCountsPerClassAndNothingForNonText() {
        // One class with three counts gives three entries in classwork, messages, stream order,
        // which the list equality requires.
        val counts = AppMappers.parseBadgeCounts("""{"c7":{"classwork":1,"messages":2,"stream":3}}""")
        assertEquals(
            listOf(
                BadgeCount(1, "c7", BadgeType.CLASSWORK),
                BadgeCount(2, "c7", BadgeType.MESSAGES),
                BadgeCount(3, "c7", BadgeType.STREAM),
            ),
            counts
        )
        // A non-string input, here the Int 42, gives an empty list.
        assertTrue(AppMappers.parseBadgeCounts(42).isEmpty())
    }

    @Test
    fun badgeSubscriptionCountsOnlyKnownTypes() {
        // badges is itself a JSON string inside the message, hence the escaped quotes; badge_type
        // picks which count is read.
        fun update(type: String) =
            """{"data":{"onUpdateUserBadges":{"badges":"{\"messages\":4}","class_id":"c1","badge_type":"$type"}}}"""
        assertEquals(BadgeCount(4, "c1", BadgeType.MESSAGES), AppMappers.parseBadgeSubscription(update("messages")))
        // A known type that is missing from badges counts as 0, not null.
        assertEquals(BadgeCount(0, "c1", BadgeType.STREAM), AppMappers.parseBadgeSubscription(update("stream")))
        // An unknown type gives null.
        assertNull(AppMappers.parseBadgeSubscription(update("grades")))
    }

    @Test
    fun threadIsNamedAfterTheOtherParticipantsUnlessItHasATitle() {
        val participants = listOf(
            ChatParticipantDTO(userId = "me", firstName = "Me", lastName = "Self", lastMessageReadAt = 5L),
            ChatParticipantDTO(userId = "u2", firstName = "Ann", lastName = "Lee"),
            ChatParticipantDTO(userId = "u3", firstName = "Bo", lastName = "Kim"),
        )
        with(AppMappers) {
            val untitled = ChatThreadDTO(id = "t1", participants = participants).toChatThread("me")
            // The current user "me" is left out, and the others' full names are joined with a
            // comma and no space.
            assertEquals("Ann Lee,Bo Kim", untitled.roomName)
            // The count still includes the current user: three.
            assertEquals(3, untitled.participantsCount)
            assertEquals("Staff", ChatThreadDTO(title = "Staff", participants = participants).toChatThread("me").roomName)
        }
    }

    @Test
    fun diningTabBecomesItsSection() {
        with(AppMappers) {
            val section = DiningStateUpdate(id = "9", name = "News", type = DiningTab.NEWS).toSectionNavRoute()
            assertEquals("9", section.id)
            // The id passes through unchanged, and the NEWS tab maps to the NEWS section type.
            assertEquals(MessageFlagRemoveEvent.NEWS, section.type)
        }
    }
}
