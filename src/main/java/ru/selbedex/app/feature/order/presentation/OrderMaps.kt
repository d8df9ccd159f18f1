/*
 * Draws the order maps on MapLibre: a point picker that moves its marker on a tap, and a stops map
 * that can also show a route. Both go through OrderMapView. It keeps one MapView per composition
 * and loads the style. It also passes the screen's lifecycle on to the view. Each redraw clears
 * the map and adds the markers again, with icons drawn by markerIcon, so the map always shows the
 * current arguments. Camera moves are instant, with no animation.
 */
package ru.selbedex.app.feature.order.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlin.math.roundToInt
import org.maplibre.android.MapLibre
import org.maplibre.android.annotations.IconFactory
import org.maplibre.android.annotations.MarkerOptions
import org.maplibre.android.annotations.PolylineOptions
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import ru.selbedex.app.feature.order.data.RoutePoint
import ru.selbedex.app.feature.order.data.dto.OrderStopRequest

/** OpenStreetMap data as vector tiles, served without a key; the router works on the same data. */
private const val ORDER_MAP_STYLE_URL = "https://tiles.openfreemap.org/styles/liberty"

/**
 * The picker uses this as its lowest zoom; for a single point, the stops map zooms one level less,
 * to 14.
 */
private const val POINT_ZOOM = 15.0

/**
 * Map for choosing the order's point: a marker at [latitude]/[longitude], a tap on the map reports
 * the new point through [onLocationChange]. [bottomPadding] keeps the marker clear of anything
 * drawn over the map's bottom edge; [gesturesLocked] freezes the map while the form can't change.
 */
@Composable
internal fun CreateOrderMap(
    latitude: Double,
    longitude: Double,
    bottomPadding: Dp,
    onLocationChange: (Double, Double) -> Unit,
    modifier: Modifier = Modifier,
    gesturesLocked: Boolean = false,
    markerLabel: String? = null,
) {
    val context = LocalContext.current
    val density = LocalDensity.current.density
    // This one ARGB int fills the marker icons and colours the route line.
    val color = MaterialTheme.colorScheme.primary.toArgb()
    // The listener is registered once, so it reads the latest callback and lock through these.
    val currentOnLocationChange by rememberUpdatedState(onLocationChange)
    // The update block reads gesturesLocked directly because it runs again on each recomposition;
    // the click listener is registered only once, so it reads this instead.
    val locked by rememberUpdatedState(gesturesLocked)
    OrderMapView(
        modifier = modifier,
        onCreated = { map ->
            map.addOnMapClickListener { point ->
                if (!locked) currentOnLocationChange(point.latitude, point.longitude)
                // Returning true marks the click as handled by this listener.
                true
            }
        },
    ) { map ->
        map.uiSettings.setAllGesturesEnabled(!gesturesLocked)
        val target = LatLng(latitude, longitude)
        // Clearing first leaves only the marker for the current point on the map.
        map.clear()
        map.addMarker(MarkerOptions().position(target).icon(markerIcon(context, density, markerLabel, color)))
        // The zoom never drops below POINT_ZOOM but keeps a closer user zoom: 12 becomes 15, while
        // 17 stays 17. The bottom padding is converted from dp to pixels, so at density 2.75 a
        // padding of 120 dp becomes 330 px, and the target is centred in the area above it.
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(target)
                    .zoom(maxOf(map.cameraPosition.zoom, POINT_ZOOM))
                    .padding(0.0, 0.0, 0.0, (bottomPadding.value * density).toDouble())
                    .build(),
            ),
        )
    }
}

/**
 * Shows an order's stops (А for pickup, Б for dropoff) and, when given, the road route between
 * them; the camera takes in every point. Without a height from the caller it is 220 dp high.
 */
@Composable
internal fun OrderStopsMap(
    stops: List<OrderStopRequest>,
    modifier: Modifier = Modifier,
    routePoints: List<RoutePoint> = emptyList(),
) {
    val context = LocalContext.current
    val density = LocalDensity.current.density
    val color = MaterialTheme.colorScheme.primary.toArgb()
    // Only stops with both coordinates are kept, in sequence order; the !! calls below depend on
    // this filter.
    val located = stops.filter { it.latitude != null && it.longitude != null }.sortedBy { it.sequence }
    OrderMapView(modifier = modifier.fillMaxWidth().height(220.dp)) { map ->
        map.clear()
        located.forEachIndexed { index, stop ->
            val label = when {
                stop.type == "pickup" -> "А"
                stop.type == "dropoff" -> "Б"
                // Numbers count only located stops, and only when there are two or more; a lone
                // stop of another type gets a marker with no label. For example, pickup, other,
                // dropoff gives А, 2, Б.
                located.size > 1 -> "${index + 1}"
                else -> null
            }
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(stop.latitude!!, stop.longitude!!))
                    .title(stop.address)
                    .icon(markerIcon(context, density, label, color)),
            )
        }
        val route = routePoints.map { LatLng(it.latitude, it.longitude) }
        // A polyline needs at least two points; a route with one point adds no line.
        if (route.size > 1) map.addPolyline(PolylineOptions().addAll(route).color(color).width(5f))
        val points = located.map { LatLng(it.latitude!!, it.longitude!!) } + route
        when {
            // Bounds are used only when there are at least two distinct points, with 48 dp of
            // padding. If every point is the same, the camera centres on that point at zoom 14. If
            // there are no points, the camera does not move.
            points.distinct().size > 1 -> map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.Builder().includes(points).build(),
                    (48 * density).roundToInt(),
                ),
            )
            points.isNotEmpty() -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.first(), POINT_ZOOM - 1))
        }
    }
}

/**
 * A MapLibre map view that follows the screen's lifecycle. [onCreated] runs once when the map
 * exists; [update] runs on every recomposition once the style has loaded.
 */
@Composable
private fun OrderMapView(
    modifier: Modifier,
    onCreated: (MapLibreMap) -> Unit = {},
    update: (MapLibreMap) -> Unit,
) {
    // Previews have no renderer.
    if (LocalInspectionMode.current) {
        // Previews get a plain surface-coloured box of the same size instead of a map.
        Box(modifier.background(MaterialTheme.colorScheme.surfaceVariant))
        return
    }
    val context = LocalContext.current
    // MapLibre.getInstance runs before the MapView is built, and the view is created without saved
    // state. onCreated runs once the map object exists, even if the style has not loaded yet.
    val mapView = remember {
        MapLibre.getInstance(context)
        MapView(context).apply {
            onCreate(null)
            getMapAsync { map ->
                map.setStyle(Style.Builder().fromUri(ORDER_MAP_STYLE_URL))
                onCreated(map)
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, mapView) {
        // These flags pair every start with a stop and every resume with a pause, so neither runs
        // twice; onDispose uses them to undo only what actually happened.
        var started = false
        var resumed = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> if (!started) { mapView.onStart(); started = true }
                Lifecycle.Event.ON_RESUME -> if (!resumed) { mapView.onResume(); resumed = true }
                Lifecycle.Event.ON_PAUSE -> if (resumed) { mapView.onPause(); resumed = false }
                Lifecycle.Event.ON_STOP -> if (started) { mapView.onStop(); started = false }
                else -> Unit
            }
        }
        // A newly added observer is brought up to the current state, so a map shown on a resumed
        // screen gets onStart and onResume right away.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            if (resumed) mapView.onPause()
            if (started) mapView.onStop()
            // The view is destroyed when the lifecycle or view key changes, or when the map leaves
            // the composition.
            mapView.onDestroy()
        }
    }
    // getStyle calls update only after the style has loaded, so anything requested before that
    // waits for it.
    AndroidView(
        factory = { mapView },
        modifier = modifier,
        update = { view -> view.getMapAsync { map -> map.getStyle { update(map) } } },
    )
}

/** A round marker in [color] with a white rim and an optional one- or two-letter label. */
private fun markerIcon(context: Context, density: Float, label: String?, color: Int) =
    IconFactory.getInstance(context).fromBitmap(
        Bitmap.createBitmap((36 * density).roundToInt(), (36 * density).roundToInt(), Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            // The bitmap is square, so half its width is both the centre and the outer radius.
            val center = bitmap.width / 2f
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = android.graphics.Color.WHITE
            canvas.drawCircle(center, center, center, paint)
            paint.color = color
            // The coloured disc is 3 dp smaller than the white one, which leaves a white rim: at
            // density 3, the radius is 54 px outside and 45 px inside.
            canvas.drawCircle(center, center, center - 3 * density, paint)
            if (label != null) {
                paint.color = android.graphics.Color.WHITE
                paint.textSize = 16 * density
                paint.textAlign = Paint.Align.CENTER
                paint.isFakeBoldText = true
                // Ascent is negative and descent positive, so subtracting half their sum moves the
                // baseline down until the text is centred vertically.
                canvas.drawText(label, center, center - (paint.descent() + paint.ascent()) / 2, paint)
            }
        },
    )
