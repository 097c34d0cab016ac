// Stand-in for com.bumptech.glide.load.Options under its machine-made name: the served class.
package V9

typealias l_2 = com.bumptech.glide.load.Options
