/*
 * Checks the pure update-channel rules with plain JUnit, no Android runtime. It covers when an
 * UpdateRelease counts as newer than the installed code and name, and when a cached release may be
 * reused. It also covers how JSON or legacy text becomes an UpdateRelease, and how installer
 * packages and a hint map to an InstallationSource.
 */
package ru.selbedex.app.core.update

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** When the direct-download channel shows an update notice, and what metadata it accepts. */
class UpdatePolicyTest {
    @Test
    fun `a release is newer by code, else by its dotted name, and never when disabled`() {
        assertTrue(UpdateRelease(version_code = 2445, version_name = "1.1.2445").isNewerThan(2444, "1.1.2444"))
        // The codes are equal, so even the far higher name 9.0 does not count: the code comparison
        // decides before the name.
        assertFalse(UpdateRelease(version_code = 2444, version_name = "9.0").isNewerThan(2444, "1.1.2444"))
        // With no code on the release, names compare part by part as numbers, so 1.10 beats 1.9
        // where a text comparison would not.
        assertTrue(UpdateRelease(version_name = "1.10").isNewerThan(2444, "1.9"))
        // 1.2 and 1.2.0 count as the same version, so this is not newer.
        assertFalse(UpdateRelease(version_name = "1.2").isNewerThan(2444, "1.2.0"))
        // A suffixed name such as 2.0-beta is not taken as newer, even over 1.0.
        assertFalse(UpdateRelease(version_name = "2.0-beta").isNewerThan(2444, "1.0"))
        // enabled = false outranks any code or name.
        assertFalse(UpdateRelease(enabled = false, version_code = 9999, version_name = "9.0").isNewerThan(2444, "1.0"))

        val newer = UpdateRelease(version_code = 2445, version_name = "1.2")
        // With 14 * 60 000 as the first argument a newer cached release is fresh. A release no
        // newer than the install is not fresh, even at 2 minutes, and a negative value or a null
        // release never is.
        assertTrue(newer.isUpdateCacheFresh(14 * 60_000L, 2444, "1.1"))
        assertFalse(UpdateRelease(version_code = 2444, version_name = "1.1").isUpdateCacheFresh(2 * 60_000L, 2444, "1.1"))
        assertFalse(newer.isUpdateCacheFresh(-1, 2444, "1.1"))
        assertFalse(null.isUpdateCacheFresh(0, 2444, "1.1"))
    }

    @Test
    fun `metadata is read wrapped or bare, and the legacy file by its version line`() {
        // The object may sit under a data key, and unknown keys such as notes are dropped.
        assertEquals(
            UpdateRelease(version_code = 2500, version_name = "1.2.0"),
            parseUpdateRelease("""{"data":{"version_code":2500,"version_name":"1.2.0","notes":"x"}}"""),
        )
        // Code 0 and a blank name are rejected by throwing, not by returning null.
        assertTrue(runCatching { parseUpdateRelease("""{"version_code":0,"version_name":"1.2"}""") }.isFailure)
        assertTrue(runCatching { parseUpdateRelease("""{"version_code":5,"version_name":" "}""") }.isFailure)
        // A leading byte-order mark is skipped, and the name comes from a v-prefixed heading or a
        // versionName assignment. Text with neither gives null.
        assertEquals(UpdateRelease(version_name = "1.2.3"), parseLegacyRelease("\uFEFF## v1.2.3\n"))
        assertEquals("1.4", parseLegacyRelease("versionName = \"1.4\"")?.version_name)
        assertNull(parseLegacyRelease("release 1.2"))
    }

    @Test
    fun `a store anywhere wins, direct only when every source is a known sideload one`() {
        // A store package in either argument, or a STORE hint, wins.
        assertEquals(InstallationSource.STORE, classifyInstallation("com.android.chrome", "ru.rustore.app"))
        assertEquals(InstallationSource.STORE, classifyInstallation(null, null, PackageSourceHint.STORE))
        // DIRECT needs every given package to be a known sideload installer, or a FILE hint. One
        // unknown package without that hint, or a blank name, leaves UNKNOWN.
        assertEquals(InstallationSource.DIRECT, classifyInstallation("com.google.android.packageinstaller", "org.mozilla.firefox"))
        assertEquals(InstallationSource.DIRECT, classifyInstallation("x.unknown", null, PackageSourceHint.FILE))
        assertEquals(InstallationSource.UNKNOWN, classifyInstallation("com.android.packageinstaller", "x.unknown"))
        assertEquals(InstallationSource.UNKNOWN, classifyInstallation(" ", null))
    }
}
