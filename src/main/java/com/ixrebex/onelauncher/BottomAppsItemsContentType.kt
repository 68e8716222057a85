/*
 * Maps a list index to a content type by passing that entry, which may be null, to contentType.
 */
package com.ixrebex.onelauncher

import com.ixrebex.onelauncher.data.model.AppConfig

public class BottomAppsItemsContentType(
    private val contentType: (AppConfig?) -> Any?,
    private val items: List<AppConfig?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
