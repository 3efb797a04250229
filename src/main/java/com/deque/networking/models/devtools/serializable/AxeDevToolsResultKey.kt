package com.deque.networking.models.devtools.serializable

/**
 * The key of a saved result.
 */
data class AxeDevToolsResultKey(val resultId: String)
