/*
 * Checks how UnreadOfferManager counts unread offers per order: live events counted once per
 * offer, server counts that replace them, and orders that drop out once seen.
 */
package ru.selbedex.app.feature.offer.presentation

import org.junit.Assert.assertEquals
import org.junit.Test

class UnreadOfferManagerTest {
    @Test
    fun `an offer heard twice counts once, the server count replaces the live ones, seen orders drop out`() {
        val manager = UnreadOfferManager()
        // A repeated offer 1 on order "a" is counted once, so offers 1 and 2 give 2, and offer 3
        // gives "b" a count of 1.
        manager.markIncoming("a", 1)
        manager.markIncoming("a", 1)
        manager.markIncoming("a", 2)
        manager.markIncoming("b", 3)
        assertEquals(mapOf("a" to 2, "b" to 1), manager.unreadByOrder.value)

        // The server count replaces the live one, and a count of zero removes the order.
        manager.sync("a", 5)
        manager.sync("b", 0)
        assertEquals(mapOf("a" to 5), manager.unreadByOrder.value)

        manager.markSeen("a")
        assertEquals(emptyMap<String, Int>(), manager.unreadByOrder.value)
    }
}
