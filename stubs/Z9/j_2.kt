// Stand-in for Glide's package-private SafeKeyGenerator.PoolableDigestContainer under its machine-made name: the same class as digest.DigestContainer.
package Z9

typealias j_2 = digest.DigestContainer
