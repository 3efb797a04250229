package com.deque.axe.android.utils

import com.deque.axe.android.AxeView

/**
 * Works out what a screen reader would speak for a view. Each function reads only the view's base
 * properties, labeledBy and children (which are complete), and speakableTextRecursive the view's own
 * speakableText too, as toLocalModel() calls them before the properties declared after them are set.
 */
object SpeakableTextUtils {

    /**
     * contentDescription comes first, then text, then hintText. Empty or whitespace values are
     * skipped, so all blank gives null.
     */
    fun speakableText(view: AxeView): String? =
        listOf(view.contentDescription, view.text, view.hintText).firstOrNull { !it.isNullOrBlank() }

    /**
     * Null when there is no labeledBy, or when the label speaks nothing.
     */
    fun labelBySpeakableText(view: AxeView): String? = view.labeledBy?.speakableText

    /**
     * For example, text "Name" with one child whose text is "Send" gives "Name Send".
     */
    fun textRecursive(view: AxeView): String? = joined(view.text, view.children.map { it.textRecursive })

    fun contentDescriptionRecursive(view: AxeView): String? =
        joined(view.contentDescription, view.children.map { it.contentDescriptionRecursive })

    fun speakableTextRecursive(view: AxeView): String? =
        joined(view.speakableText, view.children.map { it.speakableTextRecursive })

    /**
     * The view's own value followed by its children's (each already covering its own subtree, so the
     * whole is depth first), the non-blank ones joined by one space; null when there is none.
     */
    private fun joined(own: String?, children: List<String?>): String? =
        (listOf(own) + children).filterNot { it.isNullOrBlank() }.joinToString(" ").ifEmpty { null }
}
