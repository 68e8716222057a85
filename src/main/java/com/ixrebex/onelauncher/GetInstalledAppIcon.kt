/*
 * Looks up an application icon through PackageManager; only NameNotFoundException is caught, so
 * other failures still throw.
 */
package com.ixrebex.onelauncher

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

// Null when the package is not installed.
fun getInstalledAppIcon(context: Context, packageName: String): Drawable? = try {
    context.packageManager.getApplicationIcon(packageName)
} catch (e: PackageManager.NameNotFoundException) {
    null
}
