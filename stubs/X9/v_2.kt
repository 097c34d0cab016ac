// Stand-in for Glide's package-private EngineJobListener under its machine-made name (used only as a type).
package X9

interface v_2
