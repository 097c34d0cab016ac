/*
 * Links the main activity to the application's dependency graph. Its fields come from the
 * singleton component, and its view models come from a factory that is given the singleton
 * component, the activity component and the default factory. A fixed onCreate order runs
 * injection, inflation, then the subclass hooks.
 */
package com.branelor.app.main.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityCImpl
import app.di.ActivityViewModelFactory
import app.di.AppModuleComponent
import app.di.SwitchingProvider
import badges.BadgesNotifier
import base.BaseApplication
import permissions.PermissionsManager

/**
 * MainActivity's base, in place of the one Hilt generates. onCreate injects the activity's fields
 * from the application's graph, then inflates the layout [getLayoutId] into [binding] and calls
 * [bindViewModel], [initViews] and [handleIntentExtras] in that order; a new intent calls
 * [handleIntentExtras] again. View models come from the graph through the activity component.
 */
abstract class Hilt_MainActivity<B : ViewDataBinding> : AppCompatActivity() {

    /**
     * lateinit: reading binding before onCreate inflates it throws.
     */
    lateinit var binding: B

    /** The layout resource inflated into [binding]. */
    abstract val getLayoutId: Int

    /**
     * Cached so that every caller shares one activity component per activity instance.
     */
    private var createdActivityComponent: ActivityCImpl? = null

    private val singletonComponent: AppModuleComponent
        get() = (application as BaseApplication).component

    /** The activity component, made on first use from the application's graph. */
    private fun activityComponent(): ActivityCImpl =
        createdActivityComponent
            ?: ActivityCImpl(singletonComponent, this).also { createdActivityComponent = it }

    /**
     * Lets ViewModelProvider build graph-provided view models for this activity.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ActivityViewModelFactory(
            singletonComponent,
            activityComponent(),
            super.defaultViewModelProviderFactory,
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so they are ready for fragments restored
        // during it.
        inject()
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, then set as the content view; lifecycleOwner
        // lets LiveData bindings follow this activity.
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        bindViewModel()
        initViews()
        handleIntentExtras()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so that handleIntentExtras reads the new intent through getIntent,
        // not the one the activity started with.
        setIntent(intent)
        handleIntentExtras()
    }

    /** Sets the view model variables of [binding]. */
    open fun bindViewModel() {}

    /** Sets up the views once [binding] is inflated. */
    open fun initViews() {}

    /** Reads what the activity's intent carries; runs on create and on every new intent. */
    open fun handleIntentExtras() {}

    private fun inject() {
        // The cast ties this base to MainActivity.
        val activity = this as MainActivity
        // Binding group 0 holds only the permissions manager.
        activity.permissionsManager =
            SwitchingProvider<PermissionsManager>(singletonComponent, activityComponent(), 0, 0).get()
        // The badges notifier is binding 49 of the singleton graph.
        activity.badgesNotifier = singletonComponent.editorProvider.get() as BadgesNotifier
    }
}
