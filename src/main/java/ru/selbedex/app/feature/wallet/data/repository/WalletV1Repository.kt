/*
 * Turns wallet API calls into ApiResult values, so callers get Success or Failure instead of
 * exceptions. Each network call maps any Exception through errorHandler into a Failure, but
 * rethrows cancellation so coroutine cancellation still propagates. The balance checks each make
 * one accounts() call and derive their answer from it. topUp sends its request through the
 * idempotency key provider.
 */
package ru.selbedex.app.feature.wallet.data.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider
import ru.selbedex.app.feature.wallet.data.api.WalletV1Api
import ru.selbedex.app.feature.wallet.data.dto.LedgerEntryDto
import ru.selbedex.app.feature.wallet.data.dto.PaymentDto
import ru.selbedex.app.feature.wallet.data.dto.TopUpRequest
import ru.selbedex.app.feature.wallet.data.dto.WalletAccountDto

@Singleton
class WalletV1Repository @Inject constructor(
    private val api: WalletV1Api,
    private val errorHandler: ErrorHandler,
    private val idempotencyKeys: IdempotencyKeyProvider,
) {
    suspend fun accounts(): ApiResult<List<WalletAccountDto>> =
        try {
            ApiResult.Success(api.accounts().data)
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this catch the next clause would
            // turn a cancelled coroutine into an ordinary Failure.
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(errorHandler.map(e))
        }

    /** Есть ли хоть один кошелёк с положительным балансом. */
    suspend fun hasPositiveBalance(): ApiResult<Boolean> =
        when (val r = accounts()) {
            is ApiResult.Success -> ApiResult.Success(r.data.any { it.balance_minor > 0 })
            is ApiResult.Failure -> r
        }

    /** Суммарный баланс по валюте в минорных единицах. */
    suspend fun balanceMinor(currency: String = "RUB"): ApiResult<Long> =
        when (val r = accounts()) {
            is ApiResult.Success -> {
                // The currency match ignores case. For example, accounts RUB 500, rub 250 and USD
                // 100 with currency "RUB" give 750. If no account matches, the sum is 0 and the
                // result is still Success.
                val sum = r.data
                    .filter { it.currency.equals(currency, ignoreCase = true) }
                    .sumOf { it.balance_minor }
                ApiResult.Success(sum)
            }
            is ApiResult.Failure -> r
        }

    /**
     * Returns the whole envelope for one required page, while entries() below unwraps only data
     * and lets page be null.
     */
    suspend fun entriesPage(
        accountId: Long,
        page: Int,
    ): ApiResult<ApiEnvelope<List<LedgerEntryDto>>> =
        try {
            ApiResult.Success(api.entries(accountId, page))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(errorHandler.map(e))
        }

    suspend fun entries(accountId: Long, page: Int? = null): ApiResult<List<LedgerEntryDto>> =
        try {
            ApiResult.Success(api.entries(accountId, page).data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(errorHandler.map(e))
        }

    /** Пополнение на сумму в минорных единицах через ключ идемпотентности. */
    suspend fun topUp(amountMinor: Long): ApiResult<PaymentDto> =
        try {
            // The provider gets the operation name and the amount as text, plus a block that
            // receives the key and sends it with the request. Only the response data is wrapped.
            ApiResult.Success(
                idempotencyKeys.execute(
                    "wallet/top-up",
                    amountMinor.toString(),
                ) { key -> api.topUp(key, TopUpRequest(amountMinor)).data },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(errorHandler.map(e))
        }
}
