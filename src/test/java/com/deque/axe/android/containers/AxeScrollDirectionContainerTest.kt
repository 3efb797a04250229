/*
 * Checks isOffScreen against a 100 by 100 visible area. A view counts as off screen only when it
 * lies wholly past an edge along a scrolling direction, and never when no visible bounds are set.
 */
package com.deque.axe.android.containers

import com.deque.axe.android.wrappers.AxeRect
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AxeScrollDirectionContainerTest {
    private val visible = AxeRect(left = 0, right = 100, top = 0, bottom = 100)
    private val below = AxeRect(left = 0, right = 100, top = 150, bottom = 200)
    /**
     * rightOf only shares the edge at 100 with visible; because left >= visible.right, it counts
     * as outside.
     */
    private val rightOf = AxeRect(left = 100, right = 200, top = 0, bottom = 100)

    @Test
    fun offScreenOnlyWhollyOutsideAlongAScrollingDirection() {
        val vertical = AxeScrollDirectionContainer(vertical = true, visibleBounds = visible)
        assertTrue(vertical.isOffScreen(below))
        assertFalse(vertical.isOffScreen(AxeRect(left = 0, right = 100, top = 90, bottom = 150)))
        assertFalse(vertical.isOffScreen(rightOf))
        assertTrue(AxeScrollDirectionContainer(horizontal = true, visibleBounds = visible).isOffScreen(rightOf))
        assertFalse(AxeScrollDirectionContainer(horizontal = true, vertical = true).isOffScreen(below))
    }
}
