// Stand-in for androidx.transition.TransitionManager under its machine-made name (`a` = beginDelayedTransition): hands on to the served TransitionManager.
package l2

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

object v_2 {
    /** beginDelayedTransition: animates the changes made to sceneRoot's tree in this frame. */
    @JvmStatic
    fun a(sceneRoot: ViewGroup, transition: Transition?) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }
}
