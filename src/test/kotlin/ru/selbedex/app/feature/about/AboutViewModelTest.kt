/*
 * Builds AboutViewModel straight on the application context under a plain Application and checks
 * its state for the label and the manifest version name.
 */
package ru.selbedex.app.feature.about

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel

/** About reads the app's label resource and the manifest's version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutViewModelTest {
    @Test
    fun `about shows the app name and version from the package`() {
        // The value is read at once with no waiting, so the state must already be filled when
        // construction ends.
        val state = AboutViewModel(ApplicationProvider.getApplicationContext()).uiState.value

        assertEquals("SelbeDex", state.appName)
        assertEquals("1.1.2444", state.versionName)
    }
}
