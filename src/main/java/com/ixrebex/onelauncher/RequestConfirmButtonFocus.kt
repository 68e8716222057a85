package com.ixrebex.onelauncher

import androidx.compose.ui.focus.FocusRequester

/**
 * Solicita o foco ao [confirmButtonRequester].
 */
fun requestConfirmButtonFocus(confirmButtonRequester: FocusRequester) {
    // Throws if the requester is not attached to a composable.
    confirmButtonRequester.requestFocus()
}
