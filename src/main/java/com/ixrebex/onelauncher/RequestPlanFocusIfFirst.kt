package com.ixrebex.onelauncher

import androidx.compose.ui.focus.FocusRequester

/**
 * Solicita o foco ao [planFocusRequester] caso o [index] seja igual a 0.
 */
fun requestPlanFocusIfFirst(index: Int, planFocusRequester: FocusRequester) {
    // Only the first plan takes focus, even when called for every item.
    if (index == 0) {
        planFocusRequester.requestFocus()
    }
}
