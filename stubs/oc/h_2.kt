// Stand-in for Glide's package-private DecodeJob.DiskCacheProvider under its machine-made name (used only as a type).
package oc

interface h_2
