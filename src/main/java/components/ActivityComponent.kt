package components

/**
 * The graph of one activity, in place of the one Hilt generates: view models and the screens'
 * repositories and services are built from it over the application's singleton graph.
 */
interface ActivityComponent
