// Stand-in for org.jsoup.select.NodeVisitor under the made-up name traversal.TreeVisitor: enter = head, exit = tail; of(visitor) hands a walk on to a served jsoup NodeVisitor.
package traversal

import dom.TreeNode
import org.jsoup.select.NodeVisitor

interface TreeVisitor {
    fun enter(node: TreeNode, depth: Int)

    fun exit(node: TreeNode, depth: Int)

    companion object {
        @JvmStatic
        fun of(visitor: NodeVisitor): TreeVisitor = object : TreeVisitor {
            override fun enter(node: TreeNode, depth: Int) = visitor.head(node.node, depth)

            override fun exit(node: TreeNode, depth: Int) = visitor.tail(node.node, depth)
        }
    }
}
