package com.deque.axe.android.containers

/**
 * The accessibility actions a view offers.
 */
data class AxeActionsContainer(val actions: List<String> = emptyList())
