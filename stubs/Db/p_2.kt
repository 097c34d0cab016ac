// Stand-in for androidx.fragment.app.FragmentViewModelLazyKt under its machine-made name (`x(...)` = createViewModelLazy): hands on to the served fragment-ktx function.
package Db

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object p_2 {
    @JvmStatic
    fun <VM : ViewModel> x(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: (() -> ViewModelProvider.Factory)?,
    ): Lazy<VM> =
        fragment.createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)
}
