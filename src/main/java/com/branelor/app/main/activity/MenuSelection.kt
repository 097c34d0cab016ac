package com.branelor.app.main.activity

import app.main.events.MainSection

/** What the sections menu has selected: the [section] to open. */
data class MenuSelection(val section: MainSection?)
