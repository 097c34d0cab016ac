// Stand-in for androidx.lifecycle.ViewModelLazy under its machine-made name, read through `.value`: typed as the kotlin.Lazy it implements, so that createViewModelLazy results fit.
package androidx.lifecycle

typealias y0 = Lazy<ViewModel>
