package com.ixrebex.onelauncher.data.model

// An app as the launcher lists it: the label under its icon and the package that launches it.
data class AppConfig(val name: String, val packageName: String)
