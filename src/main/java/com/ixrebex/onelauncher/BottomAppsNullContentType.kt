/*
 * Supplies the content-type function that Launcher's bottom bar passes to
 * BottomAppsItemsContentType with its slots.
 */
package com.ixrebex.onelauncher

import com.ixrebex.onelauncher.data.model.AppConfig

/**
 * Ignores its argument, so every item, null or not, maps to null.
 */
public object BottomAppsNullContentType : (AppConfig?) -> Nothing? {
    override fun invoke(it: AppConfig?): Nothing? {
        return null
    }
}
