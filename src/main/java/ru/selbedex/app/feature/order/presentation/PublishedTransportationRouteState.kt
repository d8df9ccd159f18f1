package ru.selbedex.app.feature.order.presentation

import ru.selbedex.app.feature.order.data.TransportationRoute

/**
 * Loading flag, fetched route and error message for a published transportation route.
 */
data class PublishedTransportationRouteState(
    val loading: Boolean = false,
    val route: TransportationRoute? = null,
    val error: String? = null,
)
