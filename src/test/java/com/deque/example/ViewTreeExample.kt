package com.deque.example

import com.deque.axe.android.AxeView
import com.deque.axe.android.moshi.AxeViewJSON
import com.deque.axe.android.moshi.toLocalModel
import com.deque.networking.AxeLogger
import com.deque.networking.models.HealthCheck
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File

/**
 * Reads the view tree in the JSON file args[0], prints what is worked out for each view and the tree
 * written back to JSON; given a URL as args[1], prints that server's health check.
 */
fun main(args: Array<String>) {
    val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(AxeViewJSON::class.java)
    val json = try {
        // A missing args[0], an unreadable file and bad JSON are all caught here and logged,
        // leaving json null.
        adapter.fromJson(File(args[0]).readText())
    } catch (e: Exception) {
        AxeLogger.errorWhileBuildingView(e)
        null
    }
    if (json != null) {
        val view = json.toLocalModel()
        printDepthFirst(view, 0)
        // Exports the built model, not the JSON as read.
        println(adapter.indent("  ").toJson(AxeViewJSON(view)))
    }
    // Runs even when reading the tree failed.
    if (args.size > 1) println(HealthCheck.checkDbUrl(args[1]))
}

private fun printDepthFirst(view: AxeView, depth: Int) {
    println("  ".repeat(depth) + "${view.className}: speakableText=${view.speakableText}, " +
            "speakableTextRecursive=${view.speakableTextRecursive}, isOffScreen=${view.isOffScreen}")
    // Children are printed one level deeper, in list order.
    view.children.forEach { printDepthFirst(it, depth + 1) }
}
