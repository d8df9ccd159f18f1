package ru.selbedex.app.feature.about

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.AppHost
import ru.selbedex.app.MainActivity
import ru.selbedex.app.feature.about.presentation.screen.AboutScreen
import ru.selbedex.app.waitFor

/**
 * About: the app's name and version. No menu item leads to the `about` route (the profile
 * menu never offers ABOUT), so the screen is shown in the started app's activity, with the app's
 * own view-model graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AboutJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `about shows the app name and the installed version`() {
        var backs = 0
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitFor("С возвращением")
            // The app's UI is swapped in the same activity, so AboutScreen gets the app's own view
            // models. Back is counted here instead of navigating.
            scenario.onActivity { it.setContent { AboutScreen(onBack = { backs++ }) } }
            compose.waitFor("О приложении")
            compose.onNodeWithText("SelbeDex").assertExists()
            // This is the same version name that AboutViewModelTest reads from the manifest.
            compose.onNodeWithText("Версия 1.1.2444").assertExists()
            compose.onNodeWithContentDescription("Назад").performClick()
            // One click makes exactly one back call.
            assertEquals(1, backs)
        }
    }
}
