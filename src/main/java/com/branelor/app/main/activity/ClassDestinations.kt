package com.branelor.app.main.activity

import navigation.ClassDestination

/** The id of the class a notification target belongs to. */
val ClassDestination.classId: String
    get() = classIdentifier()

/** The ward (student) a notification target is for; empty when it names none. */
val ClassDestination.ward: String
    get() = displayTitle().orEmpty()
