// Stand-in for timber.log.Timber's tree registry (Timber.Forest, its planted-trees list and their array) under the made-up name trees.TreeRegistry: hands on to the served Timber (adding plants, removing uproots).
package trees

import timber.log.Timber

object TreeRegistry {

    /** Timber.Forest, the tree that hands each call on to every planted tree. */
    @JvmField
    val forest: Timber.Tree = Timber.Forest

    /** The planted trees, as a live list. */
    @JvmField
    val trees: MutableList<Timber.Tree> = PlantedTrees

    /** The planted trees; setting it plants and uproots trees until Timber holds exactly these. */
    @JvmStatic
    var treeArray: Array<Timber.Tree>
        get() = Timber.forest().toTypedArray()
        set(value) {
            val planted = Timber.forest()
            planted.filter { tree -> value.none { it === tree } }.forEach { Timber.uproot(it) }
            value.filter { tree -> planted.none { it === tree } }.forEach { Timber.plant(it) }
        }

    private object PlantedTrees : AbstractMutableList<Timber.Tree>() {
        override val size: Int
            get() = Timber.treeCount

        override fun get(index: Int): Timber.Tree = Timber.forest()[index]

        /** Timber keeps trees in planting order, so a new tree always goes last. */
        override fun add(index: Int, element: Timber.Tree) {
            // The index is ignored and the tree goes last, where the ArrayList Timber keeps inside
            // would insert at index.
            Timber.plant(element)
        }

        override fun removeAt(index: Int): Timber.Tree {
            val tree = get(index)
            Timber.uproot(tree)
            return tree
        }

        /** Timber has no place for a tree but last. */
        override fun set(index: Int, element: Timber.Tree): Timber.Tree =
            throw UnsupportedOperationException("Planted trees can only be added or removed")
    }
}
