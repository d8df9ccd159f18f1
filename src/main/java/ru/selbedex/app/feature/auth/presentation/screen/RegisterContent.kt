/*
 * Renders the registration form as a stateless Compose screen. Every field reads from
 * RegisterUiState and reports edits through the caller's lambdas, except the phone field, which
 * also keeps its own TextFieldValue so the cursor survives reformatting. Typed phone text goes
 * through formatPhone, then indexForDigitCount places the cursor after the same number of digits,
 * and the formatted string is passed up. Tapping an underlined phrase in the legal notice stores a
 * LegalDocument in local state. That opens a bottom sheet with the document's title and, when its
 * url is not blank, a WebView loading it; dismissing the sheet clears the state.
 */
package ru.selbedex.app.feature.auth.presentation.screen

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.designsystem.component.button.VeButton
import ru.selbedex.app.designsystem.component.common.VeErrorMessage
import ru.selbedex.app.designsystem.component.textfield.VePasswordField
import ru.selbedex.app.designsystem.component.textfield.VeTextField
import ru.selbedex.app.designsystem.theme.VeDimens
import ru.selbedex.app.feature.auth.presentation.component.AuthScaffold
import ru.selbedex.app.feature.auth.presentation.state.RegisterUiState
import ru.selbedex.app.feature.cities.presentation.CityAutocompleteField
import ru.selbedex.app.feature.legal.LegalDocument

@Composable
fun RegisterContent(
    state: RegisterUiState,
    onNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onCityQueryChange: (String) -> Unit,
    onCitySelected: (CityUi) -> Unit,
    onReferralCodeChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onRegisterClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Null means no legal sheet is shown; any non-null value composes RegistrationLegalSheet at
    // the end of this function until the sheet is dismissed.
    var legalDocument by remember { mutableStateOf<LegalDocument?>(null) }
    // The remembered value takes state.phone only on first composition; later outside changes
    // reach it through the LaunchedEffect below.
    val phoneState = remember { mutableStateOf(TextFieldValue(state.phone)) }

    LaunchedEffect(state.phone) {
        // Edits made in this field already set the same formatted text that onPhoneChange reports,
        // so the comparison skips them. Only a phone value changed elsewhere replaces the text,
        // and the previous selection is kept.
        if (state.phone != phoneState.value.text) {
            phoneState.value = TextFieldValue(state.phone, phoneState.value.selection)
        }
    }

    AuthScaffold(
        subtitle = "Зарегистрируйтесь, чтобы получать/выполнять задания."
    ) {
        VeTextField(
            value = state.name,
            onValueChange = onNameChange,
            label = "Имя",
            leadingIcon = VeIcons.user,
            supportingText = "Так вас будут видеть другие пользователи.",
        )
        Spacer(modifier = Modifier.height(VeDimens.space16))

        VeTextField(
            value = state.email,
            onValueChange = onEmailChange,
            label = "Электронная почта",
            leadingIcon = VeIcons.mail,
            supportingText = "Укажите действующий адрес — на него придёт код подтверждения.",
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Email
            )
        )

        Spacer(modifier = Modifier.height(VeDimens.space16))

        // Example with a prefix: typing 9 into an empty field gives firstDigit 9 and prefixAdded
        // true, so the count is 1 + 1 = 2. formatPhone returns "+7 (9", where the second digit
        // sits at index 4, so the cursor goes to 5. Example without one: "8912" with the cursor at
        // the end counts 4 and formats to "+7 (912) ". The cursor lands at 7, after the 2 and
        // before ") ". The error outline only matches one exact error text.
        VeTextField(
            value = phoneState.value,
            onValueChange = { newValue ->
                // Keep the cursor after the same number of digits once the text is reformatted
                // A 7 is prepended by the formatter when the first digit is neither 7 nor 8
                val firstDigit = newValue.text.firstOrNull { it.isDigit() }
                val prefixAdded = firstDigit != null && firstDigit != '7' && firstDigit != '8'
                val cursorDigitCount = newValue.text.take(newValue.selection.start).count { it.isDigit() } +
                    if (prefixAdded) 1 else 0
                val formatted = formatPhone(newValue.text)
                val cursorPos = indexForDigitCount(formatted, cursorDigitCount)
                phoneState.value = TextFieldValue(formatted, selection = TextRange(cursorPos))
                onPhoneChange(formatted)
            },
            label = "Телефон",
            leadingIcon = VeIcons.phone,
            placeholder = "+7 (999) 123-45-67",
            isError = state.errorMessage == "Введите телефон в формате +7 (XXX) XXX-XX-XX",
            supportingText = "Номер доступен только участникам активного задания.",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )

        Spacer(modifier = Modifier.height(VeDimens.space16))

        // The error outline appears only while no city id is selected and the error message is
        // exactly that text; typing a query without picking a suggestion leaves selectedCityId
        // null.
        CityAutocompleteField(
            value = state.cityQuery,
            cities = state.cities,
            onValueChange = onCityQueryChange,
            onCitySelected = onCitySelected,
            leadingIcon = VeIcons.building,
            isLoading = state.isCitiesLoading,
            isError = state.selectedCityId == null && state.errorMessage == "Выберите город",
            supportingText = "Помогает показывать задания рядом с вами."
        )

        Spacer(modifier = Modifier.height(VeDimens.space16))

        // The referral field and its spacer are composed only when the program is enabled, so the
        // layout shrinks without a gap when it is off.
        if (state.isReferralProgramEnabled) {
            VeTextField(
                value = state.referralCode,
                onValueChange = onReferralCodeChange,
                label = "Код участника",
                leadingIcon = VeIcons.document,
                placeholder = "Введите код, если вас пригласили",
                supportingText = "Необязательное поле",
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None
                )
            )

            Spacer(modifier = Modifier.height(VeDimens.space16))
        }

        VePasswordField(
            value = state.password,
            onValueChange = onPasswordChange,
            label = "Пароль",
            supportingText = "Не менее 6 символов."
        )

        Spacer(modifier = Modifier.height(VeDimens.space16))

        VePasswordField(
            value = state.confirmPassword,
            onValueChange = onConfirmPasswordChange,
            label = "Повторите пароль",
            supportingText = "Введите тот же пароль ещё раз."
        )
        Spacer(modifier = Modifier.height(VeDimens.space16))
        // A null message composes nothing, so the button moves up when there is no error.
        state.errorMessage?.let { error ->
            VeErrorMessage(text = error)
        }
        // The button is disabled while a request is loading, so further taps are ignored until
        // isLoading turns false.
        VeButton(
            text = "Зарегистрироваться",
            isLoading = state.isLoading,
            enabled = state.isLoading.not(),
            onClick = onRegisterClick
        )

        Spacer(modifier = Modifier.height(VeDimens.space16))

        RegistrationLegalNotice(
            onDocumentClick = { legalDocument = it }
        )

        TextButton(
            onClick = onBackClick,
        ) {
            Text("Назад")
        }
    }

    legalDocument?.let { document ->
        RegistrationLegalSheet(
            document = document,
            onDismiss = { legalDocument = null }
        )
    }
}

/**
 * Each link phrase is wrapped in a string annotation tagged LINK_TAG whose item is the name of a
 * LegalDocument constant. The click handler maps the tapped offset back to that name.
 */
@Composable
private fun RegistrationLegalNotice(
    onDocumentClick: (LegalDocument) -> Unit
) {
    val primaryColor = MaterialTheme.colorScheme.primary
    val text = buildAnnotatedString {
        append("Регистрируясь, вы подтверждаете, что вам 18 лет или больше, и принимаете ")
        // Every pushStringAnnotation must be closed by pop(). Without it, the annotation would
        // cover the following text too, and taps on " и " would open the wrong document. withStyle
        // removes its own style itself.
        pushStringAnnotation(tag = LINK_TAG, annotation = "PUBLIC_OFFER")
        withStyle(SpanStyle(color = primaryColor, textDecoration = TextDecoration.Underline)) {
            append("публичную оферту")
        }
        pop()
        append(" и ")
        pushStringAnnotation(tag = LINK_TAG, annotation = "RULES_OF_USE")
        withStyle(SpanStyle(color = primaryColor, textDecoration = TextDecoration.Underline)) {
            append("правила использования")
        }
        pop()
        append(" и ")
        pushStringAnnotation(tag = LINK_TAG, annotation = "PERSONAL_DATA")
        withStyle(SpanStyle(color = primaryColor, textDecoration = TextDecoration.Underline)) {
            append("правила обработки персональных данных")
        }
        pop()
        append(".")
    }

    // A tap at a plain-text offset finds no annotation and does nothing. valueOf throws
    // IllegalArgumentException for any item that is not exactly a LegalDocument constant name, so
    // the annotation strings must match the enum.
    ClickableText(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.bodySmall.copy(
            color = MaterialTheme.colorScheme.onSurfaceVariant
        ),
        onClick = { offset ->
            text.getStringAnnotations(tag = LINK_TAG, start = offset, end = offset)
                .firstOrNull()
                ?.let { annotation -> onDocumentClick(LegalDocument.valueOf(annotation.item)) }
        }
    )
}

/**
 * Used both when pushing annotations and when looking them up on click; the two must stay equal or
 * no tap resolves to a document.
 */
private const val LINK_TAG = "document"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RegistrationLegalSheet(
    document: LegalDocument,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to full height, so the 480dp WebView is not
    // cut off by a half-expanded state.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = VeDimens.space24, vertical = VeDimens.space16),
            horizontalAlignment = Alignment.Start
        ) {
            Text(document.title, style = MaterialTheme.typography.headlineSmall)
            Spacer(modifier = Modifier.height(VeDimens.space12))
            // A blank url shows the placeholder sentence instead, and the check below then skips
            // the WebView entirely.
            Text(
                text = document.url.ifBlank { "Ссылка на документ будет добавлена перед публикацией приложения." },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            if (document.url.isNotBlank()) {
                Spacer(modifier = Modifier.height(VeDimens.space16))
                // The factory runs when the view is created, so the url is loaded once at that
                // point. No update block reloads it if document changes while the view stays in
                // composition.
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(480.dp),
                    factory = { context ->
                        WebView(context).apply {
                            // JavaScript is disabled, so pages that depend on scripts render
                            // without them.
                            settings.javaScriptEnabled = false
                            // Assigning a plain WebViewClient keeps link navigation inside this
                            // WebView instead of handing it to an external browser.
                            webViewClient = WebViewClient()
                            isVerticalScrollBarEnabled = true
                            overScrollMode = WebView.OVER_SCROLL_IF_CONTENT_SCROLLS
                            loadUrl(document.url)
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.height(VeDimens.space24))
        }
    }
}

// Formats any input as "+7 (XXX) XXX-XX-XX", treating a leading 8 as the country code 7
private fun formatPhone(raw: String): String {
    // Example: "8 916 123-45-67" keeps the digits 89161234567, turns the leading 8 into 7, and
    // drops the country code, leaving 9161234567. That gives "+7 (916) 123-45-67". Empty input
    // becomes "7" and then nothing, so the result is just "+7". Digits past the tenth national one
    // are discarded.
    val digits = raw.filter { it.isDigit() }
        .let { if (it.startsWith("8")) "7${it.drop(1)}" else it }
        .let { if (it.startsWith("7")) it else "7$it" }
        .drop(1)
        .take(10)
    val builder = StringBuilder("+7")
    if (digits.isNotEmpty()) {
        builder.append(" (")
        builder.append(digits.take(3))
    }
    // The closing ") " appears as soon as three digits exist, so exactly three give "+7 (912) ".
    // The next digit then lands after the space.
    if (digits.length >= 3) {
        builder.append(") ")
    }
    if (digits.length > 3) {
        builder.append(digits.drop(3).take(3))
    }
    // The first hyphen groups digits 7 and 8; with exactly 6 digits the string ends after the
    // second block with no trailing hyphen.
    if (digits.length > 6) {
        builder.append('-')
        builder.append(digits.drop(6).take(2))
    }
    // The second hyphen and last block appear only past 8 digits; take(10) above caps this block
    // at two characters.
    if (digits.length > 8) {
        builder.append('-')
        builder.append(digits.drop(8).take(2))
    }
    return builder.toString()
}

// Index just after the count-th digit, or right after "+7" when no digits are counted
private fun indexForDigitCount(formatted: String, count: Int): Int {
    // Every formatPhone result starts with "+7", so index 2 is just past the country code; zero or
    // negative counts go there.
    if (count <= 0) return 2
    var seen = 0
    // The 7 of "+7" counts as the first digit, matching the caller, which counts the typed 7 or 8,
    // or adds 1 when a 7 is prepended.
    formatted.forEachIndexed { idx, ch ->
        if (ch.isDigit()) {
            seen++
            if (seen == count) return idx + 1
        }
    }
    // A count larger than the number of digits reached, e.g. when extra digits were cut off, puts
    // the cursor at the end.
    return formatted.length
}
