/*
 * A rectangle given by its four edges; the constructor order is left, right, top, bottom.
 */
package com.deque.axe.android.wrappers

data class AxeRect(
    val left: Int,
    val right: Int,
    val top: Int,
    val bottom: Int
)
