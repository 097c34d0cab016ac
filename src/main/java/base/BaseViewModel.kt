package base

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: a plain [ViewModel] that the screens' base fragments hold under
 * one type. View models that keep one state object and take actions extend [StateViewModel].
 */
abstract class BaseViewModel : ViewModel()
