/*
 * Moves both sign-in cards right by the root's width; a root 1080 px wide puts each card at
 * translationX 1080, just off screen.
 */
package androidx.activity

import com.branelor.auth.login.ui.LoginFragment

/**
 * The app's posted tasks, merged into one Runnable; [id] picks the task. 17: once the sign-in
 * screen is laid out, its hidden cards wait off screen to the right, where slideCard moves them
 * in from.
 */
class d_2(@Suppress("unused") private val id: Int, private val fragment: LoginFragment) : Runnable {
    override fun run() {
        // Does nothing once the view binding is gone.
        val binding = fragment.binding ?: return
        val width = binding.root.width.toFloat()
        binding.credentialsCard.translationX = width
        binding.otpCard.translationX = width
    }
}
