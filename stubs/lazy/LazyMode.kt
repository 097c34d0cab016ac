// Stand-in for kotlin.LazyThreadSafetyMode under a made-up name: the served enum itself.
package lazy

typealias LazyMode = LazyThreadSafetyMode
