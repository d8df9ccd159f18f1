/*
 * Builds the root of the UI: a nav controller, a snackbar host and the app-wide view models whose
 * flows are collected here. Effects keyed on those values redirect navigation to maintenance, to
 * the block screen, to pending intent targets and to the wallet after payment. Each of these waits
 * until the nav host has a current route. The bottom bar appears only on the role's tab routes and
 * carries badge counts.
 */
package ru.selbedex.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import ru.selbedex.app.core.notifications.NotificationBadgeViewModel
import ru.selbedex.app.core.realtime.RealtimeConnectionViewModel
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadViewModel
import ru.selbedex.app.feature.offer.presentation.UnreadOfferViewModel
import ru.selbedex.app.navigation.VeDestination
import ru.selbedex.app.navigation.bottomDestinations
import ru.selbedex.app.navigation.navigateSingleTop
import ru.selbedex.app.ui.navigation.NavRoutes
import ru.selbedex.app.ui.navigation.SelbeDexNavHost

/**
 * The app's root: the nav host under a bottom bar of the role's tabs, the app-wide view models
 * (realtime, maintenance, account blocks, badges, foreground new-order pushes) and the pending
 * targets that MainActivity read from an intent, each opened once and then consumed.
 */
@Composable
fun SelbeDexApp(
    order: String?,
    type: String?,
    paymentReturn: Boolean,
    onNotificationConsumed: () -> Unit,
    onPaymentReturnConsumed: () -> Unit,
    helpRequest: String?,
) {
    // A single controller is shared by every navigate call here and by the nav host.
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // Created here so they live as long as the activity, whatever screen is open.
    hiltViewModel<RealtimeConnectionViewModel>()
    hiltViewModel<ExecutorShiftForegroundNotificationViewModel>()
    val session: AppSessionViewModel = hiltViewModel()
    val bottomBar: BottomBarViewModel = hiltViewModel()
    val maintenance: MaintenanceViewModel = hiltViewModel()
    val accountBlock: AccountBlockViewModel = hiltViewModel()
    val notificationBadge: NotificationBadgeViewModel = hiltViewModel()
    val unreadOffers: UnreadOfferViewModel = hiltViewModel()
    val chatUnread: ChatUnreadViewModel = hiltViewModel()

    // collectAsState follows these flows as long as the root stays in composition, not only while
    // the app is visible.
    val role by bottomBar.activeRole.collectAsState()
    val identity by session.identity.collectAsState()
    val maintenanceState by maintenance.state.collectAsState()
    val block by accountBlock.block.collectAsState()
    val notifications by notificationBadge.unreadCount.collectAsState()
    val offers by unreadOffers.unreadCount.collectAsState()
    val chats by chatUnread.unreadCount.collectAsState()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // The route is null until the nav host has set its graph, and the effects below use that null
    // as "not ready to navigate".
    val currentRoute = backStackEntry?.destination?.route

    // Keyed on Unit, this runs once per entry of the root into composition.
    LaunchedEffect(Unit) { maintenance.refresh() }
    // The badge's first count was asked before anyone signed in; each new session counts again.
    LaunchedEffect(identity?.token) { if (identity?.token != null) notificationBadge.refresh() }
    // The effect reruns on every route change, so leaving the maintenance screen while maintenance
    // is on leads straight back to it.
    LaunchedEffect(maintenanceState?.enabled, currentRoute) {
        val enabled = maintenanceState?.enabled == true
        // launchSingleTop stops a second maintenance entry from stacking when this runs again on
        // the same route.
        if (enabled && currentRoute != null && currentRoute != NavRoutes.Maintenance.route) {
            navController.navigate(NavRoutes.Maintenance.route) { launchSingleTop = true }
        } else if (!enabled && currentRoute == NavRoutes.Maintenance.route) {
            // Popping returns to whatever screen was under maintenance when it switched off.
            navController.popBackStack()
        }
    }
    // A blocked answer from any API call ends the session; the block screen explains why. A block
    // still pending when a new activity starts waits, like the targets below, for the nav host.
    LaunchedEffect(block, currentRoute != null) {
        // The key is a boolean, so the effect reruns once when a route first appears, not on every
        // navigation; without a route, takeIf returns null and the effect ends.
        val blocked = block?.takeIf { currentRoute != null } ?: return@LaunchedEffect
        // popUpTo the graph id, inclusive, empties the back stack, so back cannot return to
        // screens of the ended session.
        navController.navigate(NavRoutes.AccountBlocked.create(blocked.reason, blocked.blockedUntil)) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    // Pending targets wait for a signed-in session and a screen past the splash.
    val ready = identity?.token != null && currentRoute != null && currentRoute != NavRoutes.Splash.route
    // Only one target opens per run: a help request wins over an order, and an order over a type.
    LaunchedEffect(ready, order, type, helpRequest) {
        if (!ready) return@LaunchedEffect
        when {
            helpRequest != null -> navController.navigate(NavRoutes.Help.create(helpRequest))
            order != null -> navController.navigate(NavRoutes.OrderDetails.create(order))
            type != null -> navController.navigate(NavRoutes.Notifications.route)
            else -> return@LaunchedEffect
        }
        // This is reached only after a navigation, because the else branch returns first.
        onNotificationConsumed()
    }
    // A separate effect lets a payment return open alongside, or without, a notification target.
    LaunchedEffect(ready, paymentReturn) {
        if (!ready || !paymentReturn) return@LaunchedEffect
        // launchSingleTop avoids a second wallet entry when the wallet is already on top.
        navController.navigate(NavRoutes.Wallet.route) { launchSingleTop = true }
        onPaymentReturnConsumed()
    }

    // The tab list follows the active role on each recomposition.
    val tabs = bottomDestinations(role)
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        bottomBar = {
            if (tabs.any { it.route == currentRoute }) {
                // The bar shows only when the current route is one of the tabs, so deeper screens
                // have none.
                NavigationBar {
                    tabs.forEach { tab ->
                        val badge = when (tab.route) {
                            // Home shows unread notifications and Orders shows offers plus chats,
                            // for example 2 + 3 = 5. Any other tab gets 0, which hides its badge.
                            VeDestination.Home.route -> notifications
                            VeDestination.Orders.route -> offers + chats
                            else -> 0
                        }
                        NavigationBarItem(
                            selected = tab.route == currentRoute,
                            onClick = { navController.navigateSingleTop(tab.route) },
                            icon = {
                                BadgedBox(badge = { if (badge > 0) Badge { Text(badge.toString()) } }) {
                                    // The icon has no content description because the label beside
                                    // it names the tab.
                                    Icon(painterResource(tab.icon), contentDescription = null)
                                }
                            },
                            label = { Text(tab.title) },
                        )
                    }
                }
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // Messages are shown on the root scope, so a snackbar lasts across screen changes
            // inside the nav host.
            SelbeDexNavHost(
                navController = navController,
                onShowMessage = { message -> scope.launch { showMessageSnackbar(snackbarHostState, message) } },
                maintenanceMessage = maintenanceState?.message,
            )
        }
    }
}
