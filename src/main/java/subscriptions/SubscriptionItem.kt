package subscriptions

/**
 * One row of the notification subscriptions picker: a notification group ([subscriptionId],
 * [name]) of an organization, or, with an empty [subscriptionId], the organization's header.
 */
data class SubscriptionItem(
    val subscriptionId: String = "",
    val name: String = "",
    val organizationId: Long,
    val organizationName: String = "",
)
