/*
 * Converts a favorite-task DTO from the API into the shared TaskUi model, copying fields one to
 * one, renaming snake_case fields to camelCase and rebuilding the nested customer and category as
 * CustomerUi and CategoryUi.
 */
package ru.selbedex.app.feature.favorites.data.mapper

import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.core.model.CustomerUi
import ru.selbedex.app.core.model.TaskUi
import ru.selbedex.app.feature.favorites.data.dto.FavoriteTaskDto

/**
 * The customer and category are read without null checks, so the DTO must always carry both.
 */
fun FavoriteTaskDto.toUi(): TaskUi = TaskUi(
    id = id,
    title = title,
    description = description,
    price = price,
    city = city,
    cityId = city_id,
    distance = distance,
    responsesCount = responses_count,
    urgent = urgent,
    favorite = favorite,
    createdAt = created_at,
    customer = CustomerUi(
        id = customer.id,
        name = customer.name,
        avatar = customer.avatar,
    ),
    category = CategoryUi(
        id = category.id,
        name = category.name,
        icon = category.icon,
        color = category.color,
    ),
    budgetType = budget_type,
)
