/*
 * Runs two UI tests in the full app with a Geocoder shadow installed through @Config. The first
 * fills the registration form and waits for five cities in the app's cities.db cache. It then
 * tries a too-short, an unmatched and a lower-case search before picking Казань and checking the
 * city stored by the stub. The second puts the device and the shadow's place at one spot and
 * expects the shift screen to name that place.
 */
package ru.selbedex.app.feature.cities

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.util.Locale
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.selbedex.app.AppHost
import ru.selbedex.app.MainActivity
import ru.selbedex.app.deviceAt
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor

/**
 * The device's geocoder, a platform service that can't be had here: it knows the one place where
 * the test puts the device. (Robolectric's own shadow answers per instance, and the app makes a
 * new Geocoder for every lookup.)
 */
@Implements(Geocoder::class)
class DevicePlaceGeocoder {
    /**
     * Returns the stored place only when its latitude and longitude both lie within 0.1 degrees of
     * the query, otherwise an empty list. maxResults is ignored.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(place?.takeIf { Math.abs(it.latitude - latitude) < 0.1 && Math.abs(it.longitude - longitude) < 0.1 })

    companion object {
        // Kept in the companion so every Geocoder the app creates sees it. While null, every
        // lookup comes back empty.
        var place: Address? = null

        // Geocoder.isPresent is static, hence @JvmStatic. The shadow always reports the service as
        // present.
        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }
}

/**
 * City lookup and cache: the registration form's city field searches the cached city list;
 * the shift screen starts at the city where the device is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [DevicePlaceGeocoder::class])
class CityLookupJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Reads the city cache straight from the app's database file, read-only, with names in id
     * order. It throws while the file or the table does not exist yet.
     */
    private fun cachedCities(): List<String> {
        val file = ApplicationProvider.getApplicationContext<Context>().getDatabasePath("cities.db")
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name FROM cities ORDER BY id", null).use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }
        }
    }

    @Test
    fun `the city field suggests from the cached list and registration sends the chosen city`() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor("С возвращением")
            compose.onNodeWithText("Создать аккаунт").performClick()
            compose.waitFor("Зарегистрироваться")
            compose.onNodeWithText("Имя").performTextInput("Анна")
            compose.onNodeWithText("Электронная почта").performTextInput("anna@example.com")
            compose.onNodeWithText("Телефон").performTextInput("9991234567")
            compose.onNodeWithText("Пароль").performTextInput("password1")
            compose.onNodeWithText("Повторите пароль").performTextInput("password1")
            // Polls for up to 10 000 ms until five rows exist. runCatching turns a not-yet-created
            // database into false instead of a failure.
            compose.waitUntil(10_000) { runCatching { cachedCities().size == 5 }.getOrDefault(false) }
            assertEquals(listOf("Москва", "Санкт-Петербург", "Казань", "Новосибирск", "Екатеринбург"), cachedCities())

            // Free text is no city: the form asks for one from the list.
            compose.onNodeWithText("Город").performScrollTo().performTextInput("К")
            compose.waitFor("Введите минимум 2 символа для поиска")
            compose.onNodeWithText("Зарегистрироваться").performScrollTo().performClick()
            compose.waitFor("Выберите город")
            // The field is found by the text it now holds. Adding з gives Кз, which matches no
            // city.
            compose.onNodeWithText("К").performTextInput("з")
            compose.waitFor("Города не найдены")
            compose.onNodeWithText("Кз").performTextClearance()
            // Lower-case каз still finds Казань, so matching ignores case.
            compose.onNodeWithText("Город").performTextInput("каз")
            compose.onNodeWithText("Казань (Республика Татарстан)").performClick()
            compose.onNodeWithText("Зарегистрироваться").performScrollTo().performClick()
            // Polls the stub's users under its lock until the new address appears or 10 000 ms
            // pass.
            compose.waitUntil(10_000) {
                synchronized(host.stub.state) { host.stub.state.users.values.any { it.email == "anna@example.com" } }
            }
            // single() holds because the new user is the only one in the stub, and 3 is the id
            // stored for the chosen Казань.
            assertEquals(3L, synchronized(host.stub.state) { host.stub.state.users.values.single().cityId })
        }
    }

    @Test
    fun `the shift screen takes the city where the device is, over the profile's`() {
        // The profile's city id is 1, not the 3 that Казань has, so seeing Казань shows that the
        // device's place was used instead.
        host.stub.createUser("ivan@example.com", roles = setOf("executor"), activeRole = "executor", cityId = 1)
        deviceAt(55.79, 49.11)
        // Same coordinates as the device, so the shadow's 0.1-degree check matches.
        DevicePlaceGeocoder.place = Address(Locale("ru")).apply {
            latitude = 55.79
            longitude = 49.11
            locality = "Казань"
            adminArea = "Республика Татарстан"
        }
        compose.signIn("ivan@example.com", landing = "Текущие задания").use {
            compose.onNodeWithText("Смена").performClick()
            compose.waitFor("Казань (Республика Татарстан)")
        }
    }
}
