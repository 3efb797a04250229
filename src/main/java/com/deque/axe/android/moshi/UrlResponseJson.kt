/*
 * Holds a URL and a realm as two nullable strings.
 */
package com.deque.axe.android.moshi

data class UrlResponseJson(
   val url: String?,
   val realm: String?
)
