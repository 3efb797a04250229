/*
 * Describes one node of the view tree that a scan walks: its bounds, text, state flags, its links
 * to children and labeledBy, and values worked out from them, such as speakableText and
 * isOffScreen. Implementations supply every property except axeViewId, which is built from
 * className, viewIdResourceName and boundsInScreen, so any two views with equal values for these
 * share an id.
 */
package com.deque.axe.android

import com.deque.axe.android.accessibilitynodeutils.AndroidElementRole
import com.deque.axe.android.colorcontrast.AxeColor
import com.deque.axe.android.containers.AxeActionsContainer
import com.deque.axe.android.containers.AxeScrollDirectionContainer
import com.deque.axe.android.containers.CalculatedProps
import com.deque.axe.android.wrappers.AxeRect
import com.deque.axe.android.wrappers.TextBoundsInScreen

/**
 * One view of the tree under test, with its children and the view that labels it.
 */
interface AxeView {
    /**
     * Its edges go into axeViewId in the order left, top, right, bottom. For example, Button with
     * id btn and edges left 0, top 10, right 100, bottom 50 gives "Button#btn@0,10,100,50".
     */
    val boundsInScreen: AxeRect
    /**
     * A null className or viewIdResourceName appears in axeViewId as the text "null".
     */
    val className: String?
    val contentDescription: String?
    val isAccessibilityFocusable: Boolean
    val isFocusable: Boolean
    val isClickable: Boolean
    val isEnabled: Boolean
    val isImportantForAccessibility: Boolean
    val children: List<AxeView>
    val labeledBy: AxeView?
    val packageName: String?
    val paneTitle: String?
    val text: String?
    val viewIdResourceName: String?
    val hintText: String?
    val value: String?
    val overridesAccessibilityDelegate: Boolean
    val isVisibleToUser: Boolean
    val textColor: AxeColor?
    val id: Int
    val isLongClickable: Boolean
    val ignoreRules: Set<String>
    val mlKitIdentifiedTextAndBoundsInScreen: List<TextBoundsInScreen>
    val screenCanRotate: Boolean?
    val calculatedProps: CalculatedProps
    val screenTitle: String?
    val isRootView: Boolean
    val appLabel: String?
    val activityClassName: String?
    val fragmentClassNames: List<String>?
    val scrollingDirection: AxeScrollDirectionContainer
    val actions: AxeActionsContainer
    val role: AndroidElementRole
    val isOffScreen: Boolean
    /**
     * SpeakableTextUtils.speakableText takes the first non-blank of contentDescription, text and
     * hintText.
     */
    val speakableText: String?
    val labelBySpeakableText: String?
    val textRecursive: String?
    val contentDescriptionRecursive: String?
    val speakableTextRecursive: String?

    /**
     * Derived from the view's own identifying properties, so the same view always gets the same id.
     */
    val axeViewId: String
        get() = boundsInScreen.run { "$className#$viewIdResourceName@$left,$top,$right,$bottom" }
}
