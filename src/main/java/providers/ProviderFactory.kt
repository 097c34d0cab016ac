package providers

import app.di.AppModuleComponent
import app.di.SwitchingProvider2
import javax.inject.Provider

/** Creates the unscoped provider for one binding id of the singleton graph. */
object ProviderFactory {
    @JvmStatic
    fun create(component: AppModuleComponent, id: Int): Provider<Any> = SwitchingProvider2(component, id)
}
