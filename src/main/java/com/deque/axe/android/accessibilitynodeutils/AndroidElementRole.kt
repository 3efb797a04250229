package com.deque.axe.android.accessibilitynodeutils

/**
 * The role a view plays for accessibility services.
 */
enum class AndroidElementRole {
    /**
     * JSON holds these names, as "NONE", so renaming one breaks reading saved trees.
     */
    NONE,
    BUTTON,
    CHECKBOX,
    SWITCH,
    IMAGE,
    TEXT,
    TEXT_FIELD
}
