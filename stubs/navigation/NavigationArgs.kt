// Stand-in for androidx.navigation.NavArgs under its machine-made name: hands on to the served library.
package navigation

typealias NavigationArgs = androidx.navigation.NavArgs
