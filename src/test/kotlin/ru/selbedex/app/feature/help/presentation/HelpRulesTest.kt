/*
 * Checks the plain validation functions of the help package directly, with no Android runtime.
 * validateHelpRequest returns the message of the first rule that fails, or null when the form is
 * acceptable. isHelpReplyType and validHelpRequestId decide whether an incoming help-reply link is
 * acted on.
 */
package ru.selbedex.app.feature.help.presentation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The help form's rules and the help-reply link rules that MainActivity applies. */
class HelpRulesTest {
    @Test
    fun `help request form reports the first failing rule`() {
        // The raw subject has six characters yet fails, so the length is counted without the
        // surrounding spaces.
        assertEquals("Тема должна содержать от 3 до 120 символов.", validateHelpRequest("  ab  ", "Не работает оплата"))
        // "коротко" has 7 characters, below the minimum of 10.
        assertEquals("Опишите вопрос: от 10 до 4 000 символов.", validateHelpRequest("Оплата", "коротко"))
        // Both texts meet their length limits ("???" has 3, "!!!!!!!!!!!!" has 12) but contain no
        // letters.
        assertEquals("Тема и сообщение должны содержать текст.", validateHelpRequest("???", "!!!!!!!!!!!!"))
        // Even a trailing newline is refused in the subject.
        assertEquals(
            "Тема должна быть одной строкой без управляющих символов.",
            validateHelpRequest("Оплата\n", "Не проходит оплата картой"),
        )
        // U+0007 is a control character, which the message refuses.
        assertEquals(
            "В сообщении есть недопустимые управляющие символы.",
            validateHelpRequest("Оплата", "Не проходит\u0007 оплата"),
        )
        // U+202E is the right-to-left override from the Unicode bidirectional controls.
        assertEquals("Удалите скрытые символы направления текста.", validateHelpRequest("Оплата\u202E", "Не проходит оплата картой"))
        // Newlines and tabs are allowed in the message, unlike in the subject.
        assertNull(validateHelpRequest("Оплата", "Не проходит оплата картой\nвторая строка\tтаб"))
    }

    @Test
    fun `help reply links accept normalised types and safe ids only`() {
        // Mixed case, dots and hyphens still match, so the type is normalised before comparison.
        assertTrue(isHelpReplyType("Help.Request-Replied"))
        assertFalse(isHelpReplyType("order_created"))
        assertFalse(isHelpReplyType(null))
        // Letters, digits, underscore and hyphen are accepted.
        assertTrue(validHelpRequestId("req_42-a"))
        assertFalse(validHelpRequestId(""))
        // The slash and dots of a path are refused.
        assertFalse(validHelpRequestId("../42"))
        // 129 characters exceeds the allowed length.
        assertFalse(validHelpRequestId("a".repeat(129)))
    }
}
