/*
 * Draws a border as wide as 4 draft units around the modified node. It is white while focus sits
 * on the node or anything inside it, and transparent otherwise.
 */
package com.ixrebex.onelauncher

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color

/**
 * The D-pad focus highlight, shown while the tile or the clickable inside it has focus.
 */
fun Modifier.focusBorder(metrics: DraftMetrics, radius: Float): Modifier = composed {
    // composed gives each modified element its own flag, kept across recompositions.
    var focused by remember { mutableStateOf(false) }
    // hasFocus rather than isFocused, so a focused child also lights the border; changing the flag
    // recomposes the border colour.
    onFocusEvent { focused = it.hasFocus }
        .border(metrics.dp(4f), if (focused) Color.White else Color.Transparent, RoundedCornerShape(metrics.dp(radius)))
}
