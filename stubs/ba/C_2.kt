// Stand-in for com.bumptech.glide.load.model.MultiModelLoaderFactory under its machine-made name: the served class.
package ba

typealias C_2 = com.bumptech.glide.load.model.MultiModelLoaderFactory
