// Stand-in for Glide's package-private EngineJob under its machine-made name: what its pool factory builds, from the four executors, the two listeners and the pool the job returns to.
package X9

class u_2(
    @JvmField val diskCacheExecutor: aa.c_2,
    @JvmField val sourceExecutor: aa.c_2,
    @JvmField val sourceUnlimitedExecutor: aa.c_2,
    @JvmField val animationExecutor: aa.c_2,
    @JvmField val engineJobListener: v_2,
    @JvmField val resourceListener: x_2,
    @JvmField val pool: m1.d_2,
)
