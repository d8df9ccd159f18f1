/*
 * Pairs a version name with how the app was installed.
 */
package ru.selbedex.app.core.update

internal data class UpdateNotice(
    val versionName: String,
    val installationSource: InstallationSource,
)
