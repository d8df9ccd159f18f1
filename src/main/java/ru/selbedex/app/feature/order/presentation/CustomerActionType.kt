/*
 * Names the four action kinds that a customer primary action can carry.
 */
package ru.selbedex.app.feature.order.presentation

internal enum class CustomerActionType { PUBLISH, START, REQUEST_COMPLETION, COMPLETE }
