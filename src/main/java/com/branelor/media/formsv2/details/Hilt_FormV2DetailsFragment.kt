/*
 * Supplies the binding constructor and layout id that BindingFragment uses for
 * FormV2DetailsFragment, and replaces the fragment's layout inflater.
 */
package com.branelor.media.formsv2.details

import android.os.Bundle
import android.view.LayoutInflater
import base.BindingFragment
import com.branelor.app.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.FormV2DetailsBinding

/**
 * Base of [FormV2DetailsFragment], written by hand in place of Hilt's generated one: view models
 * come from the host activity's factory; views are inflated in Hilt's fragment context (the time
 * picker finds the activity through it); the layout form_v2_details is bound.
 */
abstract class Hilt_FormV2DetailsFragment : BindingFragment<FormV2DetailsBinding>(::FormV2DetailsBinding) {

    override fun bindingLayoutId() = R.layout.form_v2_details

    /**
     * Wraps the inflater that super returns, so every view this fragment inflates gets the wrapped
     * context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this))
}
