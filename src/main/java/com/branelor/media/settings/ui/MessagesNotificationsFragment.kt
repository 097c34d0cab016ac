/*
 * Shows the new messages email switch. The view model's setting is collected into the switch while
 * the view lives, and the switch's changes go to a CheckedChangeDispatcher built with this
 * fragment.
 */
package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chat.threadinfo.CheckedChangeDispatcher
import com.branelor.app.R
import kotlinx.coroutines.launch

/** The new messages email setting: a switch showing the saved setting, saved when turned. */
class MessagesNotificationsFragment : Fragment() {

    val viewModel: MessagesNotificationsViewModel by viewModels()

    /**
     * This uses the host activity's factory, which needs the fragment attached before viewModel is
     * first read.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_messages_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailSwitch = view.findViewById<SwitchCompat>(R.id.swChatEmail)
        // This starts at once on the main thread, before the listener is set below, so a value
        // ready right away sets the switch unheard. Later values set it with the listener
        // attached.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatNotificationsEnabled.collect { emailSwitch.isChecked = it }
        }
        emailSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(2, this))
    }
}
