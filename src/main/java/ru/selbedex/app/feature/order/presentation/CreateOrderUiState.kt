/*
 * Holds every field of the order-creation form, along with flags for loading, routing, saving and
 * blocking, and computes read-only values from them. The computed values are getters, not stored
 * fields, so they are recalculated from the current copy on each access and stay in step after
 * copy() updates. Departure and arrival addresses each combine a city name with its street text,
 * and the price-mention flags pass the title and the description to the same check.
 */
package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.core.model.CategoryUi
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.feature.media.data.dto.MediaDto
import ru.selbedex.app.feature.order.data.TransportationRoute

/**
 * Screen state for creating an order, held as one immutable snapshot. It starts with
 * isReferenceLoading true because cities and categories are still empty until reference data
 * arrives. amountRubles stays text so partial input survives editing.
 */
data class CreateOrderUiState(
    val isReferenceLoading: Boolean = true,
    val cities: List<CityUi> = emptyList(),
    val categories: List<CategoryUi> = emptyList(),
    val selectedCategoryType: String? = null,
    val cityQuery: String = "",
    val selectedCityId: Long? = null,
    val selectedCategoryId: Long? = null,
    val address: String = "",
    val departureCityName: String = "",
    val arrivalAddress: String = "",
    val arrivalCityName: String = "",
    val arrivalLatitude: Double? = null,
    val arrivalLongitude: Double? = null,
    val isArrivalAddressLoading: Boolean = false,
    val isTransportLocating: Boolean = false,
    val route: TransportationRoute? = null,
    val isRouteLoading: Boolean = false,
    val routeError: String? = null,
    val isAddressLoading: Boolean = false,
    val isCityResolving: Boolean = false,
    val citySource: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val title: String = "",
    val description: String = "",
    val amountRubles: String = "",
    val paymentType: String = "fixed",
    val lifetimeMinutes: Int = DefaultOrderLifetimeMinutes,
    val attachments: List<PendingOrderAttachment> = emptyList(),
    val existingAttachments: List<MediaDto> = emptyList(),
    val removingAttachmentIds: Set<String> = emptySet(),
    val isSaving: Boolean = false,
    val isCreationBlocked: Boolean = false,
    val creationBlockReason: String? = null,
    val errorMessage: String? = null,
    val createdOrderId: String? = null,
) {
    // Built only from departureCityName and address; latitude and longitude are not used here.
    val departureFullAddress: String
        get() = transportationAddress(departureCityName, address)

    // Works like the departure getter but reads arrivalCityName and arrivalAddress.
    val arrivalFullAddress: String
        get() = transportationAddress(arrivalCityName, arrivalAddress)

    // The title goes through the same check as the description, so both fields follow one rule.
    val hasForbiddenTitlePriceMention: Boolean
        get() = descriptionContainsPriceOrMoney(title)

    val hasForbiddenDescriptionPriceMention: Boolean
        get() = descriptionContainsPriceOrMoney(description)

    // True when either field trips the check; if the title check is true, the description check is
    // skipped.
    val hasForbiddenPriceMention: Boolean
        get() = hasForbiddenTitlePriceMention || hasForbiddenDescriptionPriceMention
}
