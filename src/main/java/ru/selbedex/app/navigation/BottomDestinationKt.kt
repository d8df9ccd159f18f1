/*
 * Builds the four bottom bar entries for a user role, each pointing at a VeDestination route.
 * Customers get a prominent third "create order" item, and all other roles get a prominent "shift"
 * item instead.
 */
@file:JvmName("BottomDestinationKt")

package ru.selbedex.app.navigation

import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.core.model.UserRole

fun bottomDestinations(role: UserRole?): List<BottomDestination> {
    // A null role fails this check too, so it falls to the non-customer list.
    return if (role == UserRole.CUSTOMER) {
        listOf(
            BottomDestination(VeDestination.Home.route, "Главная", VeIcons.home),
            BottomDestination(VeDestination.Orders.route, "Заказы", VeIcons.assignment),
            BottomDestination(VeDestination.CreateOrder.route, "Создать", VeIcons.add, true),
            BottomDestination(VeDestination.Profile.route, "Профиль", VeIcons.avatar)
        )
    } else {
        listOf(
            BottomDestination(VeDestination.Home.route, "Главная", VeIcons.home),
            BottomDestination(VeDestination.Orders.route, "Заказы", VeIcons.assignment),
            BottomDestination(VeDestination.Search.route, "Смена", VeIcons.checklist, true),
            BottomDestination(VeDestination.Profile.route, "Профиль", VeIcons.avatar)
        )
    }
}
