/*
 * Probes a database's health endpoint and reports whether it answered UP. checkDbUrl uses whatever
 * follows the host to choose the root /health call or the /{depth}/health call. It blocks the
 * calling thread on the suspend request and returns the UP flag paired with any failure text.
 */
package com.deque.networking.models

import com.deque.networking.interfaces.HealthCheckInterface
import kotlinx.coroutines.runBlocking

class HealthCheck(@JvmField val status: HealthStatus) {
  companion object {
    private fun getClient(dbUrl: String) = DequeRetrofitBuilder(dbUrl).client(HealthCheckInterface::class.java)

    /**
     * @param dbUrl the database url; anything after the host is used as the health check path
     */
    fun checkDbUrl(dbUrl: String): Pair<Boolean, String> {
      val path = extractedPath(dbUrl)

      val client = getClient(dbUrl)
      var message = ""
      return runBlocking {
        val response = if (path.isEmpty()) client.getHealthCheck() else client.getHealthCheck(path)
        response.onFailure {
          System.err.println("ADT localized message: ${it.localizedMessage}")
          System.err.println("ADT message: ${it.message}")
          // Joins both messages with no separator; on success the text stays "".
          message = it.message + it.localizedMessage
        }
        return@runBlocking response
      }.getOrNull()
        .run {
          // A failed call or a missing status yields false.
          Pair("UP" == this?.status?.code, message)
        }
    }

    private fun extractedPath(dbUrl: String): String {
      val url = dbUrl.replace("https://", "").replace("http://", "").removeSuffix("/")
      var removed = ""
      if (url.contains("/")) {
        removed = url.substring(url.indexOf("/") + 1)
      }
      return removed
    }
  }
}
