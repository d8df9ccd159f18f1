/*
 * Requires at least one registration role; any non-empty set is Valid.
 */
package ru.selbedex.app.feature.auth.domain.validation

import javax.inject.Inject
import ru.selbedex.app.feature.auth.domain.model.RegistrationRole

class RolesValidator @Inject constructor() {
    fun validate(roles: Set<RegistrationRole>): ValidationResult {
        if (roles.isEmpty()) {
            return ValidationResult.Invalid("Выберите хотя бы одну роль")
        }
        return ValidationResult.Valid
    }
}
