// Stand-in for the provider type that the DI switching providers implement (javax.inject.Provider, as dagger.internal.Provider extends it) under the name Ve.ScopedProvider, used without a type argument.
package Ve

typealias ScopedProvider = javax.inject.Provider<Any>
