/*
 * Lists the Russian labels of required create-order fields that are still unset or blank; an empty
 * result means every required field is filled.
 */
package ru.selbedex.app.feature.order.presentation

fun CreateOrderUiState.missingRequiredFields(): List<String> =
    buildList {
        if (selectedCategoryId == null) add("категория")
        if (title.isBlank()) add("название")
        if (description.isBlank()) add("описание задачи и объём работ")
        if (amountRubles.isBlank()) add("цену")
        if (selectedCityId == null) add("город из списка")
        // One missing coordinate is enough to report the map point.
        if (latitude == null || longitude == null) add("точка на карте")
        if (address.isBlank()) add("адрес")
    }
