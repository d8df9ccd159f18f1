/*
 * Drives a registration form. Setter methods write each field into one StateFlow; the email is
 * normalized and the phone is reformatted into a +7 mask. init starts three coroutines: one loads
 * the referral-program flag, one observes the city list and one refreshes it. register validates a
 * snapshot of the state, calls RegisterUseCase and reports success through a SharedFlow. A
 * verification-required error counts as success after the email is saved in SessionManager. The
 * top-level helpers at the end format, check and convert the phone.
 */
package ru.selbedex.app.feature.auth.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.extensions.normalizeEmail
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.core.network.NetworkResult
import ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository
import ru.selbedex.app.feature.auth.data.repository.RegistrationEmailVerificationRequiredException
import ru.selbedex.app.feature.auth.domain.model.RegistrationRole
import ru.selbedex.app.feature.auth.domain.usecase.RegisterUseCase
import ru.selbedex.app.feature.auth.domain.validation.EmailValidator
import ru.selbedex.app.feature.auth.domain.validation.NameValidator
import ru.selbedex.app.feature.auth.domain.validation.PasswordConfirmationValidator
import ru.selbedex.app.feature.auth.domain.validation.PasswordValidator
import ru.selbedex.app.feature.auth.domain.validation.ValidationResult
import ru.selbedex.app.feature.auth.presentation.RegisterUiEvent
import ru.selbedex.app.feature.auth.presentation.state.RegisterUiState
import ru.selbedex.app.feature.cities.data.repository.CityRepository

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val registerUseCase: RegisterUseCase,
    private val nameValidator: NameValidator,
    private val emailValidator: EmailValidator,
    private val passwordValidator: PasswordValidator,
    private val confirmationValidator: PasswordConfirmationValidator,
    private val cityRepository: CityRepository,
    private val sessionManager: SessionManager,
    private val appConfigRepository: AppConfigRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(RegisterUiState())
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    /**
     * This has no replay and no buffer. emit suspends until subscribers receive the event, and if
     * nobody is subscribed the event is lost.
     */
    private val _uiEvents = MutableSharedFlow<RegisterUiEvent>()
    val uiEvents: SharedFlow<RegisterUiEvent> = _uiEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // A failure here is swallowed, and isReferralProgramEnabled keeps its default from
            // RegisterUiState.
            runCatching { appConfigRepository.get().isReferralProgramEnabled }
                .onSuccess { enabled -> _uiState.update { it.copy(isReferralProgramEnabled = enabled) } }
        }
        viewModelScope.launch {
            // Each emission replaces the whole list and ends the loading state. Collection lasts
            // until viewModelScope is cancelled.
            cityRepository.observeCities().collect { cities ->
                _uiState.update { it.copy(cities = cities, isCitiesLoading = false) }
            }
        }
        viewModelScope.launch {
            // If refresh succeeds, this coroutine writes nothing; the city list changes only
            // through the collector above. A failure just clears isCitiesLoading.
            runCatching {
                cityRepository.refresh()
            }.onFailure {
                _uiState.update { state -> state.copy(isCitiesLoading = false) }
            }
        }
    }

    fun updateName(value: String) {
        _uiState.update { it.copy(name = value) }
    }

    fun updateEmail(value: String) {
        _uiState.update { it.copy(email = value.normalizeEmail(), errorMessage = null) }
    }

    fun updatePhone(value: String) {
        // Every edit is run through the mask, so the state always holds the formatted phone.
        _uiState.update { it.copy(phone = value.toRussianPhoneMask()) }
    }

    fun updatePassword(value: String) {
        _uiState.update { it.copy(password = value) }
    }

    fun updateConfirmPassword(value: String) {
        _uiState.update { it.copy(confirmPassword = value) }
    }

    fun updateReferralCode(value: String) {
        _uiState.update { it.copy(referralCode = value) }
    }

    fun updateCityQuery(value: String) {
        // Typing in the city field drops the selection. register then rejects the form until a
        // city is picked through selectCity.
        _uiState.update { it.copy(selectedCityId = null, cityQuery = value) }
    }

    fun selectCity(city: CityUi) {
        _uiState.update { it.copy(selectedCityId = city.id, cityQuery = city.displayName) }
    }

    fun toggleRole(role: RegistrationRole) {
        Unit
    }

    fun register() {
        // Нормализуем email перед валидацией
        _uiState.update { it.copy(email = it.email.normalizeEmail()) }
        // The state is read after the update so the snapshot holds the normalized email.
        val state = _uiState.value
        // All checks are computed, but firstOrNull keeps the first Invalid in list order: name,
        // email, password, confirmation, phone, city. A null entry means that check passed. For
        // example, a valid name with a bad email and no city reports only the email message.
        val validation = listOf(
            nameValidator.validate(state.name),
            emailValidator.validate(state.email),
            passwordValidator.validate(state.password),
            confirmationValidator.validate(state.password, state.confirmPassword),
            if (state.phone.isCompleteRussianPhone()) null else ValidationResult.Invalid("Введите телефон в формате +7 (XXX) XXX-XX-XX"),
            if (state.selectedCityId == null) ValidationResult.Invalid("Выберите город") else null
        ).firstOrNull { it is ValidationResult.Invalid }

        if (validation is ValidationResult.Invalid) {
            _uiState.update { it.copy(errorMessage = validation.message) }
            // A validation failure only sets errorMessage. No event is emitted and isLoading is
            // untouched.
            return
        }

        // The request uses the validated snapshot state, not the live state.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            when (
                val result = registerUseCase(
                    name = state.name,
                    email = state.email,
                    phone = state.phone.toApiRussianPhone(),
                    password = state.password,
                    cityId = requireNotNull(state.selectedCityId),
                    referralCode = state.referralCode.trim().takeIf { it.isNotEmpty() }
                )
            ) {
                is NetworkResult.Success -> {
                    _uiEvents.emit(RegisterUiEvent.RegistrationSuccess)
                }
                is NetworkResult.Error -> {
                    val verifyEmail = (result.throwable as? RegistrationEmailVerificationRequiredException)?.email
                    if (verifyEmail != null) {
                        // The email is saved before the event is emitted, so it is already stored
                        // when success is reported.
                        sessionManager.setPendingVerificationEmail(verifyEmail)
                        // Требуется подтверждение email: сохраняем адрес и сообщаем об успешной регистрации
                        _uiState.update { it.copy(isLoading = false, errorMessage = null) }
                        _uiEvents.emit(RegisterUiEvent.RegistrationSuccess)
                    } else {
                        // Any other error is shown through errorMessage only, with no event.
                        _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                    }
                }
            }
        }
    }
}

/**
 * Keeps only digits and makes sure they start with a 7: a leading 8 becomes 7, and a 7 is added if
 * missing. It then drops that 7, keeps at most 10 national digits and rebuilds the mask. For
 * example, "89123456789" becomes "9123456789" and then "+7 (912) 345-67-89", and "912" becomes "+7
 * (912) ". Masking an already masked value gives the same value, and empty input gives "+7".
 */
private fun String.toRussianPhoneMask(): String {
    val digits = this
        .filter { it.isDigit() }
        .let { normalized ->
            when {
                normalized.startsWith("8") -> "7${normalized.drop(1)}"
                normalized.startsWith("7") -> normalized
                else -> "7$normalized"
            }
        }
        .drop(1)
        .take(10)

    return buildString {
        append("+7")
        if (digits.isNotEmpty()) append(" (")
        append(digits.take(3))
        if (digits.length >= 3) append(") ")
        if (digits.length > 3) append(digits.drop(3).take(3))
        if (digits.length > 6) append("-").append(digits.drop(6).take(2))
        if (digits.length > 8) append("-").append(digits.drop(8).take(2))
    }
}

/**
 * A complete phone is the 7 plus 10 national digits. The mask never holds more than 11 digits, so
 * longer input is capped there.
 */
private fun String.isCompleteRussianPhone(): Boolean {
    return filter { it.isDigit() }.length == 11
}

/**
 * Strips the mask, keeping only the digits after a plus sign.
 */
private fun String.toApiRussianPhone(): String {
    return "+${filter { it.isDigit() }}"
}
