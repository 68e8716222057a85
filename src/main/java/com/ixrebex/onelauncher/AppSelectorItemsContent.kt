/*
 * Draws one lazy-grid cell: it takes the AppConfig at the given index from items and shows its
 * installed icon above its name, calling onAppSelected with it on tap. Only the index-0 cell
 * carries focusRequester, so requesting that focus lands on the first app.
 */
package com.ixrebex.onelauncher

import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ixrebex.onelauncher.data.model.AppConfig

public class AppSelectorItemsContent(
    private val items: List<AppConfig>,
    private val focusRequester: FocusRequester,
    private val metrics: DraftMetrics,
    private val onAppSelected: (AppConfig) -> Unit,
    private val context: Context
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Throws if index is outside items, so the grid's item count must come from this same
        // list.
        val app = items[index]
        // Keyed on onAppSelected and app, so the same click lambda is kept until either of them
        // changes.
        val onClick = remember(onAppSelected, app) {
            {
                onAppSelected(app)
            }
        }
        
        // Order matters: clip comes before clickable and background, so the ripple and the tint
        // stay inside the rounded corners, while focusBorder sits outside the clip.
        Column(
            modifier = Modifier
                .then(
                    if (index == 0) Modifier.focusRequester(focusRequester)
                    else Modifier
                )
                .focusBorder(metrics = metrics, radius = 18f)
                .clip(RoundedCornerShape(metrics.dp(18f)))
                .clickable(onClick = onClick)
                .background(Color.White.copy(alpha = 0.06f))
                .padding(metrics.dp(14f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No contentDescription is set, so the name text below is the cell's only label.
            AsyncImage(
                model = getInstalledAppIcon(context, app.packageName),
                contentDescription = null,
                modifier = Modifier
                    .size(metrics.dp(65f))
                    .clip(RoundedCornerShape(metrics.dp(14f))),
            )
            
            // Fixed 8.dp, so unlike the other sizes this gap is not scaled by metrics.
            Spacer(modifier = Modifier.height(8.dp))
            
            // Long names are cut to one centred line ending in an ellipsis.
            Text(
                text = app.name,
                color = Color.White,
                fontSize = metrics.sp(17f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
