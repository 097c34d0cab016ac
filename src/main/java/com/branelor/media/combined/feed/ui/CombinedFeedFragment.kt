/*
 * Shows a paged feed in a swipe-to-refresh list and offers two toolbar paths to a new post. One
 * path picks an image from the photo picker; the other uses the camera once CAMERA permission is
 * granted, falling back to a rationale dialog or app settings when it is not. Both paths open
 * CreatePostActivity. The fragment-scoped CombinedFeedViewModel backs the binding and adapter, and
 * each current school's id is copied into the activity-scoped SharedMenuViewModel.
 */
package com.branelor.media.combined.feed.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import base.BaseViewModel
import com.branelor.app.R
import com.branelor.core.ui.SharedMenuViewModel
import decorations.DrawableItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import databinding.CombinedFeedBinding
import feed.CombinedFeedAdapter
import timber.log.Timber

@AndroidEntryPoint
class CombinedFeedFragment : Hilt_CombinedFeedFragment<CombinedFeedBinding>() {

    /**
     * Assigned in initAdapter, and setupBinding reads it, so initAdapter must run first or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CombinedFeedAdapter
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * see the schoolId written below.
     */
    private val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()
    private val combinedFeedViewModel: CombinedFeedViewModel by viewModels()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created; the callback gets null when the user leaves the picker
     * without choosing.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            val intent =
                CreatePostActivity.newIntent(requireContext(), uri.path, getString(R.string.gallery))
            startActivity(intent)
        } else {
            Timber.i("No uri")
        }
    }

    /**
     * The callback gets true when CAMERA was granted; referring to permissionLauncher inside it
     * works because the callback runs only after the property is assigned.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { it ->
        when {
            it -> {
                val intent = CreatePostActivity.newIntent(
                    requireContext(),
                    previewView = getString(R.string.capture)
                )
                startActivity(intent)
            }
            // True on a denial that the system still lets the app explain; once the user has
            // chosen not to be asked again it is false, and the else branch goes straight to app
            // settings.
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                requireActivity().showRational(
                    message = getString(R.string.request_camera_rational_message),
                    title = getString(R.string.request_camera_rational_title),
                    onPositive = {
                        requireActivity().navigateToAppSettings(
                            activityResultLauncher = permissionLauncher,
                            settingsToast = it
                        )
                    }
                )
            }
            else -> requireActivity().navigateToAppSettings(
                activityResultLauncher = permissionLauncher,
                settingsToast = it
            )
        }
    }

    override val viewModel: BaseViewModel
        get() = combinedFeedViewModel

    override fun getLayoutResId() = R.layout.fragment_combined_feed

    override fun setupBinding() {
        binding.viewModel = combinedFeedViewModel
        binding.feed.adapter = adapter
        initToolbar()
        val divider = DrawableItemDecoration(requireContext())
        // getDrawable may answer null; the divider then keeps its own default.
        val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_feed)
        if (drawable != null) {
            divider.drawable = drawable
        }
        binding.feed.addItemDecoration(divider)
    }

    override fun setListeners() {
        combinedFeedViewModel.currentSchool.observe(viewLifecycleOwner, Observer {

        })
        // Null emissions are ignored; each non-null school updates the shared schoolId and clears
        // the selected position.
        combinedFeedViewModel.currentSchool.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    sharedMenuViewModel.schoolId = it.id
                    clearSelectedPosition()
                }
            }
        )
        binding.swipeRefresh.setOnRefreshListener {
            // Asks the adapter to reload from the first page; the spinner is hidden at once rather
            // than when the reload finishes.
            adapter.refresh()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun initAdapter() {
        adapter = CombinedFeedAdapter(combinedFeedViewModel)
    }

    private fun initToolbar() {
        with(binding.toolbar) {
            // Returning true marks the click as consumed; false leaves other menu items to normal
            // handling.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_photo_library -> {
                        galleryLauncher.launch(
                            PickVisualMediaRequest(
                                ActivityResultContracts.PickVisualMedia.ImageOnly
                            )
                        )
                        true
                    }
                    R.id.menu_camera -> {
                        handleCameraClick()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Skips the permission prompt when CAMERA is already granted; otherwise the outcome is handled
     * in permissionLauncher's callback.
     */
    private fun handleCameraClick() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                val intent = CreatePostActivity.newIntent(
                    requireContext(),
                    previewView = getString(R.string.capture)
                )
                startActivity(intent)
            }
            else -> {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
