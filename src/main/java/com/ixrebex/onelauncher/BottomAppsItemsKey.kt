/*
 * Gets each index's key from key applied to that possibly null entry alone, without the index.
 */
package com.ixrebex.onelauncher

import com.ixrebex.onelauncher.data.model.AppConfig

public class BottomAppsItemsKey(
    private val key: (AppConfig?) -> Any,
    private val items:  List<AppConfig?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
