/*
 * Walks the address that signs a form through sending and checking a code, publishing each state
 * as step. sendCode validates the address and stores it trimmed before calling the repository.
 * verifyCode must follow sendCode, because it sends the stored email with the code. Any failure,
 * local or from the service, ends in FAILED, from which either call can start again.
 */
package com.branelor.media.formsv2.details

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import formsv2.FormsV2Repository
import kotlinx.coroutines.launch
import resource.ResourceSuccess

/**
 * Confirms the e-mail that signs a form: the service mails a code to the address typed, and the
 * code typed back confirms it.
 */
class ESignatureEmailValidationViewModel(
    private val repository: FormsV2Repository,
) : BaseViewModel() {

    /** Where the confirmation stands. */
    enum class Step { ENTER_EMAIL, SENDING, ENTER_CODE, VERIFYING, VERIFIED, FAILED }

    /**
     * Starts at ENTER_EMAIL; SENDING and VERIFYING are set before each request so the screen can
     * show that it is waiting.
     */
    private val mutableStep = MutableLiveData(Step.ENTER_EMAIL)
    val step: LiveData<Step> = mutableStep

    /** The address the code was sent to. */
    var email: String = ""
        private set

    /** Whether [value] looks like an e-mail address. */
    fun isValidEmail(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()

    /** Asks for a code for [address] to sign form [formId]; an invalid address fails at once. */
    fun sendCode(formId: String, address: String) {
        // The check trims first, so surrounding spaces do not fail it.
        if (!isValidEmail(address)) {
            mutableStep.value = Step.FAILED
            return
        }
        // Stored trimmed; verifyCode later sends this same value, so it matches the address the
        // code went to.
        email = address.trim()
        mutableStep.value = Step.SENDING
        viewModelScope.launch {
            val result = repository.sendSignatureCode(formId, email)
            mutableStep.value = if (result is ResourceSuccess) Step.ENTER_CODE else Step.FAILED
        }
    }

    /** Confirms the address with the [code] it received. */
    fun verifyCode(formId: String, code: String) {
        mutableStep.value = Step.VERIFYING
        viewModelScope.launch {
            // The code is trimmed like the address, so pasted spaces do not cause a mismatch.
            val result = repository.verifySignatureCode(formId, email, code.trim())
            mutableStep.value = if (result is ResourceSuccess) Step.VERIFIED else Step.FAILED
        }
    }
}
