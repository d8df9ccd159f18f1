/*
 * A computed route: its ordered map points and its total length in meters.
 */
package ru.selbedex.app.feature.order.data

data class TransportationRoute(
    val points: List<RoutePoint>,
    val distanceMeters: Double,
)
