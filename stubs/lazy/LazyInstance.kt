// Stand-in for kotlin.Lazy (read through `.value`) under a made-up name: the served interface itself.
package lazy

typealias LazyInstance = Lazy<Any?>
