/*
 * Declares screen navigation: by id to task, profile or chat, plus home, login and back.
 */
package ru.selbedex.app.core.navigation

/**
 * Контракт навигации между экранами.
 */
interface AppNavigator {
    fun toTask(id: Long)

    fun toProfile(id: Long)

    fun toChat(id: Long)

    fun toHome()

    fun toLogin()

    fun back()
}
