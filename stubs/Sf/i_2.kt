// Stand-in for okhttp3.internal.cache.DiskLruCache under its machine-made name (the monitor an editor's write-failure handler locks).
package Sf

typealias i_2 = okhttp3.internal.cache.DiskLruCache
