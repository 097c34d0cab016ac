/*
 * Holds only this screen's start contract: newIntent puts the image path and preview view under
 * the two extra keys below.
 */
package com.branelor.media.combined.feed.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The screen that starts a new feed post from a photo: the feed opens it with the picked image's
 * path (from the gallery) or with none (to take one with the camera), and the preview it starts
 * in. Only its start intent is used here; the post composer itself is not in this build.
 */
class CreatePostActivity : AppCompatActivity() {

    companion object {
        /**
         * Put even when imagePath is null; getStringExtra then returns null, as for an absent key.
         */
        const val EXTRA_IMAGE_PATH = "image_path"
        const val EXTRA_PREVIEW_VIEW = "preview_view"

        /** The intent that opens this screen with [imagePath] (null for the camera) in [previewView]. */
        @JvmStatic
        fun newIntent(context: Context, imagePath: String? = null, previewView: String): Intent =
            Intent(context, CreatePostActivity::class.java)
                .putExtra(EXTRA_IMAGE_PATH, imagePath)
                .putExtra(EXTRA_PREVIEW_VIEW, previewView)
    }
}
