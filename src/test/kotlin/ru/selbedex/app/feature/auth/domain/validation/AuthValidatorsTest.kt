/*
 * Feeds each form validator edge inputs and compares the whole ValidationResult, message included.
 * A change of wording or of check order shows up here.
 */
package ru.selbedex.app.feature.auth.domain.validation

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.selbedex.app.feature.auth.domain.model.RegistrationRole

/** The sign-in and registration form rules and the texts they show. */
class AuthValidatorsTest {
    /**
     * Shorthand for an expected failure. assertEquals relies on Invalid comparing by its message.
     */
    private fun invalid(message: String) = ValidationResult.Invalid(message)

    @Test
    fun `each validator reports its first broken rule`() {
        val email = EmailValidator()
        // Spaces alone count as empty before any format check.
        assertEquals(invalid("Введите email"), email.validate("   "))
        assertEquals(invalid("Уберите пробелы внутри адреса электронной почты"), email.validate("na me@example.com"))
        assertEquals(invalid("Проверьте адрес электронной почты. Пример: name@example.com"), email.validate("name@"))
        // Spaces around the address and capital letters still pass.
        assertEquals(ValidationResult.Valid, email.validate("  Name@Example.com "))

        assertEquals(invalid("Введите имя"), NameValidator().validate(" "))
        assertEquals(ValidationResult.Valid, NameValidator().validate("Анна"))

        val password = PasswordValidator()
        // Six spaces give the empty message, not the length one, because blank input is checked
        // first.
        assertEquals(invalid("Введите пароль"), password.validate("      "))
        // Five characters fail and six pass, so the minimum is inclusive.
        assertEquals(invalid("Пароль должен содержать не менее 6 символов"), password.validate("12345"))
        assertEquals(ValidationResult.Valid, password.validate("123456"))

        assertEquals(invalid("Пароли не совпадают"), PasswordConfirmationValidator().validate("secret1", "secret2"))
        assertEquals(ValidationResult.Valid, PasswordConfirmationValidator().validate("secret1", "secret1"))

        assertEquals(invalid("Выберите хотя бы одну роль"), RolesValidator().validate(emptySet()))
        assertEquals(ValidationResult.Valid, RolesValidator().validate(setOf(RegistrationRole.EXECUTOR)))
    }
}
