/*
 * Immutable value pairing a user id and role with a name, compared by all three fields.
 */
package ru.selbedex.app.feature.review.presentation

import ru.selbedex.app.core.model.UserRole

data class ReviewTarget(val userId: Long, val role: UserRole, val name: String)
