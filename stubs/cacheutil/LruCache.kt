// Stand-in for com.bumptech.glide.util.LruCache under a made-up package, used without type arguments: the served cache.
package cacheutil

class LruCache(size: Long) : com.bumptech.glide.util.LruCache<Any, Any>(size)
