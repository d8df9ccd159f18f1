/*
 * Registration body with a phone and an optional referral code.
 */
package ru.selbedex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

/**
 * Snake_case property names become the keys directly; referral_code defaults to null.
 */
@Serializable
data class RegisterV1Request(
    val name: String,
    val email: String,
    val phone: String,
    val city_id: Long,
    val password: String,
    val password_confirmation: String,
    val referral_code: String? = null,
)
