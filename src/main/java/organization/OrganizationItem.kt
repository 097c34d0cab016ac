/*
 * Models an organization and a list item that wraps it. The item's accessors read through to the
 * wrapped organization.
 */
package organization

import com.google.gson.annotations.SerializedName

/**
 * A school or district as the app lists it: its [id], [name], the short [alias] shown in the
 * toolbar and whether the server counts it among the user's own.
 */
data class Organization(
    val id: Long,
    val name: String,
    @JvmField val alias: String? = null,
    @SerializedName("is_my_organization") val isMyOrganization: Boolean = false,
)

/** An organization in a list, with whether it is one of the user's own. */
data class OrganizationItem(
    @JvmField val organization: Organization,
    val isMyOrganization: Boolean = false,
) {
    val id: Long get() = organization.id
    val name: String get() = organization.name

    /** The school's name; the same as [name]. */
    val schoolName: String get() = organization.name

    /** The school's id; the same as [id]. */
    val schoolEntityId: Long get() = organization.id
}
