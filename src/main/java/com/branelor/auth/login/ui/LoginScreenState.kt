package com.branelor.auth.login.ui

import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.X_2
import androidx.lifecycle.map
import kotlinx.coroutines.flow.Flow
import login.PhoneCodeSent

// The sign-in screen's view of LoginViewModel, under the names LoginFragment reads.

/** True while a request runs (resetError sets it), false once its message is shown. */
val LoginViewModel.progressVisible: X_2<Boolean?>
    get() = errorStateView

/** The message of the last failed request, shown on the input. */
val LoginViewModel.emailError: X_2<String>
    get() = loadingStateView

/** Whether the sign-in button is enabled. */
val LoginViewModel.buttonEnabled: LiveData<Boolean>
    get() = loginEnabledState

/** The outcome of the last request: a [PhoneCodeSent] or the signed-in user. */
val LoginViewModel.loginState: X_2<Any?>
    get() = navigationStateView

/** The one-time code the view model holds. */
val LoginViewModel.otpCode: X_2<Any?>
    get() = messageStateView

/** Whether the code card is shown: after a code was sent. */
val LoginViewModel.otpVisible: LiveData<Boolean>
    get() = navigationStateView.map { it is PhoneCodeSent }

/** The language the header shows. */
val LoginViewModel.headerState: Flow<Any?>
    get() = selectedLanguage

/** One-time messages. */
val LoginViewModel.events: Flow<Any?>
    get() = resultEventsFlow

/** The single sign-on web view starts clean (unless the settings keep its data). */
fun LoginViewModel.attachWebView(view: WebView) = clearWebViewData(view)

/** observe(owner, observer), as the screen calls it on a plain LiveData. */
internal fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
