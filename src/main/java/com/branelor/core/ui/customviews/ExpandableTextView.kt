/*
 * Lays out a text that collapses to a few lines and expands to a larger limit, animating its
 * height between the two. setExpandableText converts the text, makes its links clickable and sets
 * the starting state. toggle, collapse and expand then change the state, and each of them cancels
 * any running animation first. Before the line limit changes, the height is measured at the
 * current width so the animation knows where it ends, and only a laid-out view animates.
 */
package com.branelor.core.ui.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import app.ui.listeners.ExpandableTextAnimatorListener
import app.ui.listeners.ExpandableTextUrlSpan

/**
 * Text view that shows [COLLAPSED_LINES] lines while collapsed and up to [expandedMaxLines] when
 * expanded, animating its height between the two. Links in the text open through
 * [ExpandableTextUrlSpan].
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Line limit applied once the view is expanded. */
    var expandedMaxLines: Int = Int.MAX_VALUE

    /**
     * Changed only by setExpandableText, collapse and expand; it flips before any animation
     * starts, so during an animation it already holds the target state.
     */
    var isExpanded: Boolean = false
        private set

    /**
     * The running height animation, if any; every state change cancels it first so two animations
     * never drive the height at once.
     */
    private var animator: ValueAnimator? = null

    init {
        // Collapsed text that overflows ends with an ellipsis.
        ellipsize = TextUtils.TruncateAt.END
        maxLines = COLLAPSED_LINES
    }

    /**
     * Shows [text], parsed as HTML when [parseHtml] and with its web, mail and phone links made
     * clickable when [linkify]. [collapsed] sets the starting state. [onLineCount] is called once
     * the view is laid out with the number of lines the whole text takes at the view's width.
     */
    fun setExpandableText(
        text: String?,
        parseHtml: Boolean = true,
        linkify: Boolean = true,
        collapsed: Boolean = true,
        onLineCount: ((Int) -> Any?)? = null,
    ) {
        animator?.cancel()
        val source = text.orEmpty()
        val content = SpannableStringBuilder(
            if (parseHtml) {
                // trimEnd drops trailing whitespace, such as line breaks that block tags leave at
                // the end, which would otherwise take a line of their own.
                HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd()
            } else {
                source
            }
        )
        if (linkify) {
            // Positions are recorded before Linkify runs so the HTML links can be put back at the
            // same ranges.
            val htmlLinks = content.getSpans(0, content.length, URLSpan::class.java)
                .map { Triple(it, content.getSpanStart(it), content.getSpanEnd(it)) }
            Linkify.addLinks(content, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            // Linkify drops the links that were there before it, so the HTML's own links go back
            // in where it found none.
            for ((span, start, end) in htmlLinks) {
                if (content.getSpans(start, end, URLSpan::class.java).isEmpty()) {
                    content.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        val links = content.getSpans(0, content.length, URLSpan::class.java)
        // Every link, from the HTML or from Linkify, is swapped for an ExpandableTextUrlSpan over
        // the same range, so all links open through it.
        for (span in links) {
            val start = content.getSpanStart(span)
            val end = content.getSpanEnd(span)
            content.removeSpan(span)
            content.setSpan(ExpandableTextUrlSpan(this, span.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (links.isNotEmpty()) {
            // Link spans get taps only through LinkMovementMethod; text without links keeps the
            // movement method it already had.
            movementMethod = LinkMovementMethod.getInstance()
        }
        setText(content)
        isExpanded = !collapsed
        maxLines = if (isExpanded) expandedMaxLines else COLLAPSED_LINES
        onExpansionModeChange()
        if (onLineCount != null) {
            // The count needs only the width, so a view that has one answers at once.
            if (isLaidOut && width > 0) {
                onLineCount(fullLineCount())
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int
                    ) {
                        // Removed before the callback so the count is reported once, on the first
                        // layout.
                        v.removeOnLayoutChangeListener(this)
                        onLineCount(fullLineCount())
                    }
                })
            }
        }
    }

    /** A tap on a link is the link's alone: the view's own click listener doesn't fire too. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The character offset nearest the touch; the spans that cover it decide who gets the
        // event.
        val at = getOffsetForPosition(event.x, event.y)
        val text = text as? Spannable
        if (text == null || text.getSpans(at, at, ClickableSpan::class.java).isEmpty()) return super.onTouchEvent(event)
        return movementMethod.onTouchEvent(this, text, event)
    }

    /** Expands a collapsed view and collapses an expanded one, animated. */
    fun toggle() {
        if (isExpanded) collapse(true) else expand(true)
    }

    /** The same as [toggle]. */
    fun toggleExpanded() = toggle()

    /** Collapses to [COLLAPSED_LINES] lines; without [animate] the height changes at once. */
    fun collapse(animate: Boolean) {
        if (!isExpanded) return
        animator?.cancel()
        isExpanded = false
        // An unlaid view has no height to animate from, so the limit is applied at once.
        if (!animate || !isLaidOut) {
            maxLines = COLLAPSED_LINES
            onExpansionModeChange()
            return
        }
        val startHeight = height
        maxLines = COLLAPSED_LINES
        // Measured after maxLines drops, so endHeight is the collapsed text's height at the
        // current width.
        val endHeight = measuredHeightAtWidth()
        // The height is held between min and max height while it shrinks, over the whole text.
        // TextView keeps maxHeight and maxLines in one field, so once the listener lets go of the
        // height the line limit is set again.
        minHeight = startHeight
        maxHeight = startHeight
        val restoreLines = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Cancelling also runs onAnimationEnd; if expand cancelled this animation, the
                // view is expanded again and the collapsed limit must stay off.
                if (!isExpanded) {
                    maxLines = COLLAPSED_LINES
                    onExpansionModeChange()
                }
            }
        }
        startAnimator(startHeight, endHeight, 1, restoreLines) { value ->
            minHeight = value
            maxHeight = value
        }
    }

    private fun expand(animate: Boolean) {
        if (isExpanded) return
        animator?.cancel()
        isExpanded = true
        if (!animate || !isLaidOut) {
            maxLines = expandedMaxLines
            onExpansionModeChange()
            return
        }
        val startHeight = height
        // Measuring with the expanded limit gives the height the animation ends at.
        maxLines = expandedMaxLines
        val endHeight = measuredHeightAtWidth()
        // The text is unlimited while the height grows; the listener applies expandedMaxLines at
        // the end.
        maxLines = Int.MAX_VALUE
        // Reassigning layoutParams requests a new layout, which changing height on the existing
        // object alone would not.
        layoutParams = layoutParams.also { it.height = startHeight }
        startAnimator(startHeight, endHeight, 0) { value ->
            layoutParams = layoutParams.also { it.height = value }
        }
    }

    /** Tells accessibility services that the shown text changed with the expansion mode. */
    fun onExpansionModeChange() {
        if (isAttachedToWindow) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }
    }

    /** Animates the height; [then] runs after ExpandableTextAnimatorListener at the end. */
    private fun startAnimator(
        from: Int,
        to: Int,
        setFor: Int,
        then: Animator.AnimatorListener? = null,
        onValue: (Int) -> Unit,
    ) {
        // Kept in animator so a later state change can cancel it; the value runs from the current
        // height to the measured one over 300 ms.
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { onValue(it.animatedValue as Int) }
            // collapse passes 1 as setFor and expand passes 0.
            addListener(ExpandableTextAnimatorListener(this@ExpandableTextView, setFor))
            then?.let { addListener(it) }
            start()
        }
    }

    private fun measuredHeightAtWidth(): Int {
        // Measuring at exactly the current width with unbounded height yields the height the text
        // wants under the current maxLines; it overwrites the measured size until the next layout.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

    private fun fullLineCount(): Int {
        // The width left for text: a 400-pixel view with 16 pixels of compound padding on each
        // side gives 368.
        val available = width - compoundPaddingLeft - compoundPaddingRight
        // Before any width exists, the count falls back to the line count of the current layout,
        // which the line limit caps.
        if (available <= 0) return lineCount
        // A separate StaticLayout ignores maxLines, so the count covers the whole text even while
        // the view is collapsed.
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, available)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
            .lineCount
    }

    private companion object {
        const val COLLAPSED_LINES = 4
        const val ANIMATION_DURATION = 300L
    }
}
