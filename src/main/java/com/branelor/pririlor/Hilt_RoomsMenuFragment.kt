/*
 * onCreate wires the menu: a class refresh starts, a result listener feeds picked ids to
 * openFeature, and each view lifecycle gets its own collector of the current user. openFeature
 * splits an id at its first slash, then either makes that class current or records the screen type
 * and navigates to the destination that destinationOf maps it to.
 */
package com.branelor.pririlor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.account.UserProfile
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.launch
import pririlor.ui.bindProfileHeader
import rooms.ClassType

/**
 * Base of [RoomsMenuFragment], written by hand in place of Hilt's generated one: view models come
 * from the host activity's factory (the application's graph). While the menu's view is shown, the
 * header follows the signed-in user ([bindProfileHeader]). A feature the user picks (the fragment's
 * "NAVIGATE_TO_CLASS_ID" result: a class id, or "classId/SCREEN" for one of the chosen class's
 * screens) is opened: a class becomes the current one, so its screens are listed; a screen is shown
 * in the main screen.
 */
abstract class Hilt_RoomsMenuFragment : Fragment() {

    /**
     * getViewModel's ViewModelProvider(this) uses this factory, so the activity's factory builds
     * the view model and this fragment's store keeps it; every lookup gets that one instance.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * The menu's view model (the one `by viewModels()` gives the fragment); its JVM name differs
     * from the fragment's private property getter.
     */
    @JvmName("roomsMenuViewModel")
    fun getViewModel(): RoomsMenuViewModel = ViewModelProvider(this)[RoomsMenuViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user's classes are loaded each time the menu opens.
        getViewModel().let { viewModel -> viewModel.viewModelScope.launch { viewModel.refreshClasses() } }
        // Results arrive only while this fragment is at least started, and the listener is removed
        // when it is destroyed; a result without a CLASS_ID string is ignored.
        parentFragmentManager.setFragmentResultListener(NAVIGATE_TO_CLASS_ID, this) { _, result ->
            result.getString(CLASS_ID)?.let { openFeature(it) }
        }
        // The observer is tied to the fragment, not to a view: it fires for each view created, and
        // its coroutine runs in that view's scope, so it ends with the view instead of piling up
        // across recreations.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner?.lifecycleScope?.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    getViewModel().currentUser.collect { user ->
                        if (user is UserProfile) (this@Hilt_RoomsMenuFragment as RoomsMenuFragment).bindProfileHeader(user)
                    }
                }
            }
        }
    }

    private fun openFeature(featureId: String) {
        val viewModel = getViewModel()
        val classId = featureId.substringBefore('/')
        val screen = featureId.substringAfter('/', "")
        // Example: "42" has no slash, so screen is "" and class 42 becomes current; "42/CLASSWORK"
        // gives the screen CLASSWORK, which must be an exact ClassType name or valueOf throws.
        if (screen.isEmpty()) {
            viewModel.viewModelScope.launch { viewModel.setCurrentClass(classId) }
            return
        }
        val type = ClassType.valueOf(screen)
        viewModel.selectClassType(type)
        (requireActivity() as MainActivity).navigateTo(destinationOf(type), null)
    }

    /**
     * The when is exhaustive, so a new ClassType does not compile until it gets a destination.
     */
    private fun destinationOf(type: ClassType): Int = when (type) {
        ClassType.STREAMS -> R.id.streamsFragment
        ClassType.CLASS_INFO -> R.id.classInfoFragment
        ClassType.CLASSWORK -> R.id.classworkFragment
        ClassType.MATERIALS -> R.id.materialsFragment
        ClassType.MESSAGES -> R.id.messagesFragment
        ClassType.FORMS_ROOMS -> R.id.roomsFormsFragment
        ClassType.BEHAVIOR -> R.id.behaviorFragment
        ClassType.LOGIN -> R.id.roomsLoginFragment
    }

    private companion object {
        const val NAVIGATE_TO_CLASS_ID = "NAVIGATE_TO_CLASS_ID"
        const val CLASS_ID = "CLASS_ID"
    }
}
