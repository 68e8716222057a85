package com.ixrebex.onelauncher

import androidx.compose.ui.focus.FocusRequester

/**
 * Solicita o foco ao [pixButtonRequester].
 */
fun requestPixButtonFocus(pixButtonRequester: FocusRequester) {
    // Throws if the requester is not attached to a composable.
    pixButtonRequester.requestFocus()
}
