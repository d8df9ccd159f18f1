package ru.selbedex.app.feature.order.presentation

/** Функция по умолчанию, всегда возвращает null. */
private val ChatMessagesListDefaultKey: (Any?) -> Nothing? = { null }
