// Stand-in for Glide's package-private EngineResource.ResourceListener under its machine-made name (used only as a type).
package X9

interface x_2
