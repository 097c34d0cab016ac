package common

import permissions.PermissionsManager

/** What the staff detail sheet is given by its graph: the app's permissions manager. */
typealias SheetDependency = PermissionsManager
