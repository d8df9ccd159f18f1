package ru.selbedex.app.core.update

import kotlinx.serialization.Serializable

/**
 * Release metadata of the direct-download channel. A release without `enabled` counts as enabled;
 * `version_code` is absent in the legacy one-line format, where only the name is known.
 */
@Serializable
internal data class UpdateRelease(
    val enabled: Boolean = true,
    val version_code: Long? = null,
    val version_name: String,
)
