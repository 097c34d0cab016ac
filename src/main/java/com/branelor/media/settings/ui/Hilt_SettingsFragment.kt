/*
 * Runs the settings screen's lifecycle. onAttach fills the repository and the version name, and
 * onCreateView inflates the subclass's layoutId with data binding and keeps the binding.
 * onViewCreated calls setupViewListeners and then bindViewData, and onDestroyView drops the
 * binding, so getBinding works only while the view exists.
 */
package com.branelor.media.settings.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthRepository
import base.BaseApplication
import base.BaseViewModel

/**
 * Base of [SettingsFragment], written by hand in place of Hilt's generated one: view models come
 * from the host activity's factory (the application's graph); the screen's fields are set when it
 * attaches (the app's version name, and the user's repository from the graph, which the time zone
 * entry reads and syncs through); the layout the screen names is inflated with its data binding,
 * then the screen sets up its listeners and binds its data.
 */
abstract class Hilt_SettingsFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** The signed-in user's repository. */
    lateinit var authRepository: AuthRepository

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** Valid between onCreateView and onDestroyView. */
    fun getBinding(): B = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    abstract val layoutId: Int

    abstract val baseViewModel: BaseViewModel

    abstract fun setupViewListeners()

    abstract fun bindViewData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must be a BaseApplication, and its client provider gives the repository.
        // A package with no version name gets an empty string.
        authRepository = (context.applicationContext as BaseApplication).component.clientProvider.get() as AuthRepository
        (this as SettingsFragment).versionName =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<B>(inflater, layoutId, container, false)
        // Binding expressions that read LiveData follow the view's lifecycle. They stop updating
        // once the view is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before the data is bound.
        setupViewListeners()
        bindViewData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
