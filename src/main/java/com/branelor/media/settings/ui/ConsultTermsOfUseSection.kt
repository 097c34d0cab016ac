package com.branelor.media.settings.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The menu section the terms of use are opened from: its [title], when it has its own. */
data class TermsSection(val title: String?)

/**
 * The section the terms of use are shown for. Opened from settings they belong to no section of
 * their own, so the screen keeps its default title.
 */
val ConsultTermsOfUseViewModel.sectionFlow: Flow<TermsSection?>
    get() = flowOf(null)
