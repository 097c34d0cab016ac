// Stand-in for com.bumptech.glide.load.engine.executor.GlideExecutor under its machine-made name: the served class.
package aa

typealias c_2 = com.bumptech.glide.load.engine.executor.GlideExecutor
