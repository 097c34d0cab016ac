/*
 * Fills the rooms menu header from a user profile: the picture, the name and email, and whether
 * the student sections show. Glide loads the picture center-cropped with rounded corners into the
 * image view. If that load fails, a rounded-rectangle initials drawable built from the same
 * profile is shown instead. The student title, both dividers and the wards selector are hidden
 * together for profiles that are not students.
 */
package pririlor.ui

import android.graphics.drawable.shapes.RoundRectShape
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.branelor.pririlor.R
import com.branelor.pririlor.RoomsMenuFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import utils.DimensionUtils
import imageutils.TextDrawables
import app.account.UserProfile
import textdrawable.TextDrawable

fun RoomsMenuFragment.bindProfileHeader(profile: UserProfile) {
    binding.let {
        it.ivRoomsMenuUserProfilePicture.apply {
            val imageCornerRadius = DimensionUtils.dpToPx(8)
            val initialsSize = DimensionUtils.dpToPx(18)
            val initialsCornerRadius = DimensionUtils.dpToPx(6).toFloat()
            // Initials drawn on a white rounded rectangle while no picture is shown
            val initialsBuilder = TextDrawables.builder().apply {
                fontSize = initialsSize
                textColor = ContextCompat.getColor(context, R.color.background_stroke_border_primary)
                radius = initialsCornerRadius
                // RoundRectShape takes eight radii, an x and y pair for each corner, so repeating
                // one radius rounds all four corners evenly. The null inset and inner rectangle
                // give a solid shape.
                shape = RoundRectShape(
                    floatArrayOf(
                        initialsCornerRadius, initialsCornerRadius, initialsCornerRadius, initialsCornerRadius,
                        initialsCornerRadius, initialsCornerRadius, initialsCornerRadius, initialsCornerRadius
                    ),
                    null,
                    null
                )
                color = -1
                text = profile.nameInitials
            }
            // Glide binds the request to this view, so a later load into the same view replaces
            // this one.
            Glide.with(context)
                .load(profile.profilePictureUrl)
                .transform(CenterCrop(), RoundedCorners(imageCornerRadius))
                .error(TextDrawable(initialsBuilder))
                .into(this)
        }
        it.userName.text = profile.name
        it.userDetail.text = profile.email
        val isStudent = profile.isStudent()
        // isGone set to true applies GONE, so the hidden sections take up no layout space.
        it.tvRoomsMenuStudentTitle.isGone = !isStudent
        it.vDivider.isGone = !isStudent
        it.rvRoomsMenuWardsSelector.isGone = !isStudent
        it.vDivider2.isGone = !isStudent
    }
}
