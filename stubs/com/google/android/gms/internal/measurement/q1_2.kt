// Stand-in for com.google.android.material.internal.CheckableGroup under its machine-made name (a = checkInternal, f = uncheckInternal, b = selectionRequired, e = onCheckedStateChanged): a handle on one served CheckableGroup, whose own steps (private there) it runs.
package com.google.android.gms.internal.measurement

import com.google.android.material.internal.CheckableGroup
import com.google.android.material.internal.MaterialCheckable
import java.lang.reflect.Method

class q1_2(@JvmField val group: CheckableGroup<*>) {
    /** selectionRequired: the last checked child can't be unchecked. */
    val b: Boolean
        get() = group.isSelectionRequired

    /** checkInternal: checks child (unchecking the other one in single selection); true if that changed the group. */
    fun a(child: MaterialCheckable<*>): Boolean = CHECK.invoke(group, child) as Boolean

    /** uncheckInternal: unchecks child unless it is the last one and selection is required; true if that changed the group. */
    fun f(child: MaterialCheckable<*>, selectionRequired: Boolean): Boolean =
        UNCHECK.invoke(group, child, selectionRequired) as Boolean

    /** onCheckedStateChanged: tells the group's listener which children are checked now. */
    fun e() {
        CHANGED.invoke(group)
    }

    private companion object {
        private fun step(name: String, vararg types: Class<*>): Method =
            CheckableGroup::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }

        val CHECK = step("checkInternal", MaterialCheckable::class.java)
        val UNCHECK = step("uncheckInternal", MaterialCheckable::class.java, Boolean::class.javaPrimitiveType!!)
        val CHANGED = step("onCheckedStateChanged")
    }
}
