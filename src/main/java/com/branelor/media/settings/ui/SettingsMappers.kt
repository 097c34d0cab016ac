package com.branelor.media.settings.ui

import base.AttachmentTypes
import filters.CustomFilter
import models.NotificationGroup
import organization.OrganizationItem

/**
 * The settings screens' mappings, done by the stateless mapper module: an organization with
 * notification groups becomes the [NotificationGroup] of that organization (it belongs to itself
 * as school).
 */
fun AttachmentTypes.onAction(item: OrganizationItem): NotificationGroup =
    NotificationGroup(item.name, item.id, item.id)

/** A school as a choice of the schools filter: its [name] and [id]. */
fun AttachmentTypes.create(name: String, id: Long): CustomFilter = CustomFilter(name, id)
