// Stand-in for androidx.activity.compose's setContent: it keeps the content on the activity.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    // Shows nothing, unlike androidx, which sets a ComposeView as the content view.
    this.content = content
}
