/*
 * Runs LoginFragment's card slide on this fragment, so callers can call it as a member.
 */
package app.login

import com.branelor.auth.login.ui.LoginFragment
import com.google.android.material.card.MaterialCardView

/** Slides [card] in over the sign-in screen's content card ([show]) or back out. */
fun LoginFragment.animateCardSlide(card: MaterialCardView, show: Boolean) {
    LoginFragment.slideCard(this, card, show)
}
