/*
 * Reads the device's ANDROID_ID and sets Launcher as the content, with this activity as its
 * Context.
 */
package com.ixrebex.onelauncher

import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The billing server knows the TV by its device id.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // The activity itself is the Context, so launched apps start from it.
        setContent { Launcher(this, androidId) }
    }
}
