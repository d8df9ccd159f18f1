/*
 * Builds the app's single navigation graph by mapping each `NavRoutes` route to its screen and
 * turning every screen callback into a `navController` call. Screens get their inputs from route
 * arguments read out of `backStackEntry.arguments`. In one case the order details screen hands a
 * value back to the previous entry's `savedStateHandle`. Every launch begins at the splash route,
 * and the login, register and verification screens send the user back to it so it can route again.
 * The caller supplies the message sink and the maintenance text, and this graph only forwards
 * them.
 */
package ru.selbedex.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ru.selbedex.app.feature.about.presentation.screen.AboutScreen
import ru.selbedex.app.feature.appconfig.presentation.MaintenanceScreen
import ru.selbedex.app.feature.auth.presentation.screen.AccountBlockedScreen
import ru.selbedex.app.feature.auth.presentation.screen.EmailVerificationRequiredScreen
import ru.selbedex.app.feature.auth.presentation.screen.LoginScreen
import ru.selbedex.app.feature.auth.presentation.screen.RegisterScreen
import ru.selbedex.app.feature.conversation.presentation.ConversationListScreen
import ru.selbedex.app.feature.conversation.presentation.ConversationV1Screen
import ru.selbedex.app.feature.dashboard.presentation.DashboardScreen
import ru.selbedex.app.feature.dispute.presentation.CreateDisputeScreen
import ru.selbedex.app.feature.favorite.presentation.FavoritesV1Screen
import ru.selbedex.app.feature.help.presentation.HelpScreen
import ru.selbedex.app.feature.notification.presentation.NotificationsV1Screen
import ru.selbedex.app.feature.order.presentation.CreateOrderScreen
import ru.selbedex.app.feature.order.presentation.OrderDetailsScreen
import ru.selbedex.app.feature.offer.presentation.OffersScreen as OrderOffersScreen
import ru.selbedex.app.feature.order.presentation.OrdersScreen
import ru.selbedex.app.feature.order.presentation.SearchOrdersScreen
import ru.selbedex.app.feature.profile.presentation.screen.AccountScreen
import ru.selbedex.app.feature.profile.presentation.screen.ProfileScreen
import ru.selbedex.app.feature.profile.presentation.screen.RoleSelectionScreen
import ru.selbedex.app.feature.profile.presentation.screen.SettingsV1Screen
import ru.selbedex.app.feature.referral.presentation.ReferralScreen
import ru.selbedex.app.feature.review.presentation.MyReviewsScreen
import ru.selbedex.app.feature.wallet.presentation.WalletV1Screen
import ru.selbedex.app.navigation.VeDestination
import ru.selbedex.app.navigation.navigateSingleTop
import ru.selbedex.app.ui.AccountBlockViewModel
import ru.selbedex.app.ui.AppSessionViewModel
import ru.selbedex.app.ui.splash.SplashScreen

/**
 * `onShowMessage` defaults to a no-op, so the notices sent by the order-details and notification
 * callbacks are dropped unless the caller passes a handler. `maintenanceMessage` may be null and
 * is passed to the maintenance screen unchanged.
 */
@Composable
fun SelbeDexNavHost(
    navController: NavHostController,
    onShowMessage: (String) -> Unit = {},
    maintenanceMessage: String? = null,
) {
    // Splash is the start destination, and each splash exit pops it with `inclusive = true`. As a
    // result, the first real screen sits at the bottom of the stack and back from it leaves the
    // graph.
    NavHost(
        navController = navController,
        startDestination = NavRoutes.Splash.route,
    ) {
        composable(NavRoutes.Home.route) {
            // The callbacks are passed by position in this order: order details, orders, completed
            // orders, reviews, notifications. The last four are all parameterless lambdas, so
            // reordering `DashboardScreen`'s parameters would still compile but wire the wrong
            // targets.
            DashboardScreen(
                { orderId -> navController.navigate(NavRoutes.OrderDetails.create(orderId)) },
                { navController.navigate(NavRoutes.Orders.route) },
                { navController.navigate(NavRoutes.CompletedOrders.route) },
                { navController.navigate(NavRoutes.Reviews.route) },
                { navController.navigate(NavRoutes.Notifications.route) },
            )
        }

        composable(NavRoutes.Search.route) {
            // Plain `navigate` pushes a fresh details entry on each tap, so opening several orders
            // stacks several entries.
            SearchOrdersScreen(
                { orderId -> navController.navigate(NavRoutes.OrderDetails.create(orderId)) },
            )
        }

        composable(NavRoutes.Favorites.route) {
            FavoritesV1Screen(
                { orderId -> navController.navigate(NavRoutes.OrderDetails.create(orderId)) },
            )
        }

        // Reads `deleted_order_id` from this entry's own `savedStateHandle` as a state flow that
        // starts at null. When order details writes the key into its previous entry and that entry
        // is this one, the screen recomposes with the id. The key string must match the one
        // written by the details screen.
        composable(NavRoutes.Orders.route) { backStackEntry ->
            // id удалённого заказа приходит с экрана деталей заказа
            val deletedOrderId by backStackEntry.savedStateHandle
                .getStateFlow<String?>("deleted_order_id", null)
                .collectAsState()
            OrdersScreen(
                { orderId -> navController.navigate(NavRoutes.OrderDetails.create(orderId)) },
                deletedOrderId,
            )
        }

        composable(NavRoutes.CompletedOrders.route) {
            // Reuses the orders screen with `completedOnly = true`. It passes no deleted id, so
            // `OrdersScreen` uses its own default for that parameter.
            OrdersScreen(
                { orderId -> navController.navigate(NavRoutes.OrderDetails.create(orderId)) },
                completedOnly = true,
            )
        }

        // `editId` is an optional query argument and is null when the form opens for a new order.
        // It holds an order id when the form is reached through `CreateOrder.edit` from order
        // details.
        composable(
            route = NavRoutes.CreateOrder.route,
            arguments = listOf(navArgument("editId") { nullable = true; defaultValue = null }),
        ) { entry ->
            val editId = entry.arguments?.getString("editId")
            CreateOrderScreen(
                { orderId ->
                    navController.navigate(NavRoutes.OrderDetails.create(orderId)) {
                        // Removes the form entry, including itself, before showing the saved
                        // order. Back from the details screen then skips the form and returns to
                        // whatever opened it.
                        popUpTo(NavRoutes.CreateOrder.route) { inclusive = true }
                    }
                },
                editId,
            )
        }

        // `orderId` is a required string argument. If the arguments bundle or the key is missing,
        // the body returns early and nothing is drawn for this entry.
        composable(
            route = NavRoutes.OrderDetails.route,
            arguments = listOf(navArgument("orderId") { type = NavType.StringType }),
        ) { backStackEntry ->
            val orderId = backStackEntry.arguments?.getString("orderId") ?: return@composable
            // Positional callbacks in order: back, offers, dispute, edit, deletion notice, order
            // cancelled by the customer, response rejected by the customer. Each id-taking
            // callback uses the id given by the screen, not this entry's `orderId`.
            OrderDetailsScreen(
                orderId,
                { navController.popBackStack() },
                { selectedOrderId -> navController.navigate(NavRoutes.OrderOffers.create(selectedOrderId)) },
                { selectedOrderId -> navController.navigate(NavRoutes.CreateDispute.create(selectedOrderId)) },
                { selectedOrderId -> navController.navigate(NavRoutes.CreateOrder.edit(selectedOrderId)) },
                { deletedOrderId ->
                    // Передаём id удалённого заказа предыдущему экрану
                    navController.previousBackStackEntry?.savedStateHandle?.set("deleted_order_id", deletedOrderId)
                },
                {
                    // Goes to search through `navigateSingleTop` and then sends the cancellation
                    // notice to `onShowMessage`. The notice is issued after the navigation call,
                    // not after the new screen appears.
                    navController.navigateSingleTop(NavRoutes.Search.route)
                    onShowMessage("Заказчик отменил задание")
                },
                {
                    navController.navigateSingleTop(NavRoutes.Search.route)
                    onShowMessage("Заказчик отклонил ваш отклик")
                },
            )
        }

        composable(
            route = NavRoutes.CreateDispute.route,
            arguments = listOf(navArgument("orderId") { type = NavType.StringType }),
        ) { backStackEntry ->
            val orderId = backStackEntry.arguments?.getString("orderId") ?: return@composable
            // Both callbacks only pop back, so finishing or abandoning a dispute returns to the
            // order details entry beneath.
            CreateDisputeScreen(
                orderId,
                { navController.popBackStack() },
                { navController.popBackStack() },
            )
        }

        composable(
            route = NavRoutes.OrderOffers.route,
            arguments = listOf(navArgument("orderId") { type = NavType.StringType }),
        ) { entry ->
            val orderId = entry.arguments?.getString("orderId") ?: return@composable
            // The offers screen is imported under the alias `OrderOffersScreen`. It only needs the
            // order id.
            OrderOffersScreen(orderId)
        }

        // `conversationId` is a required `Long` and `orderId` is an optional string.
        // `Bundle.getLong` returns 0 for a missing key, so the elvis return only triggers when the
        // arguments bundle itself is null.
        composable(NavRoutes.Conversation.route,
            arguments = listOf(navArgument("conversationId") { type = NavType.LongType },
                               navArgument("orderId") { type = NavType.StringType; nullable = true; defaultValue = null })
        ) { entry ->
            val id = entry.arguments?.getLong("conversationId") ?: return@composable
            ConversationV1Screen(id)
        }

        composable(NavRoutes.Notifications.route) {
            // Positional callbacks: back, open an order, open a conversation with its optional
            // order id, rejected response, open a help request by id.
            NotificationsV1Screen(
                { navController.popBackStack() },
                { id -> navController.navigate(NavRoutes.OrderDetails.create(id)) },
                { conversationId, orderId -> navController.navigate(NavRoutes.Conversation.create(conversationId, orderId)) },
                {
                    // This route comes from `VeDestination`, while the matching details callback
                    // uses `NavRoutes`. It reaches this graph's search screen only while both
                    // objects hold the same route string.
                    navController.navigateSingleTop(VeDestination.Search.route)
                    onShowMessage("Заказчик отклонил ваш отклик")
                },
                { requestId -> navController.navigate(NavRoutes.Help.create(requestId)) },
            )
        }
        // The wallet, account, reviews, settings, about and referral screens are leaf screens
        // whose only navigation is popping back.
        composable(NavRoutes.Wallet.route) {
            WalletV1Screen(
                onBack = { navController.popBackStack() },
            )
        }
        composable(NavRoutes.Account.route) {
            AccountScreen(onBack = { navController.popBackStack() })
        }
        composable(NavRoutes.Reviews.route) {
            MyReviewsScreen(onBack = { navController.popBackStack() })
        }
        composable(NavRoutes.Settings.route) { SettingsV1Screen(onBack = { navController.popBackStack() }) }
        composable(NavRoutes.About.route) { AboutScreen(onBack = { navController.popBackStack() }) }
        composable(NavRoutes.Chats.route) {
            // Opens a conversation with the list item's id and its optional order id, both encoded
            // by `Conversation.create`.
            ConversationListScreen(
                { id, orderId -> navController.navigate(NavRoutes.Conversation.create(id, orderId)) },
            )
        }

        composable(NavRoutes.Splash.route) {
            // Splash picks exactly one exit based on the session state. Every exit pops Splash
            // inclusively, so splash never stays on the back stack.
            SplashScreen(
                onNavigateLogin = { navController.navigate(NavRoutes.Login.route) { popUpTo(NavRoutes.Splash.route) { inclusive = true } } },
                onNavigateHome = { navController.navigate(NavRoutes.Home.route) { popUpTo(NavRoutes.Splash.route) { inclusive = true } } },
                onNavigateRoleSelection = { navController.navigate(NavRoutes.RoleSelection.route) { popUpTo(NavRoutes.Splash.route) { inclusive = true } } },
                onNavigateAccountBlocked = { reason, until ->
                    navController.navigate(
                        NavRoutes.AccountBlocked.create(reason, until),
                    ) { popUpTo(NavRoutes.Splash.route) { inclusive = true } }
                },
                onNavigateEmailVerification = { email ->
                    navController.navigate(NavRoutes.EmailVerification.create(email)) {
                        popUpTo(NavRoutes.Splash.route) { inclusive = true }
                    }
                },
            )
        }

        // On login, Splash is opened again and Login is removed, so the splash logic decides
        // between home, role selection, blocked and verification. The verification route is pushed
        // on top of Login without popping it, so back from there can return to Login. The blocked
        // route replaces Login.
        composable(NavRoutes.Login.route) {
            LoginScreen(
                onLoggedIn = {
                    navController.navigate(NavRoutes.Splash.route) {
                        popUpTo(NavRoutes.Login.route) { inclusive = true }
                    }
                },
                onRegister = { navController.navigate(NavRoutes.Register.route) },
                onEmailVerification = { email ->
                    navController.navigate(NavRoutes.EmailVerification.create(email))
                },
                onAccountBlocked = { reason, until ->
                    navController.navigate(
                        NavRoutes.AccountBlocked.create(reason, until),
                    ) { popUpTo(NavRoutes.Login.route) { inclusive = true } }
                },
            )
        }

        // `reason` and `until` are optional strings and come through as null when absent from the
        // route. The view model is obtained from Hilt for this entry.
        composable(
            route = NavRoutes.AccountBlocked.route,
            arguments = listOf(
                navArgument("reason") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument("until") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) { entry ->
            val vm: AccountBlockViewModel = hiltViewModel()
            AccountBlockedScreen(
                reason = entry.arguments?.getString("reason"),
                blockedUntil = entry.arguments?.getString("until"),
                onBackToLogin = {
                    vm.dismiss()
                    navController.navigate(NavRoutes.Login.route) {
                        popUpTo(NavRoutes.AccountBlocked.route) { inclusive = true }
                    }
                },
            )
        }

        composable(NavRoutes.Maintenance.route) {
            // Shows whatever text the caller passed in, and null is allowed. Nothing in this graph
            // navigates here, so the route has to be opened from outside.
            MaintenanceScreen(message = maintenanceMessage)
        }

        // `email` is declared as a required string, and `orEmpty()` turns a missing value into an
        // empty string before it reaches the screen.
        composable(
            route = NavRoutes.EmailVerification.route,
            arguments = listOf(navArgument("email") { type = NavType.StringType }),
        ) { entry ->
            val vm: AppSessionViewModel = hiltViewModel()
            EmailVerificationRequiredScreen(
                email = entry.arguments?.getString("email").orEmpty(),
                onBack = {
                    vm.clearSession()
                    navController.navigate(NavRoutes.Login.route) {
                        popUpTo(NavRoutes.EmailVerification.route) { inclusive = true }
                    }
                },
                onVerified = {
                    navController.navigate(NavRoutes.Splash.route) {
                        popUpTo(NavRoutes.EmailVerification.route) { inclusive = true }
                    }
                },
            )
        }

        composable(NavRoutes.Register.route) {
            // Back simply pops. On success, Splash is opened again and only the Register entry is
            // removed, so any entry beneath it stays.
            RegisterScreen(
                onBackClick = { navController.popBackStack() },
                onRegistrationSuccess = {
                    navController.navigate(NavRoutes.Splash.route) {
                        popUpTo(NavRoutes.Register.route) { inclusive = true }
                    }
                },
            )
        }

        composable(NavRoutes.RoleSelection.route) {
            // Choosing a role goes to home and removes the selection entry, so back from home does
            // not reopen it.
            RoleSelectionScreen(
                onRoleSelected = {
                    navController.navigate(NavRoutes.Home.route) {
                        popUpTo(NavRoutes.RoleSelection.route) { inclusive = true }
                    }
                },
            )
        }

        composable(NavRoutes.Profile.route) {
            ProfileScreen(
                onLoggedOut = {
                    navController.navigate(NavRoutes.Login.route) {
                        // Pops up to the graph id inclusively, which clears the whole back stack.
                        // With `launchSingleTop` set, Login becomes the only entry after logging
                        // out.
                        popUpTo(navController.graph.id) { inclusive = true }
                        launchSingleTop = true
                    }
                },
                onFavorites = { navController.navigate(NavRoutes.Favorites.route) },
                onBalance = { navController.navigate(NavRoutes.Wallet.route) },
                onActiveOrders = { navController.navigate(NavRoutes.Orders.route) },
                onApplications = { navController.navigate(NavRoutes.Orders.route) },
                onMyReviews = { navController.navigate(NavRoutes.Reviews.route) },
                onNotifications = { navController.navigate(NavRoutes.Notifications.route) },
                onSettings = { navController.navigate(NavRoutes.Settings.route) },
                onAccount = { navController.navigate(NavRoutes.Account.route) },
                onAbout = { navController.navigate(NavRoutes.About.route) },
                onReferral = { navController.navigate(NavRoutes.Referral.route) },
                onSupport = { navController.navigate(NavRoutes.Help.create()) },
            )
        }

        composable(NavRoutes.Referral.route) {
            ReferralScreen(onBack = { navController.popBackStack() })
        }

        // `requestId` is optional and null by default. The help screen receives it as read from
        // the route, so both the general support form and a specific request go through this
        // single route.
        composable(
            route = NavRoutes.Help.route,
            arguments = listOf(navArgument("requestId") {
                type = NavType.StringType; nullable = true; defaultValue = null
            }),
        ) { entry ->
            HelpScreen(onBack = { navController.popBackStack() }, requestId = entry.arguments?.getString("requestId"))
        }
    }
}
