package com.deque.networking

/**
 * The logger AxeLogger starts with: events to standard output, errors to standard error.
 */
class DefaultLogger : LoggerInterface {
    /**
     * Both levels print "tag: msg"; only the stream differs.
     */
    override fun log(tag: String, msg: String) {
        println("$tag: $msg")
    }

    override fun error(tag: String, msg: String) {
        System.err.println("$tag: $msg")
    }
}
