/*
 * Creates orders through the app's form against the stub server. The first part picks a category,
 * is stopped by a price written in the description and, after correction, saves a draft. It then
 * reopens that draft for editing and checks the stored fields. The second part goes back to the
 * create screen and starts a transportation order. The simulated device location is moved before
 * each "Далее"; the stub cannot turn these points into addresses, so the addresses are typed. The
 * test ends at the route summary.
 */
package ru.selbedex.app.feature.order

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.deviceAt
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubOrder

/** Create and edit an order: the form, its price-in-text rule, the draft and its edit; a transportation route. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CreateOrderJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `the customer creates a draft, is stopped by a price in the text, and edits it`() {
        host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        val scenario = compose.signIn("anna@example.com", landing = "Текущие заказы")

        // The first screen asks for the kind of task.
        compose.onNodeWithText("Создать").performClick()
        compose.waitFor("Новое задание")
        compose.onNodeWithText("Другое задание").performClick()
        compose.waitFor("Выберите категорию")
        compose.onNodeWithText("Выберите категорию").performSemanticsAction(SemanticsActions.OnClick)
        // A touch on this Surface doesn't open the sheet under Robolectric; its click action does.
        compose.waitFor("Уборка")
        compose.onNodeWithText("Уборка").performClick()
        compose.onNodeWithText("Готово").performClick()
        compose.onNodeWithText("Название").performTextInput("Помыть окна")
        // The description names a price ("2000 рублей"), which the form refuses.
        compose.onNodeWithText("Описание задачи и объём работ").performTextInput("Две комнаты, оплата 2000 рублей")
        // 1 500 ₽ is stored as 150 000 minor units.
        compose.onNodeWithText("Цена задания").performTextInput("1500")
        compose.onNodeWithText("Адрес").performScrollTo().performTextInput("Тверская, 1")
        compose.onNodeWithText("Создать задание").performScrollTo().performClick()
        compose.waitFor("Не указывайте цену или условия оплаты в названии и описании.")
        // The refusal happens before anything is stored in the stub.
        synchronized(host.stub.state) { assertEquals(0, host.stub.state.table<StubOrder>().size) }

        // The field is found by the text it holds.
        compose.onNodeWithText("Две комнаты, оплата 2000 рублей").performScrollTo().performTextClearance()
        compose.onNodeWithText("Описание задачи и объём работ").performTextInput("Две комнаты и балкон")
        compose.onNodeWithText("Создать задание").performScrollTo().performClick()
        // A successful create opens the draft screen.
        compose.waitFor("Черновик задания")
        compose.onNodeWithText("Помыть окна").assertExists()

        compose.onNodeWithText("Вернуться к редактированию").performScrollTo().performClick()
        compose.waitFor("Редактирование задания")
        // The edit form opens at the choice of the kind, as a new one does.
        compose.onNodeWithText("Другое задание").performClick()
        compose.waitFor("Помыть окна")
        // The title field is found by its current text, then refilled under its label.
        compose.onNodeWithText("Помыть окна").performTextClearance()
        compose.onNodeWithText("Название").performTextInput("Помыть окна и балкон")
        compose.onNodeWithText("Сохранить изменения").performScrollTo().performClick()
        compose.waitFor("Черновик задания")
        compose.waitFor("Помыть окна и балкон")
        synchronized(host.stub.state) {
            val order = host.stub.state.table<StubOrder>().values.single()
            // Both edits are stored, and the order is still a draft.
            assertEquals(listOf("Помыть окна и балкон", "Две комнаты и балкон", "draft"), listOf(order.title, order.description, order.status))
            // lifetimeMinutes is nullable, so it is converted with ?. before the comparison with
            // the Long list.
            assertEquals(listOf(150_000L, 11L, 1L, 180L), listOf(order.budgetMinor, order.categoryId, order.cityId, order.lifetimeMinutes?.toLong()))
        }

        // A transportation order: points А and Б where the device is, the summary with the road
        // router's distance (the stub's straight line between them: 7,5 km).
        repeat(2) {
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Each back is given time to settle before the next one.
            compose.waitForIdle()
        }
        compose.onNodeWithText("Создать").performClick()
        compose.onNodeWithText("Перевозка").performClick()
        compose.onNodeWithText("Выберите категорию").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitFor("Такси")
        compose.onNodeWithText("Такси").performClick()
        compose.onNodeWithText("Готово").performClick()
        compose.onNodeWithText("Цена задания").performTextInput("800")
        // The first location, taken as the departure point.
        deviceAt(55.75, 37.62)
        compose.onNodeWithText("Далее").performScrollTo().performClick()
        // The stub's geocoder knows cities, not streets: the addresses are typed.
        compose.waitFor("Не удалось определить адрес.")
        compose.onNodeWithText("Адрес отправления").performTextInput("Тверская, 1")
        // The device moves before the arrival step.
        deviceAt(55.80, 37.70)
        compose.onNodeWithText("Далее").performScrollTo().performClick()
        compose.waitFor("Не удалось определить адрес прибытия.")
        compose.onNodeWithText("Адрес прибытия").performTextInput("Ленинградский проспект, 10")
        // The first tap accepts the typed arrival address, and the second opens the summary.
        compose.onNodeWithText("Далее").performScrollTo().performClick()
        compose.onNodeWithText("Далее").performScrollTo().performClick()
        // The distance uses a decimal comma.
        compose.waitFor("≈ 7,5 км по дорогам")
        scenario.close()
    }
}
