package com.deque.axe.android.utils

import com.deque.axe.android.AxeView

/**
 * Works out what a screen reader would speak for a view. Each function reads only the view's base
 * properties, labeledBy and children, and speakableTextRecursive the view's own speakableText too,
 * as toLocalModel() calls them before the properties declared after them are set.
 */
object SpeakableTextUtils {

    fun speakableText(view: AxeView): String? =
        listOf(view.contentDescription, view.text, view.hintText).firstOrNull { !it.isNullOrBlank() }

    fun labelBySpeakableText(view: AxeView): String? = view.labeledBy?.let { speakableText(it) }

    fun textRecursive(view: AxeView): String? = joinedDepthFirst(view) { it.text }

    fun contentDescriptionRecursive(view: AxeView): String? = joinedDepthFirst(view) { it.contentDescription }

    fun speakableTextRecursive(view: AxeView): String? = joinedDepthFirst(view) { it.speakableText }

    /**
     * The view's own value followed by its children's, depth first, the non-blank ones joined by one
     * space; null when there is none.
     */
    private fun joinedDepthFirst(view: AxeView, own: (AxeView) -> String?): String? =
        (listOf(own(view)) + view.children.map { joinedDepthFirst(it, own) })
            .filterNot { it.isNullOrBlank() }
            .joinToString(" ")
            .ifEmpty { null }
}
