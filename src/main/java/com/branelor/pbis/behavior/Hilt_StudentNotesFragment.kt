package com.branelor.pbis.behavior

import androidx.databinding.ViewDataBinding
import databinding.StudentNotesBinding

/** Base of [StudentNotesFragment], written by hand in place of Hilt's generated one: binds layout with [StudentNotesBinding]. */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_StudentNotesFragment<B : ViewDataBinding> : BehaviorBaseFragment<B>({ StudentNotesBinding(it) as B })
