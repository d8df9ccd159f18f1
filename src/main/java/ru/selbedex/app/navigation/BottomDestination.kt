/*
 * Holds one bottom bar entry: route, label, icon, emphasis flag.
 */
package ru.selbedex.app.navigation

data class BottomDestination(
    val route: String,
    val title: String,
    val icon: Int,
    val isProminent: Boolean = false
)
