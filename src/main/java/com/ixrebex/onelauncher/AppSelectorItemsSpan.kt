/*
 * Computes each grid item's span by running span inside the grid's LazyGridItemSpanScope with the
 * index and its AppConfig; index must lie within items.
 */
package com.ixrebex.onelauncher

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.ixrebex.onelauncher.data.model.AppConfig

public class AppSelectorItemsSpan(
    private val span: LazyGridItemSpanScope.(Int, AppConfig) -> GridItemSpan,
    private val items: List<AppConfig>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        return scope.span(index, items[index])
    }
}
