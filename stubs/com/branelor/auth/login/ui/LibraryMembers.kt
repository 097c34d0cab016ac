// Stand-ins for library members that R8 renamed, as this package's files call them.
package com.branelor.auth.login.ui

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Fragment.getLayoutInflater() */
fun Fragment.t(): LayoutInflater = layoutInflater

/** Fragment.requireActivity() */
fun Fragment.a0(): FragmentActivity = requireActivity()

/** Fragment.getChildFragmentManager() */
fun Fragment.q(): FragmentManager = childFragmentManager

/** Fragment.mLifecycleRegistry, the fragment's own lifecycle (getLifecycle()) */
val Fragment.m0: Lifecycle
    get() = lifecycle

/** ComponentActivity.getOnBackPressedDispatcher() */
fun ComponentActivity.a(): OnBackPressedDispatcher = onBackPressedDispatcher

/** OnBackPressedDispatcher.addCallback(owner, callback) */
fun OnBackPressedDispatcher.a(owner: LifecycleOwner, callback: OnBackPressedCallback) =
    addCallback(owner, callback)
