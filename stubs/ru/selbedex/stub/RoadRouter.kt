/*
 * Stand-in for the road router (an OSRM route service) that TransportationRoutingRepository asks
 * for a driving route between two points. It knows no roads: the route is the straight line
 * between the points, and its distance their great-circle length.
 */
package ru.selbedex.stub

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The Earth's mean radius. */
private const val EARTH_RADIUS_METERS = 6_371_008.8

/**
 * Answers `GET /route/v1/driving/{lonA},{latA};{lonB},{latB}` as OSRM does: `code` "Ok" and one
 * route whose GeoJSON geometry runs from A to B as [lon, lat] pairs, with its `distance` in metres.
 */
fun roadRoute(request: RecordedRequest): MockResponse {
    val segments = request.requestUrl?.pathSegments.orEmpty()
    val points = segments.getOrNull(3)?.split(';')?.map { point -> point.split(',').mapNotNull(String::toDoubleOrNull) }
    if (request.method != "GET" || segments.take(3) != listOf("route", "v1", "driving") || points == null ||
        points.size != 2 || points.any { it.size != 2 }
    ) {
        return Reply(400, jsonOf("code" to "InvalidUrl", "message" to "Expected /route/v1/driving/{lon},{lat};{lon},{lat}")).toResponse()
    }
    val (a, b) = points
    val geometry = jsonOf("type" to "LineString", "coordinates" to listOf(a, b))
    // Geometry is always GeoJSON, whatever geometries= asks; OSRM defaults to polyline and also
    // sends duration and waypoints.
    return Reply(200, jsonOf("code" to "Ok", "routes" to listOf(jsonOf("geometry" to geometry, "distance" to greatCircleMeters(a, b)))))
        .toResponse()
}

/** The haversine distance between two [lon, lat] points. */
private fun greatCircleMeters(a: List<Double>, b: List<Double>): Double {
    val (lonA, latA) = a.map(Math::toRadians)
    val (lonB, latB) = b.map(Math::toRadians)
    val h = sin((latB - latA) / 2).pow(2) + cos(latA) * cos(latB) * sin((lonB - lonA) / 2).pow(2)
    return 2 * EARTH_RADIUS_METERS * asin(sqrt(h))
}
