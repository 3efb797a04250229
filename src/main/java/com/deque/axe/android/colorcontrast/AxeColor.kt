package com.deque.axe.android.colorcontrast

/**
 * One colour, as an ARGB Int.
 */
data class AxeColor(val argb: Int)
