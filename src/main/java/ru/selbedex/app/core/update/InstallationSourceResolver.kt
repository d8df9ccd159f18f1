/*
 * Works out whether the running app came from a store, from a local file, or from an unknown
 * source. It reads installer data from the package manager and hands it to classifyInstallation.
 * If the newer platform query throws, it falls back to the older installer query.
 */
package ru.selbedex.app.core.update

import android.content.Context
import android.content.pm.PackageInstaller
import android.os.Build

internal fun resolveInstallationSource(context: Context): InstallationSource =
    runCatching {
        // Install source info needs API 30, and the package source hint needs API 33, so API 30 to
        // 32 pass an UNKNOWN hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val info = context.packageManager.getInstallSourceInfo(context.packageName)
            val hint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                when (info.packageSource) {
                    PackageInstaller.PACKAGE_SOURCE_STORE -> PackageSourceHint.STORE
                    PackageInstaller.PACKAGE_SOURCE_LOCAL_FILE,
                    PackageInstaller.PACKAGE_SOURCE_DOWNLOADED_FILE,
                    -> PackageSourceHint.FILE

                    else -> PackageSourceHint.UNKNOWN
                }
            } else {
                PackageSourceHint.UNKNOWN
            }
            classifyInstallation(
                installer = info.installingPackageName,
                initiator = info.initiatingPackageName,
                hint = hint,
            )
        } else {
            classifyInstallation(
                installer = context.packageManager.getInstallerPackageName(context.packageName),
                initiator = null,
            )
        }
    }.getOrElse {
        // A second failure on the legacy query gives UNKNOWN instead of propagating.
        runCatching {
            classifyInstallation(
                installer = context.packageManager.getInstallerPackageName(context.packageName),
                initiator = null,
            )
        }.getOrDefault(InstallationSource.UNKNOWN)
    }
