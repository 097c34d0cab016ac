package com.branelor.chat.ui

import models.ClassSelection
import result.ResultHolder

/** The selected class a result holds; the messages list reads it once a class is selected. */
val ResultHolder<ClassSelection?>.data: ClassSelection
    get() = checkNotNull(content) { "no class selected" }
