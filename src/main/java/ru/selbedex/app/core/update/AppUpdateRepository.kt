/*
 * Tracks whether a build newer than the running one is available outside the store, and exposes
 * the result as a StateFlow of UpdateNotice. monitor runs refresh at start, again on each online
 * signal, then every minute while online. refresh loads persisted metadata from shared preferences
 * once, publishes it, and goes to the network only when the cache check fails and backoff allows.
 * fetch tries the JSON endpoint and falls back to the plain-text one only on 404 or 405. Success
 * is persisted with its ETag and time; failure grows the backoff.
 */
package ru.selbedex.app.core.update

import android.content.Context
import android.os.SystemClock
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.selbedex.app.BuildConfig

@Singleton
class AppUpdateRepository @Inject constructor(@ApplicationContext private val context: Context) {
    private companion object {
        const val METADATA_URL = BuildConfig.BASE_URL + "app/update?channel=direct"
        const val LEGACY_URL = "https://updates.example/versionCode.md"
    }

    /**
     * Redirects are not followed, so any 3xx other than 304 counts as a failed check. The 12
     * second call timeout caps the whole exchange, including both 8 second phases.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(8, TimeUnit.SECONDS)
        .callTimeout(12, TimeUnit.SECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .build()
    /**
     * Guards every mutable field below; refresh uses tryLock, so an overlapping call is dropped
     * rather than queued.
     */
    private val mutex = Mutex()
    private val _notice = MutableStateFlow<UpdateNotice?>(null)
    internal val notice: StateFlow<UpdateNotice?> = _notice.asStateFlow()
    private var cached: UpdateRelease? = null
    /**
     * The URL that produced cached and etag; an ETag is only reused against this same URL.
     */
    private var cachedUrl: String? = null
    private var etag: String? = null
    /**
     * Wall-clock millis of the last successful fetch, persisted across launches.
     */
    private var lastSuccess = 0L
    /**
     * Measured on elapsedRealtime, so wall-clock changes do not shorten or extend the backoff.
     */
    private var retryAfter = 0L
    private var failures = 0
    /**
     * Makes the preference read happen once per process.
     */
    private var loaded = false

    suspend fun monitor() {
        refresh()
        var wasOffline = false
        // collectLatest cancels the running block on each new connectivity value, which is the
        // only way the endless polling loop below stops.
        updateConnectivity(context).collectLatest { online ->
            if (!online) {
                wasOffline = true
            } else {
                val reconnected = wasOffline
                wasOffline = false
                // A fetch after being offline ignores the backoff window.
                refresh(reconnected)
                while (true) {
                    delay(60_000)
                    refresh()
                }
            }
        }
    }

    suspend fun refresh(reconnected: Boolean = false): Unit = withContext(Dispatchers.IO) {
        // Returns at once when another refresh holds the lock.
        if (!mutex.tryLock()) return@withContext
        try {
            val installer = resolveInstallationSource(context)
            // Store installs never show a notice and skip the network entirely.
            if (installer == InstallationSource.STORE) {
                _notice.value = null
                return@withContext
            }
            val prefs = context.getSharedPreferences("app_update_metadata", Context.MODE_PRIVATE)
            if (!loaded) {
                cached = prefs.getString("release", null)?.let { json ->
                    runCatching { updateJson.decodeFromString(UpdateRelease.serializer(), json) }.getOrNull()
                }
                cachedUrl = prefs.getString("url", null)
                etag = prefs.getString("etag", null)
                lastSuccess = prefs.getLong("checked_at", 0)
                loaded = true
            }
            // Publishes persisted data before any network work, so a notice appears even if the
            // fetch fails.
            publish(installer)
            val age = System.currentTimeMillis() - lastSuccess
            if (cached.isUpdateCacheFresh(age, BuildConfig.VERSION_CODE.toLong(), BuildConfig.VERSION_NAME)) return@withContext
            if (!reconnected && SystemClock.elapsedRealtime() < retryAfter) return@withContext
            try {
                val response = fetch(METADATA_URL, false)
                    ?: fetch(LEGACY_URL, true)
                    ?: throw IOException("No update metadata")
                cached = response.release
                cachedUrl = response.url
                etag = response.etag
                lastSuccess = System.currentTimeMillis()
                failures = 0
                retryAfter = 0
                prefs.edit()
                    .putString("release", updateJson.encodeToString(UpdateRelease.serializer(), response.release))
                    .putString("url", cachedUrl)
                    .putString("etag", etag)
                    .putLong("checked_at", lastSuccess)
                    .apply()
                publish(installer)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Exponential backoff, capped at five minutes
                failures = (failures + 1).coerceAtMost(5)
                retryAfter = SystemClock.elapsedRealtime() +
                    (30_000L * (1L shl (failures - 1))).coerceAtMost(300_000L)
            }
        } finally {
            mutex.unlock()
        }
    }

    private fun publish(installer: InstallationSource) {
        // Yields null unless the cached release is newer than this build, which clears a notice
        // after updating.
        _notice.value = cached?.takeIf {
            it.isNewerThan(BuildConfig.VERSION_CODE.toLong(), BuildConfig.VERSION_NAME)
        }?.let { UpdateNotice(it.version_name, installer) }
    }

    private fun fetch(url: String, legacy: Boolean): FetchResult? {
        val request = Request.Builder()
            .url(url)
            .header("Cache-Control", "no-cache")
            .apply {
                // An ETag from the other endpoint would not match, so it is sent only for the URL
                // it came from.
                if (cachedUrl == url) etag?.let { header("If-None-Match", it) }
            }
            .build()
        return client.newCall(request).execute().use { response ->
            if (!legacy && response.code in setOf(404, 405)) return@use null
            if (response.code == 304) {
                // A 304 is usable only when the cached body came from this URL; the old ETag is
                // kept if the server omits one.
                val release = cached?.takeIf { cachedUrl == url } ?: throw IOException("Uncached 304")
                return@use FetchResult(release, url, response.header("ETag") ?: etag)
            }
            if (!response.isSuccessful) throw IOException("Update HTTP ${response.code}")
            val body = response.body ?: throw IOException("Empty update metadata")
            val bytes = body.byteStream().use { input -> input.readBytesBounded() }
            val text = String(bytes, Charsets.UTF_8)
            val release = if (legacy) parseLegacyRelease(text) ?: throw IOException("Invalid legacy version")
            else parseUpdateRelease(text)
            FetchResult(release, url, response.header("ETag"))
        }
    }

    // Reads at most 64 KiB; the extra byte in the buffer detects oversized payloads.
    private fun InputStream.readBytesBounded(): ByteArray {
        val limit = 64 * 1024
        val output = ByteArray(limit + 1)
        var total = 0
        // The buffer has one spare byte; for example, a 65,537-byte body fills it and fails the
        // size check.
        while (total <= limit) {
            val count = read(output, total, output.size - total)
            if (count == -1) break
            total += count
        }
        if (total > limit) throw IOException("Update metadata too large")
        return output.copyOf(total)
    }

    private data class FetchResult(val release: UpdateRelease, val url: String, val etag: String?)
}

/**
 * Unknown keys are ignored, so extra server fields do not break decoding.
 */
internal val updateJson = Json {
    ignoreUnknownKeys = true
}

internal fun parseUpdateRelease(text: String): UpdateRelease {
    // A non-object body throws IllegalStateException, which refresh treats as a failed fetch.
    val root = updateJson.parseToJsonElement(text) as? JsonObject ?: error("Invalid update metadata")
    // Accepts the release either wrapped as {"data": {...}} or as the bare object.
    val source = root["data"] ?: root
    return updateJson.decodeFromJsonElement(UpdateRelease.serializer(), source).also { release ->
        require((release.version_code ?: 0L) > 0L)
        require(release.version_name.isNotBlank() && release.version_name.length <= 80)
    }
}
