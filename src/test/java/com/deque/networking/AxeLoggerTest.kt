/*
 * Replaces AxeLogger's logger with one that records each call as level, tag and message, then
 * checks the exact text and level AxeLogger produces for each event. @Before installs the recorder
 * and @After restores a DefaultLogger, because logger is shared state on the AxeLogger object and
 * would otherwise carry over into other tests.
 */
package com.deque.networking

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class AxeLoggerTest {
    private val events = mutableListOf<Triple<String, String, String>>()

    @Before
    fun record() {
        AxeLogger.logger = object : LoggerInterface {
            override fun log(tag: String, msg: String) { events += Triple("log", tag, msg) }
            override fun error(tag: String, msg: String) { events += Triple("error", tag, msg) }
        }
    }

    @After
    fun restore() {
        AxeLogger.logger = DefaultLogger()
    }

    /**
     * Retrofit's message for such an exception reads "HTTP <code> Response.error()", which appears
     * in the expected texts below.
     */
    private fun httpException(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun eventsReachLoggerTaggedAtTheirLevel() {
        AxeLogger.scanNotReturningBecauseResultIsNull()
        AxeLogger.sessionCreationError(IOException("timeout"))

        assertEquals(
            listOf(
                Triple("log", "Axe DevTools Android", "Scan returning null because scan result is incomplete."),
                Triple("error", "Axe DevTools Android",
                    "Failed to create a session Id, please check that the product ID you have provided is correct.: timeout")
            ),
            events
        )
    }

    @Test
    fun logNetworkErrorTellsUnauthorizedFromOtherErrors() {
        // Only 401 gets the authentication message; a 500 and an IOException are both prefixed
        // with Network Error.
        AxeLogger.logNetworkError(httpException(401))
        AxeLogger.logNetworkError(httpException(500))
        AxeLogger.logNetworkError(IOException("unreachable"))

        assertEquals(
            listOf(
                "HTTP 401 Response.error() User is not authenticated! Please use valid api key or credentials before connecting.",
                "Network Error: HTTP 500 Response.error()",
                "Network Error: unreachable"
            ),
            events.map { it.third }
        )
    }
}
