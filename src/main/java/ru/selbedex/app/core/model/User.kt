/*
 * Holds a user's profile; role is a raw string, city fields optional.
 */
package ru.selbedex.app.core.model

data class User(
    val id: Long,
    val name: String,
    val email: String,
    val role: String,
    val avatar: String?,
    val cityId: Long? = null,
    val cityName: String? = null
)
