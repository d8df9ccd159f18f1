package ru.selbedex.app.feature.favorite

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.designsystem.theme.SelbeDexTheme
import ru.selbedex.app.feature.favorite.presentation.FavoritesV1Screen
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor

/**
 * Favorites. No menu item or card leads to the `favorites` route in the app as joined
 * (ProfileMenuFactory makes no FAVORITES item), so the screen is shown in the signed-in activity
 * as the nav host would show it; favorites are added and removed through the API, as no V1 screen
 * calls those.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FavoritesJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Reads the new order's id from the envelope's data; a missing key fails with a null-pointer
     * error.
     */
    private val JsonElement.id get() = jsonObject["data"]!!.jsonObject["id"]!!.jsonPrimitive.content

    @Test
    fun `the favorite orders are listed and open by their id`() {
        val customer = host.stub.createUser("olga@example.com", roles = setOf("customer"))
        val executor = host.stub.createUser("ivan@example.com", roles = setOf("executor"))
        // Three orders are created and published, in the order their ids are listed.
        val ids = listOf("Помыть окна", "Собрать шкаф", "Вынести мусор").map { title ->
            host.stub.request(customer, "POST", "orders", buildJsonObject {
                put("title", title); put("description", "Нужно сделать"); put("budget_amount_minor", 150_000)
                put("lifetime_minutes", 180); put("city_id", 1); put("category_id", 11)
            }).id.also { host.stub.request(customer, "POST", "orders/$it/publish") }
        }
        // All three orders are favorited, then the third is removed, so only the first two should
        // be listed.
        ids.forEach { host.stub.request(executor, "POST", "orders/$it/favorite") }
        host.stub.request(executor, "DELETE", "orders/${ids[2]}/favorite")

        val scenario = compose.signIn("ivan@example.com", landing = "Текущие задания")
        var opened: String? = null
        // Replaces the activity's content with the screen alone. The click callback records the id
        // instead of navigating.
        scenario.onActivity { it.setContent { SelbeDexTheme { FavoritesV1Screen(onOrderClick = { id -> opened = id }) } } }
        compose.waitFor("Собрать шкаф")
        compose.onNodeWithText("Помыть окна").assertExists()
        // An unfavorited order must not be listed.
        compose.onNodeWithText("Вынести мусор").assertDoesNotExist()
        compose.onNodeWithText("Собрать шкаф").performClick()
        // Clicking Собрать шкаф passes the id of the second order created.
        assertEquals(ids[1], opened)
        scenario.close()
    }
}
