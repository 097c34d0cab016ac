package com.branelor.forms.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/** The completed tab of the forms screen; it shares [viewModel] with the forms screen that holds it. */
class RoomsCompleteFormsFragment : Fragment() {

    val viewModel: RoomsFormsViewModel by viewModels(ownerProducer = { requireParentFragment() })
}
