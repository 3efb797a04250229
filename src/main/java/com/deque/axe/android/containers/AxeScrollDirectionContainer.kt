package com.deque.axe.android.containers

import com.deque.axe.android.wrappers.AxeRect

/**
 * The directions in which the view's scrolling container scrolls, and that container's visible
 * bounds (null when there is none).
 */
data class AxeScrollDirectionContainer(
    val horizontal: Boolean = false,
    val vertical: Boolean = false,
    val visibleBounds: AxeRect? = null
) {
    /**
     * True when bounds lie wholly outside the visible bounds along a direction that scrolls.
     */
    fun isOffScreen(bounds: AxeRect): Boolean {
        // With no scrolling container, a view is never off screen.
        val visible = visibleBounds ?: return false
        // Touching edges count as outside: a left of 100 against a visible right of 100 is off.
        val outsideHorizontally = bounds.right <= visible.left || bounds.left >= visible.right
        val outsideVertically = bounds.bottom <= visible.top || bounds.top >= visible.bottom
        // A direction that doesn't scroll never makes a view off screen.
        return (horizontal && outsideHorizontally) || (vertical && outsideVertically)
    }
}
