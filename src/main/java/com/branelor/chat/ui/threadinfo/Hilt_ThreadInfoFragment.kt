package com.branelor.chat.ui.threadinfo

import androidx.fragment.app.Fragment

/**
 * Base of [ThreadInfoFragment], written by hand in place of Hilt's generated one; the fragment
 * inflates and binds its own views.
 */
abstract class Hilt_ThreadInfoFragment : Fragment()
