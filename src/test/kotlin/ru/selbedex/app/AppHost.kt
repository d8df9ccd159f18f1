package ru.selbedex.app

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.selbedex.app.core.datastore.DataStoreModule
import ru.selbedex.stub.StubServer

/**
 * The app's surroundings in a test: the stub backend on the port that the build points the app at
 * (`stub.port`), started before the activity, the manifest's providers, and Firebase's app list
 * cleared after each test, as Robolectric makes a new application for every test.
 */
class AppHost : ExternalResource() {
    /**
     * JUnit makes a new rule instance for each test, so each test gets its own stub and state.
     */
    val stub = StubServer()

    override fun before() {
        // What Android does for an app before it runs, and Robolectric doesn't: create the
        // manifest's content providers (Firebase's and androidx.startup's initialisers).
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The list is null when the manifest declares no providers. Each name must be a
        // ContentProvider subclass, or the cast throws.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        // The port is fixed because the app's build targets it. It starts before the activity
        // launches, as this is an outer rule.
        stub.start(StubServer.configuredPort)
    }

    override fun after() {
        // The app's session store outlives the test (its DataStore is one per process): a new
        // install starts without one.
        runBlocking { DataStoreModule.provideDataStore(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
        stub.close()
        // Providers run again for each new application, and a default Firebase app left over from
        // the last test would clash with theirs.
        FirebaseApp.clearInstancesForTest()
    }

    /** Runs the main looper for [millis] of app time while the network threads run in real time. */
    fun settle(millis: Long = 3_000) {
        // The time moves in 50 ms steps: 3000 ms is 60 steps. The remainder below 50 is dropped,
        // so 120 gives 100 ms.
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The real sleep lets network replies arrive between looper steps.
            Thread.sleep(50)
        }
    }
}

/** Puts the device at [lat], [lon]: location on and allowed, with a fresh, precise network fix. */
fun deviceAt(lat: Double, lon: Double) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    locations.setLocationEnabled(true)
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
        latitude = lat
        longitude = lon
        // 30 m counts as a precise fix. The two times below are set to now so the fix is not
        // treated as stale.
        accuracy = 30f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}

/** Runs the main looper until [done] holds, for at most 10 s while the network threads work. */
fun awaitUntil(done: () -> Boolean) {
    // The deadline is on the wall clock, since idle() alone does not move the looper's clock.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // This runs only work already due. Delayed work waits until its time comes, by other
        // means.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Waits until some node shows [text]. Each check also moves the main looper's clock on, as real
 * time would: compose's own wait doesn't always run the app's delayed work (frames, `delay`).
 */
fun ComposeTestRule.waitFor(text: String, millis: Long = 10_000) = waitUntil(millis) {
    // Each check moves the clock on by 10 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    // A substring match, so the text may sit inside a longer label.
    onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
}

/** Starts the app and signs in through the Login screen as a user would; the app then shows [landing]. */
fun ComposeTestRule.signIn(email: String, landing: String, password: String = "password1"): ActivityScenario<MainActivity> =
    ActivityScenario.launch(MainActivity::class.java).also {
        // The Login screen's greeting means the form is ready for input.
        waitFor("С возвращением")
        onNodeWithText("Email").performTextInput(email)
        onNodeWithText("Пароль").performTextInput(password)
        onNodeWithText("Войти").performClick()
        waitFor(landing)
    }
