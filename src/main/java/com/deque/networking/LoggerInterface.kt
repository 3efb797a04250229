package com.deque.networking

/**
 * Where AxeLogger writes its events.
 */
interface LoggerInterface {
    /**
     * AxeLoggerTest swaps AxeLogger.logger for an implementation recording both calls.
     */
    fun log(tag: String, msg: String)
    fun error(tag: String, msg: String)
}
