/*
 * Converts design-draft sizes to Dp and sp; Launcher builds one from BoxWithConstraints' maxWidth.
 */
package com.ixrebex.onelauncher

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Scales sizes of the 1920-wide TV design draft to the width the launcher is given.
 */
class DraftMetrics(width: Dp) {
    /**
     * On a 960 dp wide screen the scale is 0.5, so dp(220f) gives 110 dp.
     */
    private val scale = width.value / 1920f

    fun dp(value: Float): Dp = (value * scale).dp

    fun sp(value: Float): TextUnit = (value * scale).sp
}
