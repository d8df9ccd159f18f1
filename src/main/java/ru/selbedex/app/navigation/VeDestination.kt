/*
 * Lists the app's screens as a sealed set of objects, each holding the route string used to
 * navigate there.
 */
package ru.selbedex.app.navigation

sealed class VeDestination(val route: String) {
    data object Splash : VeDestination("splash")
    data object Login : VeDestination("login")
    data object Register : VeDestination("register")
    data object Home : VeDestination("home")
    data object Orders : VeDestination("orders")
    /**
     * The only route containing a slash, kept apart from the plain Orders route.
     */
    data object CreateOrder : VeDestination("orders/create")
    data object Search : VeDestination("search")
    data object Chats : VeDestination("chats")
    data object Profile : VeDestination("profile")
    data object Favorites : VeDestination("favorites")
}
