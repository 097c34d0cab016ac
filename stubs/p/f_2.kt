// Stand-in for androidx.collection.ArrayMap under its machine-made name: the served ArrayMap.
package p

typealias f_2<K, V> = androidx.collection.ArrayMap<K, V>
