/*
 * Coarse origin reported by the platform, which can override package-name matching.
 */
package ru.selbedex.app.core.update

internal enum class PackageSourceHint {
    STORE,
    FILE,
    UNKNOWN,
}
