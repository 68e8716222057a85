/*
 * Builds each grid item's key by passing the index and its AppConfig to key.
 */
package com.ixrebex.onelauncher

import com.ixrebex.onelauncher.data.model.AppConfig

public class AppSelectorItemsKey(
    private val key: (Int, AppConfig) -> Any,
    private val items: List<AppConfig>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
