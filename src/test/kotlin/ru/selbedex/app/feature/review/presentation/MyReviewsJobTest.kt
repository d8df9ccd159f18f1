/*
 * Sets up finished orders between one customer and two executors on the stub, with each executor
 * leaving a review of the customer. It then checks the customer's "Мои отзывы" screen in both
 * roles. assignedOrder drives the stub's order flow to an accepted offer: create, publish, fund,
 * offer, accept. The test then starts and completes each order before the review is posted. As
 * customer the screen lists both reviews. After a switch to executor the list reloads and is
 * empty, since no review targets her in that role.
 */
package ru.selbedex.app.feature.review.presentation

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubReview
import ru.selbedex.stub.StubServer
import ru.selbedex.stub.StubUser

/** An order of [customer] published, offered on by [executor] and accepted; gives its id and assignment id. */
internal fun StubServer.assignedOrder(customer: StubUser, executor: StubUser, title: String): Pair<String, Long> {
    // Reads data.key from a JSON response as a string, and throws if either key is missing.
    fun JsonElement.data(key: String) = jsonObject.getValue("data").jsonObject.getValue(key).jsonPrimitive.content
    val id = request(
        customer, "POST", "orders",
        buildJsonObject {
            put("title", title)
            put("description", "Подробности: $title")
            // The budget and the offer below both use 100 000 minor units.
            put("budget_amount_minor", 100_000)
            put("lifetime_minutes", 180)
            put("city_id", 1)
            put("category_id", 11)
        },
    ).data("id")
    request(customer, "POST", "orders/$id/publish")
    // The executor's wallet gets the same sum as the offer before the offer is made.
    fundWallet(executor, 100_000)
    val offer = request(executor, "POST", "orders/$id/offers", buildJsonObject { put("amount_minor", 100_000); put("currency", "RUB") }).data("id")
    // The accept response holds the assignment id, which is the target the reviews below are
    // posted to.
    return id to request(customer, "POST", "offers/$offer/accept").data("assignment_id").toLong()
}

/** My reviews: the reviews the user received in the active role, from Profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyReviewsJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `my reviews lists those received as customer and follows a role switch`() {
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", name = "Анна", activeRole = "customer")
        listOf(
            Triple(stub.createUser("boris@example.com", name = "Борис"), 5, "Чёткое задание, быстро оплатила"),
            Triple(stub.createUser("kirill@example.com", name = "Кирилл"), 3, "Долго отвечала в чате"),
        ).forEach { (executor, rating, comment) ->
            val (order, assignment) = stub.assignedOrder(anna, executor, "Заказ для ${executor.name}")
            // The executor starts and the customer completes each order before the review is
            // posted.
            stub.request(executor, "POST", "orders/$order/start")
            stub.request(anna, "POST", "orders/$order/complete")
            stub.request(executor, "POST", "assignments/$assignment/reviews", buildJsonObject { put("rating", rating); put("comment", comment) })
        }

        compose.signIn("anna@example.com", landing = "Текущие заказы").use { scenario ->
            compose.onNode(hasText("Профиль") and hasClickAction()).performClick()
            compose.onNodeWithText("Мои отзывы").performScrollTo().performClick()
            compose.waitFor("Чёткое задание, быстро оплатила")
            compose.onNodeWithText("Долго отвечала в чате").assertExists()
            compose.onNodeWithText("Борис").assertExists()
            compose.onNodeWithText("Кирилл").assertExists()
            synchronized(stub.state) {
                // Every stored review targets the customer, so the two reviews listed are hers.
                assertEquals(setOf(anna.id), stub.state.table<StubReview>().values.map { it.toId }.toSet())
            }

            // As an executor Anna has no reviews: the list reloads for the new role.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            host.settle(1_000)
            compose.onNodeWithText("Исполнитель").performScrollTo().performClick()
            compose.waitFor("Мои задания")
            compose.onNodeWithText("Мои отзывы").performScrollTo().performClick()
            // After the role switch the same entry shows the executor's reviews, and there are
            // none.
            compose.waitFor("Отзывов пока нет")
            compose.onNodeWithText("Борис").assertDoesNotExist()
        }
    }
}
