/*
 * Stand-in for the server's reference data: the city list (CitiesApi), the category tree with its
 * catalog version (CategoryApi, `categories.updated`) and reverse geocoding over the stub's own
 * city table (GeocodingApi), which knows cities but no streets.
 */
package ru.selbedex.stub

import java.time.Instant
import kotlin.math.cos
import kotlin.math.pow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The category tree as served, with the version an administrator's change raises. */
class Catalog(var categories: JsonArray, var version: Long = 1, var updatedAt: Instant = Instant.now())

val StubState.catalog: Catalog get() = table<Catalog>().getOrPut(0) { Catalog(categories) }

private fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

/** Every category of the tree, parents before their children. */
fun StubState.allCategories(): List<JsonObject> {
    fun walk(node: JsonObject): List<JsonObject> = listOf(node) + (node["children"] as? JsonArray).orEmpty().flatMap { walk(it as JsonObject) }
    return catalog.categories.flatMap { walk(it as JsonObject) }
}

fun StubState.category(id: Long?): JsonObject? = allCategories().firstOrNull { it.text("id") == id.toString() }

/** The category and its ancestors' ids: an order in a subcategory also matches its parent. */
fun StubState.categoryLine(id: Long?): Set<Long> {
    val line = mutableSetOf<Long>()
    var current = category(id)
    while (current != null && line.add(current.text("id")!!.toLong())) current = category(current.text("parent_id")?.toLongOrNull())
    return line
}

fun StubState.categoryName(id: Long?): String? = category(id)?.text("name")

fun StubState.cityName(id: Long?): String? = city(id)?.text("name")

fun StubState.setCategoryActive(categoryId: Long, active: Boolean) {
    fun edit(node: JsonObject): JsonObject = JsonObject(
        node.mapValues { (key, value) ->
            when {
                key == "is_active" && node.text("id") == categoryId.toString() -> JsonPrimitive(active)
                key == "children" && value is JsonArray -> JsonArray(value.map { edit(it as JsonObject) })
                else -> value
            }
        },
    )
    category(categoryId) ?: error("No category $categoryId")
    catalog.categories = JsonArray(catalog.categories.map { edit(it as JsonObject) })
    catalog.version += 1
    catalog.updatedAt = Instant.now()
    realtime.toEveryone("categories.updated", jsonOf("version" to catalog.version, "updated_at" to catalog.updatedAt))
}

fun Router.catalogRoutes() {
    get("cities") { call ->
        val query = call.query("q")?.trim()?.lowercase().orEmpty()
        val found = state.cities.map { it as JsonObject }.filter { query.isEmpty() || it.text("name")!!.lowercase().contains(query) }
        Reply.data(JsonArray(found))
    }

    get("categories") { _ ->
        Reply.data(
            state.catalog.categories,
            jsonOf("catalog_version" to state.catalog.version, "version" to state.catalog.version, "updated_at" to state.catalog.updatedAt),
        )
    }

    // Nearest city by distance on the sphere (equirectangular: the cities are far apart).
    get("geocoding/reverse") { call ->
        call.user
        val lat = call.query("lat")?.toDoubleOrNull() ?: throw validation("lat", "Укажите широту.")
        val lon = call.query("lon")?.toDoubleOrNull() ?: throw validation("lon", "Укажите долготу.")
        val nearest = state.cities.map { it as JsonObject }.minByOrNull { city ->
            val cityLat = city["lat"]!!.jsonPrimitive.doubleOrNull!!
            val cityLon = city["lon"]!!.jsonPrimitive.doubleOrNull!!
            ((cityLon - lon) * cos(Math.toRadians((lat + cityLat) / 2))).pow(2) + (cityLat - lat).pow(2)
        }
        Reply.data(
            jsonOf(
                "address" to nearest?.let { listOfNotNull(it.text("region_name"), it.text("name")).distinct().joinToString(", ") }.orEmpty(),
                "latitude" to lat,
                "longitude" to lon,
                "city" to nearest,
            ),
        )
    }
}
