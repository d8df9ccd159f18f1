/*
 * Three-way classification of where the installed app came from.
 */
package ru.selbedex.app.core.update

internal enum class InstallationSource {
    STORE,
    DIRECT,
    UNKNOWN,
}
