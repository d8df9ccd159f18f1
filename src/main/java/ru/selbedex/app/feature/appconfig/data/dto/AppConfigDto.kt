/*
 * Holds the app configuration decoded from server JSON with kotlinx.serialization, mapping
 * snake_case keys to nullable or false-defaulted properties so absent keys still decode. The
 * referral switch can arrive under several keys, so a computed property folds them into one flag.
 */
package ru.selbedex.app.feature.appconfig.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * isReferralProgramEnabled is true if any source says so: either boolean key, referral?.enabled,
 * or referral_program given as JSON true or as an object whose enabled is true. A referral_program
 * that is neither, such as the string "on", yields null from booleanOrNull, then jsonObject throws
 * and runCatching turns that into false.
 */
@Serializable
data class AppConfigDto(
    @SerialName("app_name") val appName: String? = null,
    @SerialName("api_version") val apiVersion: String? = null,

    @SerialName("min_android_version") val minAndroidVersion: Int? = null,
    @SerialName("latest_android_version") val latestAndroidVersion: Int? = null,

    @SerialName("maintenance") val maintenance: Boolean = false,
    @SerialName("maintenance_message") val maintenanceMessage: String? = null,

    @SerialName("message") val message: String? = null,

    @SerialName("support_email") val supportEmail: String? = null,
    @SerialName("support_phone") val supportPhone: String? = null,
    @SerialName("privacy_policy") val privacyPolicy: String? = null,
    @SerialName("user_agreement") val userAgreement: String? = null,

    @SerialName("vk") val vk: String? = null,
    @SerialName("telegram") val telegram: String? = null,
    @SerialName("youtube") val youtube: String? = null,

    @SerialName("referral_program_enabled") val referralProgramEnabled: Boolean = false,
    @SerialName("referral_enabled") val referralEnabled: Boolean = false,
    @SerialName("referral_program") val referralProgram: JsonElement? = null,
    @SerialName("referral") val referral: ReferralProgramConfigDto? = null,
) {
    /** Флаг реферальной программы, учитывающий альтернативные ключи с сервера. */
    val isReferralProgramEnabled: Boolean
        get() = referralProgramEnabled ||
            referralEnabled ||
            (referralProgram?.let { runCatching { (it as? JsonPrimitive)?.booleanOrNull == true || it.jsonObject["enabled"]?.jsonPrimitive?.booleanOrNull == true }.getOrDefault(false) } ?: false) ||
            referral?.enabled == true
}
