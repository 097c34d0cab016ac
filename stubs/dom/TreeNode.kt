// Stand-in for org.jsoup.nodes.Node under the made-up name dom.TreeNode: a view of a served jsoup node (one view per node, so views compare by identity like nodes do).
package dom

import java.lang.ref.WeakReference
import java.util.WeakHashMap
import org.jsoup.nodes.Node

class TreeNode private constructor(@JvmField val node: Node) {

    /** parent() */
    val parent: TreeNode?
        get() = node.parent()?.let { of(it) }

    /** siblingIndex() */
    val siblingIndex: Int
        get() = node.siblingIndex()

    /** childNodeSize() */
    fun childCount(): Int = node.childNodeSize()

    /** childNode(index) */
    fun childAt(index: Int): TreeNode = of(node.childNode(index))

    /** nextSibling() */
    fun nextSibling(): TreeNode? = node.nextSibling()?.let { of(it) }

    override fun toString(): String = node.toString()

    companion object {
        private val views = WeakHashMap<Node, WeakReference<TreeNode>>()

        /** The view of node; the same object while it is in use. */
        @JvmStatic
        fun of(node: Node): TreeNode = synchronized(views) {
            views[node]?.get() ?: TreeNode(node).also { views[node] = WeakReference(it) }
        }
    }
}
