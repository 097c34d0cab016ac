package com.branelor.pbis.behavior

import androidx.databinding.ViewDataBinding
import databinding.BehaviorActivityLogBinding

/** Base of [BehaviorActivityLogFragment], written by hand in place of Hilt's generated one: binds layout with [BehaviorActivityLogBinding]. */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_BehaviorActivityLogFragment<B : ViewDataBinding> : BehaviorBaseFragment<B>({ BehaviorActivityLogBinding(it) as B })
