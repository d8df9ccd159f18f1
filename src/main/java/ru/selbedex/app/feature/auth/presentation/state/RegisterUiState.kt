package ru.selbedex.app.feature.auth.presentation.state

import ru.selbedex.app.core.model.CityUi

/**
 * The registration form. Cities start as loading until the cache answers; the referral field
 * stays hidden until the app config enables the programme.
 */
data class RegisterUiState(
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val referralCode: String = "",
    val cityQuery: String = "",
    val selectedCityId: Long? = null,
    val cities: List<CityUi> = emptyList(),
    val isCitiesLoading: Boolean = true,
    val isReferralProgramEnabled: Boolean = false,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
)
