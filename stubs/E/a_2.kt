// Stand-in for Glide's package-private Engine.DecodeJobFactory under its machine-made name: holds the disk-cache provider (A) and the job pool (B) that its pool factory builds DecodeJobs from.
package E

class a_2(@JvmField val A: oc.h_2, @JvmField val B: m1.d_2)
