/*
 * Builds the profile screen from two view models, ProfileViewModel for profile state, role choice
 * and logout, and FeedbackViewModel for the feedback form. Both states are collected with the
 * lifecycle and handed to ProfileContent together with the callbacks that feed user actions back.
 * One-shot events from ProfileViewModel are handled separately in an effect, so logout reaches the
 * caller's navigation only through that event stream.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import ru.selbedex.app.BuildConfig
import ru.selbedex.app.R
import ru.selbedex.app.feature.feedback.presentation.FeedbackViewModel
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination
import ru.selbedex.app.feature.profile.presentation.state.ProfileUiEvent
import ru.selbedex.app.feature.profile.presentation.viewmodel.ProfileViewModel

/**
 * Profile screen; routes destination clicks to the matching navigation callbacks.
 */
@Composable
fun ProfileScreen(
  onLoggedOut: () -> Unit = {},
  onFavorites: () -> Unit = {},
  onBalance: () -> Unit = {},
  onActiveOrders: () -> Unit = {},
  onApplications: () -> Unit = {},
  onMyReviews: () -> Unit = {},
  onNotifications: () -> Unit = {},
  onSettings: () -> Unit = {},
  onAccount: () -> Unit = {},
  onAbout: () -> Unit = {},
  onReferral: () -> Unit = {},
  onSupport: () -> Unit = {},
  viewModel: ProfileViewModel = hiltViewModel()
) {
  // Collection pauses while the lifecycle is below STARTED, so state changes in the background are
  // picked up on return.
  val state by viewModel.uiState.collectAsStateWithLifecycle()
  // Fetched here, not taken as a parameter, so callers cannot swap it the way they can
  // ProfileViewModel.
  val feedbackViewModel: FeedbackViewModel = hiltViewModel()
  val feedbackState by feedbackViewModel.uiState.collectAsStateWithLifecycle()

  // Keyed on the view model, so the collector restarts only if a different instance is passed.
  LaunchedEffect(viewModel) {
    viewModel.uiEvents.collectLatest { event ->
      when (event) {
        ProfileUiEvent.LoggedOut -> onLoggedOut()
      }
    }
  }

  // The profile_app_version resource must take exactly one string argument, which the app's version
  // name fills.
  val appVersion = stringResource(R.string.profile_app_version, BuildConfig.VERSION_NAME)

  ProfileContent(
    state = state,
    onDestinationClick = { destination ->
      when (destination) {
        ProfileDestination.ACCOUNT -> onAccount()
        // The MY_TASKS entry opens the active-orders callback.
        ProfileDestination.MY_TASKS -> onActiveOrders()
        ProfileDestination.APPLICATIONS -> onApplications()
        ProfileDestination.REVIEWS -> onMyReviews()
        ProfileDestination.FAVORITES -> onFavorites()
        ProfileDestination.WALLET -> onBalance()
        ProfileDestination.NOTIFICATIONS -> onNotifications()
        ProfileDestination.SETTINGS -> onSettings()
        // Navigates nowhere; feedback runs through the onFeedback callbacks passed below.
        ProfileDestination.FEEDBACK -> Unit
        ProfileDestination.HELP -> onSupport()
        ProfileDestination.REFERRAL -> onReferral()
        ProfileDestination.ABOUT -> onAbout()
      }
    },
    onLoginClick = onLoggedOut,
    onLogoutClick = { viewModel.logout() },
    onRoleSelected = viewModel::selectRole,
    feedbackState = feedbackState,
    onFeedbackClick = feedbackViewModel::loadStatus,
    onFeedbackTopicSelected = feedbackViewModel::selectTopic,
    onFeedbackMessageChanged = feedbackViewModel::updateMessage,
    onFeedbackSubmit = feedbackViewModel::submit,
    appVersion = appVersion
  )
}
