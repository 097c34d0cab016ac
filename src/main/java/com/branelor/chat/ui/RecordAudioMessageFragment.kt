/*
 * Runs a bottom sheet that records a voice message and lets the user play it back before sending.
 * onCreateView asks for the microphone permission when it is missing and inflates the binding. It
 * then hands the record, stop and send buttons and the record and play toggles to listener objects
 * that receive this fragment, and sets up a player whose playback listener drives the seek bar and
 * the view model's progress. The view model's audio state decides whether send is enabled.
 * finishRecording stops the recorder and posts the file and the stopped flag to the view model;
 * onDestroyView also calls it before releasing the player.
 */
package com.branelor.chat.ui

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import audio.AudioPlayerAdapter
import audio.AudioRecorder
import audio.PlaybackListener

import base.AudioState

import bindings.RecordAudioMessageBinding

import app.chat.thread.PlaybackSeekListener as AudioSeekBarChangeListener
import app.chat.thread.DialogKeyListener
import app.chat.thread.RecordAudioResetLambda
import chat.RecordAudioCheckedChangeListener
import chat.RecordAudioClickListener
import chat.RecordAudioViewModel

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File

class RecordAudioMessageFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to this fragment, so the recording state lives only as long as the fragment does.
     */
    val viewModel: RecordAudioViewModel by viewModels { defaultViewModelProviderFactory }
    var recordBinding: ((File) -> Unit)? = null
    /**
     * onCancel invokes this, so it must be assigned before the sheet can be cancelled, or the
     * lateinit access throws.
     */
    lateinit var noFileRecorded: () -> Unit
    lateinit var binding: RecordAudioMessageBinding
    /**
     * Null when nothing is recording; finishRecording stops it and clears it, so a second call
     * stops nothing.
     */
    var audioRecorder: AudioRecorder? = null
    lateinit var playerAdapter: AudioPlayerAdapter
    /**
     * Mirrors the latest value observed from viewModel.audioState.
     */
    var audioPlayerState: AudioState? = null
    /**
     * finishRecording wraps whatever this holds into the File it posts as the recorded audio.
     */
    var audioPath = ""
    /**
     * Registered as a field initializer so that registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Checked each time a view is created, so the request is launched again on every opening
        // while the permission is still missing.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            } else {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
        binding = RecordAudioMessageBinding.inflate(inflater)
        // Binding to the view lifecycle stops LiveData-bound views from updating after the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.recordButton.setOnClickListener(RecordAudioClickListener(this, 0))

        // Back press and outside touch no longer close the sheet; key events go instead to the
        // DialogKeyListener set below.
        dialog?.setCancelable(false)
        binding.recordToggle.setOnCheckedChangeListener(RecordAudioCheckedChangeListener(this, 0))
        binding.playToggle.setOnCheckedChangeListener(RecordAudioCheckedChangeListener(this, 1))

        binding.audioSeekBar.setOnSeekBarChangeListener(AudioSeekBarChangeListener(this))
        // A new player is made for each view and released in onDestroyView.
        playerAdapter = AudioPlayerAdapter(requireContext())
        playerAdapter.setPlaybackListener(
            PlaybackListener(
                binding.audioSeekBar,
                viewModel.audioProgress,
                // Invoked by PlaybackListener when the recording has played to its end: unchecks the play toggle.
                RecordAudioResetLambda(this, 0)
            )
        )
        viewModel.audioState.observe(viewLifecycleOwner) {
            audioPlayerState = it
            // Send is enabled only for AudioCheckPassedState; every other state, null included,
            // disables it.
            binding.sendButton.isEnabled = audioPlayerState is AudioState.AudioCheckPassedState
        }
        binding.stopButton.setOnClickListener(RecordAudioClickListener(this, 1))
        binding.sendButton.setOnClickListener(RecordAudioClickListener(this, 2))
        dialog?.setOnKeyListener(DialogKeyListener(this, 0))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any recording still running while the binding and chronometer still exist, and
        // posts the file before the view is gone.
        finishRecording()
        playerAdapter.release()
    }

    override fun onCancel(dialog: DialogInterface) {
        noFileRecorded.invoke()
    }

    fun finishRecording() {
        binding.recordChronometer.stop()
        audioRecorder?.stopRecording()
        // postValue lets this run off the main thread; observers get the values later on the main
        // thread.
        viewModel.recordedAudioFile.postValue(File(audioPath))
        viewModel.isRecording.postValue(false)
        audioRecorder = null
    }
}
