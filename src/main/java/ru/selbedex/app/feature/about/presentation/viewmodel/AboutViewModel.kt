/*
 * Reads the app's label and version once, when the view model is built, and exposes them as a
 * read-only state flow for the About screen. Nothing is updated after the init block runs.
 */
package ru.selbedex.app.feature.about.presentation.viewmodel

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.selbedex.app.feature.about.presentation.state.AboutUiState

@HiltViewModel
class AboutViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(AboutUiState())
    val uiState: StateFlow<AboutUiState> = _uiState.asStateFlow()
    
    init {
        // Both a missing package and a null versionName become an empty string, so the state never
        // holds null.
        val versionName = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        
        val appName = context.getString(context.applicationInfo.labelRes)
        
        // Replacing the whole state keeps the default description, because that field is not
        // passed here.
        _uiState.value = AboutUiState(
            appName = appName,
            versionName = versionName
        )
    }
}
