package com.branelor.pbis.behavior

import androidx.databinding.ViewDataBinding
import databinding.BehaviorBinding

/** Base of [BehaviorFragment], written by hand in place of Hilt's generated one: binds layout with [BehaviorBinding]. */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_BehaviorFragment<B : ViewDataBinding> : BehaviorBaseFragment<B>({ BehaviorBinding(it) as B })
