package ru.selbedex.app.core.update

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Unknown keys are ignored so extra server fields do not break decoding.
 */
internal val updateJson = Json {
    ignoreUnknownKeys = true
}

/**
 * Accepts either a bare release object or one wrapped under "data"; throws on non-object JSON, a
 * missing or non-positive version_code, or a blank or over-80-character version_name.
 */
internal fun parseUpdateRelease(text: String): UpdateRelease {
    val root = updateJson.parseToJsonElement(text) as? JsonObject ?: error("Invalid update metadata")
    val source = root["data"] ?: root
    return updateJson.decodeFromJsonElement(UpdateRelease.serializer(), source).also { release ->
        require((release.version_code ?: 0L) > 0L)
        require(release.version_name.isNotBlank() && release.version_name.length <= 80)
    }
}
