// Stand-ins for library members that R8 renamed, as this package's files call them.
package com.branelor.app.filters

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/** Fragment.getViewLifecycleOwner() */
fun Fragment.z(): LifecycleOwner = viewLifecycleOwner

/** Fragment.requireArguments() */
fun Fragment.b0(): Bundle = requireArguments()

/** Fragment.requireContext() */
fun Fragment.c0(): Context = requireContext()

/** ViewDataBinding.setLifecycleOwner(owner) */
fun ViewDataBinding.q(owner: LifecycleOwner?) = setLifecycleOwner(owner)

/** ViewDataBinding.mRoot, the binding's root view (getRoot()) */
val ViewDataBinding.C: View
    get() = root
