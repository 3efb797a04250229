package com.deque.axe.android.wrappers

/**
 * A piece of text found on screen and where it lies.
 */
data class TextBoundsInScreen(
    val text: String,
    val boundsInScreen: AxeRect
)
