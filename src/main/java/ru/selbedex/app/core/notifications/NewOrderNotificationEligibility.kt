/*
 * Decides per call whether a new-order push may be shown. snapshot reads the active role and the
 * executor's shift once, and the resulting Snapshot is then checked against each order's city with
 * allows. isNewOrderType is a separate static check on the notification's type string.
 */
package ru.selbedex.app.core.notifications

import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository

/**
 * Decides whether new-order notifications are allowed: only for an executor whose shift is
 * online, and only for orders in the shift's city.
 */
@Singleton
class NewOrderNotificationEligibility @Inject constructor(
    private val sessionManager: SessionManager,
    private val profileRepository: ProfileV1Repository,
) {
    data class Snapshot(
        val enabled: Boolean,
        val cityId: Long? = null,
    ) {
        /**
         * A null order city never matches, even when the shift city is also null, because cityId
         * must be non-null.
         */
        fun allows(orderCityId: Long?): Boolean =
            enabled && cityId != null && cityId == orderCityId
    }

    suspend fun snapshot(): Snapshot {
        if (sessionManager.activeRole.first() != UserRole.EXECUTOR) {
            return Snapshot(enabled = false, cityId = null)
        }
        // Only the exact status "on_line" enables notifications; a null body, any other status or
        // a failed request gives disabled.
        return when (val shift = profileRepository.executorShift()) {
            is ApiResult.Success -> shift.data
                ?.takeIf { it.status == "on_line" }
                ?.let { Snapshot(enabled = true, cityId = it.city_id) }
                ?: Snapshot(enabled = false, cityId = null)
            is ApiResult.Failure -> Snapshot(enabled = false, cityId = null)
        }
    }

    companion object {
        fun isNewOrderType(type: String?): Boolean {
            // For example, "New-Order" becomes "new_order" and "shift.order.matched" becomes
            // "shift_order_matched"; null becomes the empty string, which matches nothing.
            val normalized = type.orEmpty()
                .lowercase(Locale.ROOT)
                .replace('.', '_')
                .replace('-', '_')
            return normalized == "new_order" ||
                normalized == "executor_shift_order_matched" ||
                normalized == "shift_order_matched"
        }
    }
}
