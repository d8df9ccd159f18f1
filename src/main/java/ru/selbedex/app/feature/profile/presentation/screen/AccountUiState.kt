package ru.selbedex.app.feature.profile.presentation.screen

import ru.selbedex.app.core.model.CityUi

/**
 * Состояние UI экрана аккаунта.
 *
 * @property avatar аватарка (null — не задана).
 * @property successMessage сообщение для пользователя (null — сообщения нет).
 * @property name текущее значение поля имени.
 * @property email текущее значение поля e-mail.
 * @property cityQuery текст в поле ввода города.
 * @property cityId выбранный город (null — город не выбран).
 * @property cities список городов.
 * @property citiesLoading идёт ли загрузка списка городов.
 * @property saving идёт ли сохранение изменений.
 * @property errorMessage текст ошибки (null — ошибки нет).
 */
data class AccountUiState(
    val avatar: String? = null,
    val successMessage: String? = null,
    val name: String = "",
    val email: String = "",
    val cityQuery: String = "",
    val cityId: Long? = null,
    val cities: List<CityUi> = emptyList(),
    val citiesLoading: Boolean = true,
    val saving: Boolean = false,
    val errorMessage: String? = null,
)
