// Stand-in for com.bumptech.glide.load.model.ModelLoader under its machine-made name: the served interface.
package ba

typealias x_2 = com.bumptech.glide.load.model.ModelLoader<Any, Any>
