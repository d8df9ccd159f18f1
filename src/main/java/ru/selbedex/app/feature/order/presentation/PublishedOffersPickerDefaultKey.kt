package ru.selbedex.app.feature.order.presentation

/** Функция по умолчанию, всегда возвращает null. */
private val PublishedOffersPickerDefaultKey: (Any?) -> Nothing? = { null }
