/*
 * Turns a component and a binding id into a Dagger provider. SwitchingProvider2 picks the binding
 * by id, and SingleCheck caches what it returns.
 */
package providers

import app.di.AppModuleComponent
import app.di.SwitchingProvider2
import dagger.internal.SingleCheck
import javax.inject.Provider

/**
 * Creates the provider for one binding id of the singleton graph: the binding is built on the first
 * get() and the same instance is handed out after that, so every caller shares it.
 */
object ProviderFactory {
    @JvmStatic
    fun create(component: AppModuleComponent, id: Int): Provider<Any> =
        SingleCheck.provider(SwitchingProvider2(component, id))
}
