/*
 * Draws one cell of a lazy grid of installed apps. The instance is passed as the grid's item
 * lambda, receiving the grid scope and an index, and looks up the app at that index in items. It
 * shows the app's icon and name in a clickable column that calls onLaunchApp. Sizes scale through
 * metrics, except the icon's corner radius and the spacer, which use fixed dp.
 */
package com.ixrebex.onelauncher

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ixrebex.onelauncher.data.model.AppConfig

class InstalledAppsGridItem(
    private val items: List<AppConfig>,
    private val metrics: DraftMetrics,
    private val onLaunchApp: (AppConfig) -> Unit,
    private val context: Context
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within the bounds of items, or this lookup throws.
        val app = items[index]
        // Modifiers placed before clip are not clipped by it, so focusBorder keeps its own extent.
        // Because clickable follows clip, the press indication stays inside the rounded shape, and
        // padding applied last stays inside the click area.
        Column(
            modifier = Modifier
                .focusBorder(metrics, 24f)
                .clip(RoundedCornerShape(metrics.dp(24f)))
                .clickable { onLaunchApp(app) }
                .padding(metrics.dp(15f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AsyncImage(
                model = getInstalledAppIcon(context, app.packageName),
                contentDescription = null,
                modifier = Modifier.size(metrics.dp(110f)).clip(RoundedCornerShape(22.dp))
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = app.name,
                color = Color.White,
                fontSize = metrics.sp(20f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
        }
    }
}
