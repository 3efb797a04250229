package com.deque.networking.models

/**
 * The server's health, such as "UP" or "DOWN".
 */
data class HealthStatus(val code: String)
