/*
 * Converts a deserialized AxeViewJSON tree into the AxeView model by returning an anonymous
 * AxeView that copies each plain field across. Child views and the labeledBy view are converted by
 * calling the same function on them. Once those fields are set, the off-screen flag and the
 * speakable and recursive text values are worked out from the new object itself.
 */
package com.deque.axe.android.moshi

import com.deque.axe.android.AxeView
import com.deque.axe.android.accessibilitynodeutils.AndroidElementRole
import com.deque.axe.android.colorcontrast.AxeColor
import com.deque.axe.android.containers.AxeActionsContainer
import com.deque.axe.android.containers.AxeScrollDirectionContainer
import com.deque.axe.android.containers.CalculatedProps
import com.deque.axe.android.utils.SpeakableTextUtils
import com.deque.axe.android.wrappers.AxeRect
import com.deque.axe.android.wrappers.TextBoundsInScreen

/**
 * Each property is a val set when the object is built, so values are read from the JSON object
 * once and never recomputed. Lists and sets are assigned as they are, not rebuilt.
 */
fun AxeViewJSON.toLocalModel(): AxeView {
   return object : AxeView{
    /**
     * A new AxeRect is built from the four edge values of the JSON bounds rather than reusing that
     * object.
     */
    override val boundsInScreen: AxeRect = this@toLocalModel.boundsInScreen.let { AxeRect(it.left, it.right,it.top,it.bottom) }
    override val className: String? = this@toLocalModel.className
    override val contentDescription: String? = this@toLocalModel.contentDescription
    override val isAccessibilityFocusable: Boolean = this@toLocalModel.isAccessibilityFocusable
    override val isFocusable: Boolean = this@toLocalModel.isFocusable
    override val isClickable: Boolean = this@toLocalModel.isClickable
    override val isEnabled: Boolean = this@toLocalModel.isEnabled
    override val isImportantForAccessibility: Boolean = this@toLocalModel.isImportantForAccessibility
    /**
     * Recursion converts the whole subtree eagerly, so the call depth matches the tree depth, and
     * an empty children list gives an empty list.
     */
    override val children: List<AxeView> = this@toLocalModel.children.map { it.toLocalModel() }
    /**
     * The labeling view is converted on its own. If it also appears among the children, it becomes
     * a separate AxeView object.
     */
    override val labeledBy: AxeView? = this@toLocalModel.labeledBy?.toLocalModel()
    override val packageName: String? = this@toLocalModel.packageName
    override val paneTitle: String? = this@toLocalModel.paneTitle
    override val text: String? = this@toLocalModel.text
    override val viewIdResourceName: String? = this@toLocalModel.viewIdResourceName
    override val hintText: String? = this@toLocalModel.hintText
    override val value: String? = this@toLocalModel.value
    override val overridesAccessibilityDelegate: Boolean = this@toLocalModel.overridesAccessibilityDelegate
    override val isVisibleToUser: Boolean = this@toLocalModel.isVisibleToUser
    override val textColor: AxeColor? = this@toLocalModel.textColor
    override val id: Int = this@toLocalModel.id
    override val isLongClickable: Boolean = this@toLocalModel.isLongClickable
    override val ignoreRules: Set<String> =  this@toLocalModel.ignoreRules
    override val mlKitIdentifiedTextAndBoundsInScreen: List<TextBoundsInScreen> =  this@toLocalModel.mlKitIdentifiedTextAndBoundsInScreen
    override val screenCanRotate: Boolean? =  this@toLocalModel.screenCanRotate
    override val calculatedProps: CalculatedProps =  this@toLocalModel.calculatedProps
    override val screenTitle: String? =  this@toLocalModel.screenTitle
    override val isRootView: Boolean =  this@toLocalModel.isRootView
    override val appLabel: String? =  this@toLocalModel.appLabel
    override val activityClassName: String? =  this@toLocalModel.activityClassName
    override val fragmentClassNames: List<String>? = this@toLocalModel.fragmentClassNames
    override val scrollingDirection: AxeScrollDirectionContainer = this@toLocalModel.scrollingDirection
    override val actions: AxeActionsContainer = this@toLocalModel.actions
    override val role: AndroidElementRole = this@toLocalModel.role
    // The derived values below read the properties above, so they must stay declared last.
    override val isOffScreen: Boolean =  scrollingDirection.isOffScreen(boundsInScreen)
    /**
     * Here this is the new AxeView, not the JSON object, so these utilities read the converted
     * children and labeledBy values.
     */
    override val speakableText: String? = SpeakableTextUtils.speakableText(this)
    override val labelBySpeakableText: String? = SpeakableTextUtils.labelBySpeakableText(this)
    override val textRecursive: String? = SpeakableTextUtils.textRecursive(this)
    override val contentDescriptionRecursive: String? = SpeakableTextUtils.contentDescriptionRecursive(this)
    override val speakableTextRecursive: String? = SpeakableTextUtils.speakableTextRecursive(this)
}
}
