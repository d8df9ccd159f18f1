/*
 * Asks an OSRM-style router at BuildConfig.ROUTER_URL for a driving route between two points and
 * turns the reply's GeoJSON geometry into a TransportationRoute. The blocking OkHttp call runs on
 * the IO dispatcher through runInterruptible, so cancelling the coroutine interrupts the waiting
 * thread. A failed status, a non-Ok code or a missing field throws instead of returning a partial
 * route.
 */
package ru.selbedex.app.feature.order.data

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.selbedex.app.BuildConfig

@Singleton
class TransportationRoutingRepository @Inject constructor() {
    /**
     * callTimeout limits the whole call, from connecting to reading the body, to 15 seconds.
     */
    private val client = OkHttpClient.Builder()
        .callTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Inputs come as latitude then longitude. For a = (55.75, 37.62), the path gets "37.62,55.75".
     * ROUTER_URL must end with a slash.
     */
    suspend fun route(
        aLat: Double,
        aLon: Double,
        bLat: Double,
        bLon: Double,
    ): TransportationRoute = runInterruptible(Dispatchers.IO) {
        // OSRM expects coordinates as "longitude,latitude"
        val url = "${BuildConfig.ROUTER_URL}route/v1/driving/" +
            "$aLon,$aLat;$bLon,$bLat" +
            "?overview=full&geometries=geojson"
        val request = Request.Builder().url(url).build()
        // use closes the response on every path, including the throws below.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                error("Не удалось построить маршрут")
            }
            val json = requireNotNull(response.body).string()
            val root = Json.parseToJsonElement(json).jsonObject
            // A 200 reply can still have a code other than "Ok". A missing code field also fails
            // here.
            if (root["code"]?.jsonPrimitive?.content != "Ok") {
                error("Маршрут между точками не найден")
            }
            // Only the first route is used. An empty routes array makes first() throw.
            val route = requireNotNull(root["routes"]).jsonArray.first().jsonObject
            val geometry = requireNotNull(route["geometry"]).jsonObject
            val coordinates = geometry["coordinates"]!!.jsonArray
            TransportationRoute(
                // GeoJSON points are [longitude, latitude]
                points = coordinates.map { point ->
                    val pair = point.jsonArray
                    // A point with fewer than two numbers throws an index error.
                    RoutePoint(
                        latitude = pair[1].jsonPrimitive.double,
                        longitude = pair[0].jsonPrimitive.double,
                    )
                },
                distanceMeters = requireNotNull(route["distance"]).jsonPrimitive.double,
            )
        }
    }
}
