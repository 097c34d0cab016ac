/*
 * Opens the article's image gallery from the details sheet by invoking the shared dispatch lambda
 * with a null argument.
 */
package com.branelor.media.news.ui

import app.attachments.ui.DispatchLambda

/**
 * Opens the gallery of the article's images at its cover image; the app's merged callback does it
 * (its case 13), as it does for a tap on the sheet's picture.
 */
internal fun NewsDetailsDialogFragment.openGallery() {
    DispatchLambda(13, this).invoke(null)
}
