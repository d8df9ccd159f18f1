/*
 * Signs in a customer under AppHost while the stub announces release "1.2.0". It checks that Home
 * shows the update notice, that its details offer a download, and that the download opens the APK
 * link outside the app. Closing the notice hides it and leaves Home in place.
 */
package ru.selbedex.app.core.update

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor

/** App update notice: a newer release announced by the server shows on Home until dismissed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppUpdateJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `a newer release shows a notice whose download opens the APK link, and closing it hides it`() {
        host.stub.createUser("anna@example.com", roles = setOf("customer"), activeRole = "customer")
        // The release is set before sign-in, so it is already in place when Home first loads.
        host.stub.setRelease(2500, "1.2.0")
        compose.signIn("anna@example.com", landing = "Текущие заказы").use {
            compose.waitFor("Доступна новая версия")
            compose.onNodeWithText("Версия 1.2.0").assertExists()

            compose.onNodeWithText("Подробнее").performClick()
            compose.onNodeWithText("Обновление приложения").assertExists()
            // The download page is a browser's host: the app hands the link on.
            compose.onNodeWithText("Скачать APK").performClick()
            // nextStartedActivity is the intent the app asked to start. It should be an
            // ACTION_VIEW intent whose data is APK_DOWNLOAD_URL.
            val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(APK_DOWNLOAD_URL, opened.dataString)

            compose.onNodeWithText("Закрыть").performClick()
            // Waits for the notice to go, then checks that the landing screen is still shown, so
            // closing hides only the notice.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Доступна новая версия").fetchSemanticsNodes().isEmpty() }
            assertTrue(compose.onAllNodesWithText("Текущие заказы").fetchSemanticsNodes().isNotEmpty())
        }
    }
}
