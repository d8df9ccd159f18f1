/*
 * Declares an empty internal class with no body or members.
 */
package ru.selbedex.app.feature.order.presentation

internal class CreateOrderViewModelLoadForEditBackport
