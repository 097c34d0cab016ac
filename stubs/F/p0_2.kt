// Stand-in for material's private TabSlots enum under its machine-made name: the slot ids TabRow subcomposes its tabs, divider and indicator under.
package F

enum class p0_2 { Tabs, Divider, Indicator }
