/*
 * Runs the account screen through the whole app. The AppHost rule, ordered 0, wraps the empty
 * compose rule, ordered 1; signIn launches the app as the created user, and the test goes from
 * Профиль to Аккаунт. After each save it reads the stub's user record under the state's lock: an
 * invalid e-mail leaves even the name unchanged, and a valid save stores name, e-mail and city
 * together. A photo returned through the activity result ends with avatarUrl set.
 */
package ru.selbedex.app.feature.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.selbedex.app.AppHost
import ru.selbedex.app.signIn
import ru.selbedex.app.waitFor

/** The account: name, e-mail and city saved together, a wrong e-mail refused, a new photo uploaded. */
@RunWith(RobolectricTestRunner::class)
// Real image decoding, for the photo that the account screen crops and compresses.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AccountJobTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `the account is edited, a wrong e-mail is refused and a photo is uploaded`() {
        // The user starts with the name Анна, and the account screen shows Москва as the city.
        val user = host.stub.createUser("anna@example.com", name = "Анна", roles = setOf("customer"))
        val scenario = compose.signIn("anna@example.com", landing = "Текущие заказы")
        compose.onNodeWithText("Профиль").performClick()
        compose.waitFor("Аккаунт")
        compose.onNodeWithText("Аккаунт").performClick()
        compose.waitFor("Сменить фото")
        // Waiting for the city keeps the edits below from racing the form's first load.
        compose.waitFor("Москва")

        compose.onNodeWithText("Анна").performTextReplacement("Анна Петрова")
        compose.onNodeWithText("anna@example.com").performTextReplacement("anna@")
        compose.onNodeWithText("Сохранить").performClick()
        compose.waitFor("Введите корректный email.")
        // The save is refused as a whole, so the stored name is still the old one.
        synchronized(host.stub.state) { assertEquals("Анна", user.name) }

        compose.onNodeWithText("anna@").performTextReplacement("petrova@example.com")
        // The city field is matched by substring, and typing part of a name opens the list prompt.
        compose.onNodeWithText("Москва", substring = true).performTextReplacement("Каз")
        compose.waitFor("Выберите город из списка")
        compose.onNodeWithText("Казань", substring = true).performClick()
        compose.onNodeWithText("Сохранить").performClick()
        compose.waitFor("Данные аккаунта сохранены")
        synchronized(host.stub.state) {
            assertEquals("Анна Петрова", user.name)
            assertEquals("petrova@example.com", user.email)
            // Choosing Казань from the list stores city id 3 together with the new name and
            // e-mail.
            assertEquals(3L, user.cityId)
        }

        // The system's picker (its stand-in here: the activity result) hands back a photo.
        val photo = File.createTempFile("photo", ".png").apply {
            // A 300 by 200 bitmap written as PNG; PNG is lossless, so the quality of 100 has no
            // effect.
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        compose.onNodeWithText("Сменить фото").performClick()
        scenario.onActivity {
            // The click on Сменить фото started an activity for a result; its intent identifies
            // which request to answer.
            val picker = shadowOf(it).nextStartedActivityForResult
            // Answering RESULT_OK with the file URI lets the screen decode and upload the photo.
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        compose.waitFor("Фото профиля обновлено")
        synchronized(host.stub.state) { assertNotNull(user.avatarUrl) }
        // Closes the launched activity so it does not outlive the test.
        scenario.close()
    }
}
