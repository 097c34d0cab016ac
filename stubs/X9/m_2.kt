// Stand-in for Glide's package-private DecodeJob under its machine-made name: what its pool factory builds, from the disk-cache provider and the pool the job returns to.
package X9

class m_2(@JvmField val diskCacheProvider: oc.h_2, @JvmField val pool: m1.d_2)
