package com.branelor.pbis.behavior

import androidx.databinding.ViewDataBinding
import databinding.StudentOverviewBinding

/** Base of [StudentOverviewFragment], written by hand in place of Hilt's generated one: binds layout with [StudentOverviewBinding]. */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_StudentOverviewFragment<B : ViewDataBinding> : BehaviorBaseFragment<B>({ StudentOverviewBinding(it) as B })
