/*
 * Supplies the app's display name as a single injected instance.
 */
package ru.selbedex.app.core.common

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppInfo @Inject constructor() {
    fun appName(): String = "SelbeDex"
}
