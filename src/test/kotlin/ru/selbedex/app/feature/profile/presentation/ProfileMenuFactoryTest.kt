/*
 * Unit test of the profile menu's two sections for each role. The first section depends on the
 * role: executors get tasks, applications, reviews and wallet, customers get only orders and
 * reviews. The second section is shared and carries the unread badge on the notifications entry.
 * The referral entry is added only when the referral flag is on. The customer call leaves the
 * optional arguments at their defaults, which give a zero badge and no referral entry.
 */
package ru.selbedex.app.feature.profile.presentation

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.feature.profile.presentation.model.ProfileMenuFactory
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.ACCOUNT
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.APPLICATIONS
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.FEEDBACK
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.HELP
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.MY_TASKS
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.NOTIFICATIONS
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.REFERRAL
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.REVIEWS
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.SETTINGS
import ru.selbedex.app.feature.profile.presentation.navigation.ProfileDestination.WALLET

/** The profile menu follows the active role, the unread count and the referral switch. */
class ProfileMenuFactoryTest {
    @Test
    fun `executors get applications and wallet, customers their orders, referral only when enabled`() {
        val executor = ProfileMenuFactory.create(UserRole.EXECUTOR, notificationUnreadCount = 3, referralEnabled = true)
        // Section 0 is role-specific; the same MY_TASKS id is titled for executors here and for
        // customers below.
        assertEquals(listOf(MY_TASKS, APPLICATIONS, REVIEWS, WALLET), executor[0].items.map { it.id })
        assertEquals("Мои задания", executor[0].items[0].title)
        assertEquals(listOf(ACCOUNT, NOTIFICATIONS, SETTINGS, HELP, FEEDBACK, REFERRAL), executor[1].items.map { it.id })
        // The unread count passed in shows up unchanged as the badge on the notifications item
        // only.
        assertEquals(3, executor[1].items.single { it.id == NOTIFICATIONS }.badgeCount)

        val customer = ProfileMenuFactory.create(UserRole.CUSTOMER)
        // APPLICATIONS and WALLET are missing for customers.
        assertEquals(listOf(MY_TASKS, REVIEWS), customer[0].items.map { it.id })
        assertEquals("Мои заказы", customer[0].items[0].title)
        // REFERRAL is missing because the defaults leave the referral switch off.
        assertEquals(listOf(ACCOUNT, NOTIFICATIONS, SETTINGS, HELP, FEEDBACK), customer[1].items.map { it.id })
        assertEquals(0, customer[1].items.single { it.id == NOTIFICATIONS }.badgeCount)
    }
}
