// Stand-in for Glide's DataUrlLoader.DataDecoder under its machine-made name. The app class that implements it carries none of its members (its data-URL decoding sits in ApiAdapter.decodeDataUrl), so neither does this.
package ba

interface d_2
