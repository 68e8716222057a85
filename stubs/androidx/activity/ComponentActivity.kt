// Stand-in for androidx.activity's ComponentActivity, which only Google's registry serves: a plain
// Activity that keeps the content set on it for the Compose host to show.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable

/**
 * Lacks androidx's lifecycle, ViewModel and saved-state support.
 */
open class ComponentActivity : Activity() {
    var content: (@Composable () -> Unit)? = null
}
