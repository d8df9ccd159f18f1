package ru.selbedex.app.feature.dispute.presentation

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.feature.review.presentation.assignedOrder
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor
import ru.selbedex.stub.StubDispute
import ru.selbedex.stub.orderOrNull

/** Create a dispute: from the order details of an assigned order, subject and description. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CreateDisputeJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `a dispute needs subject and description and turns the order disputed`() {
        val stub = host.stub
        val anna = stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        // Two assigned orders, each with its own executor, so the test can check that only the
        // chosen order changes.
        val (moving, _) = stub.assignedOrder(anna, stub.createUser("boris@example.com", name = "Борис"), "Переезд офиса")
        val (cleaning, _) = stub.assignedOrder(anna, stub.createUser("kirill@example.com", name = "Кирилл"), "Уборка квартиры")

        compose.signIn("anna@example.com", landing = "Текущие заказы").use {
            // Matching on Role.Tab as well as on text clicks the tab, not some other node showing
            // the same word.
            compose.onNode(hasText("Заказы") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
            compose.waitFor("Уборка квартиры")
            // The order may lie below the visible part of the list, so it is scrolled into view
            // before the click.
            compose.onNodeWithText("Переезд офиса").performScrollTo().performClick()
            compose.waitFor("Открыть спор")
            // The button sits low in the order details and is scrolled to first.
            compose.onNodeWithText("Открыть спор").performScrollTo().performClick()
            compose.waitFor("Отправить обращение")

            // Nothing can be sent until both fields hold text.
            compose.onNodeWithText("Отправить обращение").assertIsNotEnabled()
            compose.onNodeWithText("Тема").performTextInput("Исполнитель не приехал")
            // A subject alone still leaves the button disabled.
            compose.onNodeWithText("Отправить обращение").assertIsNotEnabled()
            compose.onNodeWithText("Описание").performTextInput("Ждали весь день, на звонки не отвечает.")
            compose.onNodeWithText("Отправить обращение").assertIsEnabled().performClick()

            // Back on the order, which now shows the open dispute.
            compose.waitFor("Открыт спор")
            // The stub's state is read under its lock so it cannot change mid-check.
            synchronized(stub.state) {
                // single() also proves that exactly one dispute was created.
                val dispute = stub.state.table<StubDispute>().values.single()
                assertEquals(moving, dispute.orderId)
                assertEquals("Исполнитель не приехал", dispute.subject)
                assertEquals("Ждали весь день, на звонки не отвечает.", dispute.description)
                assertEquals("disputed", stub.state.orderOrNull(moving)!!.status)
                // The other assigned order stays assigned.
                assertEquals("assigned", stub.state.orderOrNull(cleaning)!!.status)
            }
        }
    }
}
