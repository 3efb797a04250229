package com.deque.axe.android.containers

/**
 * Values worked out for a view while it is scanned, by name.
 */
data class CalculatedProps(val props: Map<String, String> = emptyMap())
