/*
 * Holds a snapshot of an AxeView and its subtree as one value built only from data classes,
 * strings, numbers and containers. The secondary constructor walks the AxeView tree top-down. It
 * rebuilds bounds as AxeRectJSON, and both the labeling view and every child as nested AxeViewJSON
 * instances. Every other property is assigned as it stands. The result is a tree of AxeViewJSON
 * values whose shape matches the source tree: a root with three children gives a root object whose
 * children list has three AxeViewJSON entries, each carrying its own subtree.
 */
package com.deque.axe.android.moshi

import com.deque.axe.android.AxeView
import com.deque.axe.android.accessibilitynodeutils.AndroidElementRole
import com.deque.axe.android.colorcontrast.AxeColor
import com.deque.axe.android.containers.AxeActionsContainer
import com.deque.axe.android.containers.AxeScrollDirectionContainer
import com.deque.axe.android.containers.CalculatedProps
import com.deque.axe.android.wrappers.TextBoundsInScreen

/**
 * Because this is a data class, equality and hashCode compare every property, including the full
 * children list and labeledBy recursively, so two snapshots are equal only if their whole subtrees
 * match. The defaults apply only when this primary constructor is called with those arguments left
 * out; the AxeView constructor below passes every parameter explicitly, so none of its values come
 * from these defaults.
 */
data class AxeViewJSON(
    val boundsInScreen: AxeRectJSON,
    val className: String?,
    val contentDescription: String?,
    val isAccessibilityFocusable: Boolean,
    val isFocusable: Boolean,
    val isClickable: Boolean,
    val isEnabled: Boolean = true,
    val isImportantForAccessibility: Boolean,
    val labeledBy: AxeViewJSON?,
    val packageName: String?,
    val paneTitle: String?,
    val text: String?,
    val viewIdResourceName: String?,
    val hintText: String?,
    val value: String?,
    val children: List<AxeViewJSON>,
    val overridesAccessibilityDelegate: Boolean = false,
    val isVisibleToUser: Boolean = true,
    val id: Int = 0,
    val textColor: AxeColor?,
    val isLongClickable: Boolean = false,
    val ignoreRules: Set<String> = setOf(),
    val axeViewId: String,
    val calculatedProps: CalculatedProps = CalculatedProps(),
    val screenTitle: String? = null,
    val mlKitIdentifiedTextAndBoundsInScreen: List<TextBoundsInScreen> = emptyList(),
    val screenCanRotate: Boolean? = null,
    val appLabel: String? = null,
    val activityClassName: String? = null,
    val isRootView: Boolean = false,
    val fragmentClassNames: List<String>? = null,
    val scrollingDirection: AxeScrollDirectionContainer,
    val actions: AxeActionsContainer = AxeActionsContainer(),
    val role: AndroidElementRole,
    val isOffScreen: Boolean,
    val speakableText: String?,
    val labelBySpeakableText: String?,
    val textRecursive: String?,
    val contentDescriptionRecursive: String?,
    val speakableTextRecursive: String?
) {
    // Recursion happens in two places: labeledBy, which stays null when the source has none, and
    // children, which map one-to-one and in order, so an empty child list gives an empty list.
    // Each nested AxeViewJSON is built before the parent finishes, so conversion depth equals tree
    // depth. Containers such as ignoreRules, calculatedProps and actions are assigned by
    // reference, not converted.
    constructor(axeView: AxeView) : this (
            boundsInScreen = AxeRectJSON(axeView.boundsInScreen),
            className = axeView.className,
            contentDescription = axeView.contentDescription,
            isAccessibilityFocusable = axeView.isAccessibilityFocusable,
            isFocusable = axeView.isFocusable,
            isClickable = axeView.isClickable,
            isEnabled = axeView.isEnabled,
            isImportantForAccessibility = axeView.isImportantForAccessibility,
            labeledBy = axeView.labeledBy?.let { AxeViewJSON (it) },
            packageName = axeView.packageName,
            paneTitle = axeView.paneTitle,
            text = axeView.text,
            viewIdResourceName = axeView.viewIdResourceName,
            hintText = axeView.hintText,
            value = axeView.value,
            children = axeView.children.map { AxeViewJSON (it) },
            overridesAccessibilityDelegate = axeView.overridesAccessibilityDelegate,
            isVisibleToUser = axeView.isVisibleToUser,
            id = axeView.id,
            textColor = axeView.textColor,
            isLongClickable = axeView.isLongClickable,
            ignoreRules = axeView.ignoreRules,
            axeViewId = axeView.axeViewId,
            calculatedProps = axeView.calculatedProps,
            screenTitle = axeView.screenTitle,
            mlKitIdentifiedTextAndBoundsInScreen = axeView.mlKitIdentifiedTextAndBoundsInScreen,
            screenCanRotate = axeView.screenCanRotate,
            appLabel = axeView.appLabel,
            activityClassName = axeView.activityClassName,
            isRootView = axeView.isRootView,
            fragmentClassNames = axeView.fragmentClassNames,
            scrollingDirection = axeView.scrollingDirection,
            actions = axeView.actions,
            role = axeView.role,
            isOffScreen = axeView.isOffScreen,
            speakableText = axeView.speakableText,
            labelBySpeakableText = axeView.labelBySpeakableText,
            textRecursive = axeView.textRecursive,
            contentDescriptionRecursive = axeView.contentDescriptionRecursive,
            speakableTextRecursive = axeView.speakableTextRecursive
    )
}
