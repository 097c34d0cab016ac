package base

/** The view model a data-bound screen's base reads: the app's [BaseViewModel] under the name the assignment screen uses. */
typealias FragmentViewModel = BaseViewModel
