package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.fragment.app.y_2

/**
 * The chat thread screen. Its messages list, composer and recipients come with the thread screen
 * itself; for now it holds its root view, where download results and errors are shown.
 */
class MessagesThreadFragment : y_2() {

    private var _binding: ThreadScreenBinding? = null

    /** The screen's views; set between onCreateView and onDestroyView. */
    val binding: ThreadScreenBinding
        get() = requireBinding()

    private val viewModel: MessagesThreadViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /** The thread's view model, which the composer's actions go to. */
    @JvmName("threadViewModel")
    fun getViewModel(): MessagesThreadViewModel = viewModel

    fun requireBinding(): ThreadScreenBinding =
        checkNotNull(_binding) { "MessagesThreadFragment has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        _binding = ThreadScreenBinding(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
