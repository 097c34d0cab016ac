// Stand-in for Glide's package-private SafeKeyGenerator.PoolableDigestContainer under a made-up package: a pooled MessageDigest.
package digest

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier
import java.security.MessageDigest

class DigestContainer(@JvmField val messageDigest: MessageDigest) : FactoryPools.Poolable {

    private val stateVerifier = StateVerifier.newInstance()

    override fun getVerifier(): StateVerifier = stateVerifier
}
