/*
 * Stand-in for the server's app configuration (AppConfigApi, in the older success/message/data
 * envelope) with its maintenance switch, which an administrator flips (a test's
 * StubServer.setMaintenance) and which goes out as `maintenance.updated`; and for the release
 * metadata that AppUpdateRepository reads from `…/api/v1/app/update`.
 */
package ru.selbedex.stub

import java.time.Instant

class StubSettings {
    var maintenance = false
    var maintenanceMessage: String? = null
    var referralEnabled = true
    // The release the app itself is, so no update notice shows until a test announces a newer one.
    var releaseCode = 2444L
    var releaseName = "1.1.2444"
}

val StubState.settings: StubSettings get() = table<StubSettings>().getOrPut(0) { StubSettings() }

fun StubState.setMaintenance(on: Boolean, message: String?) {
    settings.maintenance = on
    settings.maintenanceMessage = message
    realtime.toEveryone(
        "maintenance.updated",
        jsonOf("maintenance" to on, "maintenance_message" to message, "message" to message, "updated_at" to Instant.now()),
    )
}

fun StubState.setRelease(versionCode: Long, versionName: String) {
    settings.releaseCode = versionCode
    settings.releaseName = versionName
}

fun Router.appConfigRoutes() {
    get("app") { _ ->
        val settings = state.settings
        Reply(
            200,
            jsonOf(
                "success" to true,
                "message" to null,
                "data" to jsonOf(
                    "app_name" to "SelbeDex",
                    "api_version" to "v1",
                    "min_android_version" to 1,
                    "latest_android_version" to settings.releaseCode,
                    "maintenance" to settings.maintenance,
                    "maintenance_message" to settings.maintenanceMessage,
                    "message" to null,
                    "support_email" to "support@example.com",
                    "support_phone" to "+7 800 000-00-00",
                    "privacy_policy" to "https://example.com/privacy",
                    "user_agreement" to "https://example.com/terms",
                    "vk" to null,
                    "telegram" to null,
                    "youtube" to null,
                    "referral_program_enabled" to settings.referralEnabled,
                    "referral" to jsonOf("enabled" to settings.referralEnabled),
                ),
            ),
        )
    }

    get("app/update") { _ ->
        val settings = state.settings
        Reply.data(jsonOf("enabled" to true, "version_code" to settings.releaseCode, "version_name" to settings.releaseName))
    }
}
