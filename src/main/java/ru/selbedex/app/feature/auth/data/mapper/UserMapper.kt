/*
 * Maps a UserDto to a User, copying fields and picking one role.
 */
package ru.selbedex.app.feature.auth.data.mapper

import ru.selbedex.app.core.model.User
import ru.selbedex.app.feature.auth.data.dto.UserDto

fun UserDto.toUser(): User =
    User(
        id = id,
        name = name,
        email = email,
        role =
            role ?: roles.firstOrNull() ?: error("User role is missing."),
        avatar = avatar,
        cityId = cityId,
        cityName = cityName,
    )
