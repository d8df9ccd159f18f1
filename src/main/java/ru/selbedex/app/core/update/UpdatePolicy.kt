/*
 * Decides whether a fetched release is newer than the running build and how long a cached release
 * stays valid. It also parses plain-text version files and maps installer package names to an
 * installation source. Version comparison prefers the numeric version code and falls back to
 * dotted version names. Classification checks store evidence first, then the file hint, and only
 * then whether all reported packages are direct installers.
 */
package ru.selbedex.app.core.update

internal const val APK_DOWNLOAD_URL = "https://downloads.example/app-release.apk"

/**
 * Installer package names that mark a store install; a single match is enough.
 */
private val STORE_PACKAGES = setOf(
    "com.android.vending",
    "ru.vk.store",
    "ru.rustore.app",
    "com.huawei.appmarket",
    "com.sec.android.app.samsungapps",
    "com.xiaomi.mipicks",
    "com.xiaomi.market",
    "com.amazon.venezia",
    "com.oppo.market",
    "com.heytap.market",
    "com.vivo.appstore",
    "org.fdroid.fdroid",
    "org.fdroid.basic",
    "com.aurora.store",
)

/**
 * Installers, browsers and file managers that imply a manual install; every reported name must be
 * in this set for DIRECT.
 */
private val DIRECT_PACKAGES = setOf(
    "com.android.shell",
    "com.android.packageinstaller",
    "com.google.android.packageinstaller",
    "com.samsung.android.packageinstaller",
    "com.miui.packageinstaller",
    "com.android.chrome",
    "com.chrome.beta",
    "com.chrome.dev",
    "com.android.browser",
    "org.mozilla.firefox",
    "org.mozilla.fenix",
    "com.microsoft.emmx",
    "com.yandex.browser",
    "com.sec.android.app.sbrowser",
    "com.opera.browser",
    "com.android.documentsui",
    "com.google.android.documentsui",
    "com.google.android.apps.nbu.files",
    "com.sec.android.app.myfiles",
    "com.mi.android.globalFileexplorer",
)

internal fun UpdateRelease.isNewerThan(versionCode: Long, versionName: String): Boolean {
    if (!enabled) return false
    val remoteCode = version_code
    // A remote version code decides on its own, whatever the names say.
    if (remoteCode != null) return remoteCode > versionCode
    val remote = numericVersion(version_name) ?: return false
    val local = numericVersion(versionName) ?: return false
    // Missing parts count as zero, so 1.2 equals 1.2.0, and parts compare as numbers, so 1.10
    // beats 1.9.
    for (index in 0 until maxOf(remote.size, local.size)) {
        val remotePart = remote.getOrElse(index) { 0L }
        val localPart = local.getOrElse(index) { 0L }
        if (remotePart != localPart) return remotePart > localPart
    }
    return false
}

private fun numericVersion(value: String): List<Long>? {
    // Only two to five dot-separated digit groups pass, so a suffix such as -beta gives null and
    // the release counts as not newer; a part too large for Long also gives null.
    val parts = if (Regex("""\d+(?:\.\d+){1,4}""").matches(value)) value.split('.') else return null
    return parts.map { it.toLongOrNull() ?: return null }
}

internal fun UpdateRelease?.isUpdateCacheFresh(
    ageMillis: Long,
    versionCode: Long,
    versionName: String,
): Boolean {
    val release = this ?: return false
    // A newer release stays fresh for 15 minutes, otherwise for 1 minute; a negative age counts as
    // stale.
    val ttlMillis = if (release.isNewerThan(versionCode, versionName)) 15 * 60 * 1000L else 60 * 1000L
    return ageMillis in 0 until ttlMillis
}

internal fun parseLegacyRelease(text: String): UpdateRelease? {
    // Accepts one version with an optional markdown heading, versionName key, quotes and v prefix,
    // so "## v1.4.2" yields 1.4.2.
    val version = Regex(
        """(?i)^(?:#{1,6}\s*)?(?:versionName\s*[:=]\s*)?["']?v?(\d+(?:\.\d+){1,4})["']?$""",
    ).matchEntire(text.trim().removePrefix("\uFEFF").trim())
        ?.groupValues
        ?.get(1)
        ?: return null
    return UpdateRelease(enabled = true, version_name = version)
}

internal fun classifyInstallation(
    installer: String?,
    initiator: String?,
    hint: PackageSourceHint = PackageSourceHint.UNKNOWN,
): InstallationSource {
    val packages = listOfNotNull(installer, initiator)
        .map(String::trim)
        .filter(String::isNotBlank)
    if (hint == PackageSourceHint.STORE || packages.any { it in STORE_PACKAGES }) return InstallationSource.STORE
    if (hint == PackageSourceHint.FILE) return InstallationSource.DIRECT
    if (packages.isEmpty()) return InstallationSource.UNKNOWN
    return if (packages.all { it in DIRECT_PACKAGES }) InstallationSource.DIRECT else InstallationSource.UNKNOWN
}
