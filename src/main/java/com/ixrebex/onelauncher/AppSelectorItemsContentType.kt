package com.ixrebex.onelauncher

import com.ixrebex.onelauncher.data.model.AppConfig

/**
 * An out-of-range index still throws, because the item is read first.
 */
public class AppSelectorItemsContentType(private val items: List<AppConfig>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but every item shares the same (null) content type
        items[index]
        return null
    }
}
