/*
 * Two Activity helpers for the feed's permission flow: a rationale dialog that lets the user go on
 * or cancel, and a jump to this app's system settings page.
 */
package com.branelor.media.combined.feed.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.branelor.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Explains why a permission is needed: a dialog with [title] and [message]; its positive button
 * runs [onPositive], its negative one just closes it.
 */
fun Activity.showRational(message: String, title: String, onPositive: () -> Unit) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onPositive() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/**
 * Opens this app's page of the system settings, where a permission the user denied can be granted.
 * [settingsToast] is the permission result that led here: when it is false (denied) a toast tells
 * the user what to allow. [activityResultLauncher] is the permission request to ask again with
 * once the user comes back.
 */
@Suppress("UNUSED_PARAMETER")
fun Activity.navigateToAppSettings(activityResultLauncher: ActivityResultLauncher<String>, settingsToast: Boolean) {
    // The toast shows only when the result was false; the settings page opens either way.
    if (!settingsToast) {
        Toast.makeText(this, R.string.request_camera_settings_toast, Toast.LENGTH_LONG).show()
    }
    // A package: URI with this app's package name selects its details page.
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    )
}
