/*
 * Runs HealthCheck.checkDbUrl against a local MockWebServer, which answers each request with
 * whatever was queued, and checks both the returned pair and the path that was requested. The pair
 * is true only for an UP status; on failure the second value carries the error text.
 */
package com.deque.networking.models

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HealthCheckTest {
    private val server = MockWebServer().apply { start() }
    /**
     * The root ends with a slash, so "${root}db" below reads as a path under the server.
     */
    private val root = "http://127.0.0.1:${server.port}/"

    @After
    fun stop() {
        server.shutdown()
    }

    private fun answer(code: String) = server.enqueue(MockResponse().setBody("""{"status":{"code":"$code"}}"""))

    @Test
    fun upWithoutPathAsksHealth() {
        answer("UP")
        assertEquals(Pair(true, ""), HealthCheck.checkDbUrl(root))
        assertEquals("/health", server.takeRequest().path)
    }

    @Test
    fun downWithPathAsksHealthUnderThatPath() {
        answer("DOWN")
        // Given a URL with the path /db, the check asks for health under that path.
        assertEquals(Pair(false, ""), HealthCheck.checkDbUrl("${root}db"))
        assertEquals("/db/health", server.takeRequest().path)
    }

    @Test
    fun httpErrorFailsWithItsText() {
        server.enqueue(MockResponse().setResponseCode(500))
        val (healthy, message) = HealthCheck.checkDbUrl(root)
        assertFalse(healthy)
        assertTrue(message, message.contains("HTTP 500"))
    }

    @Test
    fun unreachableServerFailsWithConnectionError() {
        // Shutting the server down first makes the connection itself fail instead of giving an
        // HTTP error.
        server.shutdown()
        val (healthy, message) = HealthCheck.checkDbUrl(root)
        assertFalse(healthy)
        assertTrue(message, message.contains("Failed to connect"))
    }
}
