/*
 * Turns the device's position into a city or a street address. `currentLocation` first tries a
 * recent cached fix and otherwise asks every enabled provider for a fresh fix within a time limit,
 * falling back to the best fix it has seen. `locate` and `reverseAddress` pass coordinates to the
 * platform `Geocoder` on the IO dispatcher under a timeout. Missing permission, disabled location,
 * failures and timeouts all give null, while coroutine cancellation is always rethrown so callers
 * still see it.
 */
package ru.selbedex.app.feature.cities.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Определяет текущее местоположение и город.
 */
class LocationCityResolver @Inject constructor(
    @param:ApplicationContext private val context: Context
) {
    /**
     * Reverse-geocodes precise coordinates into a human street address. Unlike [locate], this keeps
     * the `thoroughfare` (street) and `subThoroughfare` (house) components.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun reverseAddress(latitude: Double, longitude: Double): LocatedAddress? {
        // Without a geocoder backend there is nothing to query, so it returns null without
        // starting any work.
        if (!Geocoder.isPresent()) return null
        return try {
            // `runInterruptible` lets the 5 s timeout interrupt the blocking geocoder call on its
            // IO thread; on timeout `withTimeoutOrNull` yields null instead of throwing.
            withTimeoutOrNull(GEOCODER_TIMEOUT_MS) {
                runInterruptible(Dispatchers.IO) { reverseGeocode(latitude, longitude) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The synchronous `getFromLocation` overload is deprecated, but it runs here on a background
     * thread and asks for a single result.
     */
    @Suppress("DEPRECATION")
    private fun reverseGeocode(latitude: Double, longitude: Double): LocatedAddress? {
        val address =
            Geocoder(context, Locale("ru"))
                .getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()
                ?: return null
        // Uses the locality when it is non-blank, otherwise `subAdminArea`, otherwise an empty
        // string.
        val city = address.locality?.takeIf { it.isNotBlank() } ?: address.subAdminArea.orEmpty()
        val street = address.thoroughfare.orEmpty().trim()
        // With a street it builds "street, house"; otherwise it takes the first address line and
        // drops parts equal to the city, country, region or postal code. For example, "Main St, 5,
        // Springfield, Country, 12345" with city Springfield becomes "Main St, 5". Either result
        // must pass `hasStreetAddress`.
        val streetAddress =
            if (hasStreetAddress(street)) {
                listOf(street, address.subThoroughfare.orEmpty().trim())
                    .filter(String::isNotBlank)
                    .joinToString(", ")
            } else {
                address.getAddressLine(0)
                    .orEmpty()
                    .split(',')
                    .map(String::trim)
                    .filterNot { part ->
                        part.equals(city, ignoreCase = true) ||
                            part.equals(address.countryName, ignoreCase = true) ||
                            part.equals(address.adminArea, ignoreCase = true) ||
                            part == address.postalCode
                    }
                    .joinToString(", ")
            }.takeIf(::hasStreetAddress)
        // When no street address is left, the result is null even if a city is known.
        return streetAddress?.let {
            LocatedAddress(
                address = it,
                cityName = city,
                region = address.adminArea
            )
        }
    }

    fun isLocationEnabled(): Boolean {
        // A device without a `LocationManager` service counts as location disabled.
        val manager = context.getSystemService(LocationManager::class.java) ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun currentLocation(): Location? {
        // Either coarse or fine permission is enough; only the later accuracy limit depends on
        // which one is granted.
        val hasPermission =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) return null

        return try {
            resolveCurrentLocation()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
    }

    @Suppress(
        "CompareArrayToEmptyArray",
        "CyclomaticComplexMethod",
        "EmptyFunctionBlock",
        "InstanceOfCheckForException",
        "LocalVariableName",
        "LoopWithTooManyJumpStatements",
        "MaxLineLength",
        "MoveVariableDeclarationIntoWhen",
        "NestedBlockDepth",
        "PrintStackTraceMismatch",
        "PrintStackTrace",
        "ReturnCount",
        "RethrowCaughtException",
        "ThrowableNotThrown",
        "TooGenericExceptionCaught",
        "TooGenericExceptionThrown"
    )
    private suspend fun resolveCurrentLocation(): Location? {
        val manager = context.getSystemService(LocationManager::class.java) ?: return null
        if (!LocationManagerCompat.isLocationEnabled(manager)) return null
        val hasFine =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        // Coarse-only fixes are less precise, so they get a looser limit (2 000 m against 200 m).
        val maxAccuracyMeters = if (hasFine) 200f else 2_000f
        // GPS is only requested with fine permission. With no providers enabled the list is empty,
        // and only cached fixes can be returned.
        val providers = buildList {
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) add(LocationManager.NETWORK_PROVIDER)
            if (hasFine && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) add(LocationManager.GPS_PROVIDER)
        }
        // A single clock reading is taken, so every cached fix is judged against the same moment.
        val nowNanos = SystemClock.elapsedRealtimeNanos()

        // The age must fall within 0..maxAge, so a fix stamped in the future is rejected. For
        // example, with fine permission, a 45 s old fix at 150 m passes the 60 s cache check but
        // misses the 30 s immediate-return rule, so it is kept only as a fallback.
        fun isUsable(location: Location, currentNanos: Long, maxAgeNanos: Long): Boolean =
            currentNanos - location.elapsedRealtimeNanos in 0..maxAgeNanos &&
                location.hasAccuracy() &&
                location.accuracy <= maxAccuracyMeters

        // The passive provider is read only for cached fixes and is never asked for a fresh one.
        val cachedProviders = buildList {
            addAll(providers)
            add(LocationManager.PASSIVE_PROVIDER)
        }
        // `runCatching` turns a failing provider lookup into a skipped entry, and providers with
        // no fix are dropped.
        val lastKnownFixes = cachedProviders.mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
        val cachedCandidates = lastKnownFixes.filter { isUsable(it, nowNanos, MAX_LAST_KNOWN_AGE_NANOS) }
        val cachedChoice = cachedCandidates.minByOrNull(Location::getAccuracy)
        // Return a cached fix immediately only when it is fresh and precise enough.
        // Anything else is used as a fallback only when the fresh request yields no good fix.
        if (
            cachedChoice != null &&
            nowNanos - cachedChoice.elapsedRealtimeNanos <= USABLE_LAST_KNOWN_AGE_NANOS &&
            cachedChoice.accuracy <= USABLE_ACCURACY_METERS
        ) {
            return cachedChoice
        }

        // Declared outside the timeout block so the best fix found so far survives when the
        // timeout cancels the block.
        var freshChoice: Location? = null
        val freshLocation =
            withTimeoutOrNull(CURRENT_LOCATION_TIMEOUT_MS) {
                // The scope returns only after all request jobs finish, which is why the `finally`
                // cancels them.
                supervisorScope {
                    // The channel is unlimited, so `send` never suspends. Each request sends one
                    // value, a fix or null, which matches the single receive per provider below.
                    val fixes = Channel<Location?>(Channel.UNLIMITED)
                    val requestJobs = providers.map { provider ->
                        launch {
                            val location = try {
                                suspendCancellableCoroutine<Location?> { continuation ->
                                    val cancellationSignal = CancellationSignal()
                                    // Cancelling the coroutine, for example on timeout, also
                                    // cancels the platform location request.
                                    continuation.invokeOnCancellation { cancellationSignal.cancel() }
                                    // The callback runs on the main executor and may deliver null.
                                    // The `isActive` check stops a late callback from resuming a
                                    // continuation that has already been cancelled.
                                    LocationManagerCompat.getCurrentLocation(
                                        manager,
                                        provider,
                                        cancellationSignal,
                                        ContextCompat.getMainExecutor(context)
                                    ) { location ->
                                        if (continuation.isActive) continuation.resume(location)
                                    }
                                }
                            } catch (e: CancellationException) {
                                // Other failures become null so the receive loop still gets one
                                // value from this provider.
                                throw e
                            } catch (_: Exception) {
                                null
                            }
                            fixes.send(location)
                        }
                    }
                    try {
                        var usable: Location? = null
                        // Stop at the first precise fix; otherwise remember the most accurate one.
                        for (index in providers.indices) {
                            val fix = fixes.receive()
                            // Fresh fixes must be at most 30 s old when they arrive, and they must
                            // meet the same accuracy limit.
                            if (fix != null && isUsable(fix, SystemClock.elapsedRealtimeNanos(), MAX_FRESH_AGE_NANOS)) {
                                if (freshChoice == null || fix.accuracy < requireNotNull(freshChoice).accuracy) freshChoice = fix
                                // A fix of 100 m or better ends the wait early. For example, a 150
                                // m network fix is only remembered, and a later 20 m GPS fix is
                                // returned.
                                if (fix.accuracy <= GOOD_ACCURACY_METERS) {
                                    usable = fix
                                    break
                                }
                            }
                        }
                        // Null here means no fix reached 100 m, so the fallback at the return is
                        // used.
                        usable
                    } finally {
                        // Stops the requests that are still pending and closes the channel, so the
                        // scope can finish without waiting for them.
                        requestJobs.forEach { it.cancel() }
                        fixes.close()
                    }
                }
            }

        // Falls back to whichever of the best fresh fix and the best cached fix is more accurate.
        // For example, a fresh 150 m fix beats a cached 180 m fix.
        return freshLocation ?: listOfNotNull(freshChoice, cachedChoice).minByOrNull(Location::getAccuracy)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun locate(): LocatedCity? {
        val hasPermission =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) return null

        return try {
            val location = try {
                currentLocation()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                null
            } ?: return null
            // A missing geocoder, a timeout, a failure or a missing locality leaves `city` null.
            // The coordinates are still returned, on a `LocatedCity` with an empty name and null
            // region.
            val city = try {
                withTimeoutOrNull(GEOCODER_TIMEOUT_MS) {
                    if (!Geocoder.isPresent()) return@withTimeoutOrNull null
                    runInterruptible(Dispatchers.IO) {
                        locateCity(location)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                null
            }
            (city ?: LocatedCity("", null)).copy(
                latitude = location.latitude,
                longitude = location.longitude
            )
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
    }

    @Suppress("DEPRECATION")
    private fun locateCity(location: Location): LocatedCity? {
        val address =
            Geocoder(context, Locale("ru"))
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
                ?: return null
        // Only `locality` counts here. Unlike `reverseGeocode`, there is no fallback to
        // `subAdminArea`.
        val cityName =
            address.locality?.takeIf { it.isNotBlank() }
                ?: return null

        return LocatedCity(
            name = cityName,
            region = address.adminArea
        )
    }

    private companion object {
        const val GEOCODER_TIMEOUT_MS = 5_000L
        const val CURRENT_LOCATION_TIMEOUT_MS = 15_000L
        /**
         * Nanosecond ages are compared with `elapsedRealtimeNanos`: 60 s for cached fixes to count
         * at all and 30 s for fresh fixes.
         */
        const val MAX_LAST_KNOWN_AGE_NANOS = 60_000_000_000L
        const val MAX_FRESH_AGE_NANOS = 30_000_000_000L
        /**
         * A fresh fix at or under this accuracy stops waiting for the other providers.
         */
        const val GOOD_ACCURACY_METERS = 100f
        /**
         * A cached fix is returned at once only if it is at most 30 s old and within 100 m.
         */
        const val USABLE_LAST_KNOWN_AGE_NANOS = 30_000_000_000L
        const val USABLE_ACCURACY_METERS = 100f
    }
}
