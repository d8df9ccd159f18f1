package ru.selbedex.app.feature.order.data

/**
 * One point of a road route, in degrees; the router answers them in route order.
 */
data class RoutePoint(
    val latitude: Double,
    val longitude: Double,
)
