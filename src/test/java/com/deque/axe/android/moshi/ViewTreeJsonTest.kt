/*
 * Reads the sample-tree.json resource into AxeViewJSON with Moshi and checks both directions of
 * conversion: toLocalModel builds the view model with its derived values, and AxeViewJSON(view)
 * writes it back with children and labeledBy. The sample root has three children, destructured in
 * order as a label, a field labeled by it, and a send button that lies off screen. Reading must
 * fail when a required field is missing.
 */
package com.deque.axe.android.moshi

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewTreeJsonTest {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val adapter = moshi.adapter(AxeViewJSON::class.java)
    private val sample = javaClass.getResource("/sample-tree.json")!!.readText()

    @Test
    fun exportWritesChildrenAndLabeledBy() {
        val view = adapter.fromJson(sample)!!.toLocalModel()

        // Writing the model out and reading it again makes the checks cover both directions.
        val written = adapter.fromJson(adapter.toJson(AxeViewJSON(view)))!!

        assertEquals(listOf("Name", "", "Send"), written.children.map { it.text })
        assertEquals("Name", written.children[1].labeledBy?.text)
    }

    @Test
    fun importFillsDefaultsAndWorksOutDerivedValues() {
        val json = adapter.fromJson(sample)!!
        // Keys absent from the sample come back as defaults: enabled, visible, id 0 and empty
        // collections.
        assertTrue(json.isEnabled && json.isVisibleToUser)
        assertEquals(0, json.id)
        assertTrue(json.ignoreRules.isEmpty() && json.actions.actions.isEmpty())
        assertNull(json.contentDescription)

        val (label, field, send) = json.toLocalModel().children
        assertFalse(label.isOffScreen || field.isOffScreen)
        assertTrue(send.isOffScreen)
    }

    @Test
    fun speakableTextsFollowPrecedenceAndJoinDepthFirst() {
        val root = adapter.fromJson(sample)!!.toLocalModel()
        val (label, field, send) = root.children

        assertEquals("Your name", field.speakableText) // blank contentDescription and text are skipped
        assertEquals("Send form", send.speakableText) // contentDescription comes before text
        assertEquals("Name", field.labelBySpeakableText)
        assertNull(root.speakableText)
        // Depth first: the root adds nothing, the label gives Name, the field gives its hint Your
        // name, and send gives its contentDescription Send form. The field's blank text is dropped
        // from textRecursive, leaving "Name Send".
        assertEquals("Name Your name Send form", root.speakableTextRecursive)
        assertEquals("Name Send", root.textRecursive)
        assertEquals("Send form", root.contentDescriptionRecursive)
        assertNull(label.contentDescriptionRecursive)
    }

    @Test
    fun missingRequiredFieldIsRefused() {
        // Removing the role line leaves role absent, and the error message must name it.
        val withoutRole = sample.replaceFirst("\"role\": \"NONE\",", "")
        val e = assertThrows(JsonDataException::class.java) { adapter.fromJson(withoutRole) }
        assertTrue(e.message!!.contains("role"))
    }

    @Test
    fun axeViewIdIsKeptAcrossRoundTrip() {
        val first = AxeViewJSON(adapter.fromJson(sample)!!.toLocalModel())
        val second = AxeViewJSON(adapter.fromJson(adapter.toJson(first))!!.toLocalModel())

        assertEquals(first.children.map { it.axeViewId }, second.children.map { it.axeViewId })
        assertEquals(adapter.fromJson(sample)!!.axeViewId, second.axeViewId)
    }

    @Test
    fun urlResponseWithAbsentFieldGivesNull() {
        // A key missing from the JSON becomes null in the second field.
        val response = moshi.adapter(UrlResponseJson::class.java).fromJson("""{"url":"https://example.com"}""")!!
        assertEquals(UrlResponseJson("https://example.com", null), response)
    }
}
