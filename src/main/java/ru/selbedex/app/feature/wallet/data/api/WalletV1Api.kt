/*
 * Declares the account-based wallet endpoints as Retrofit suspend calls returning ApiEnvelope:
 * listing accounts, paging through one account's ledger entries and creating a top-up.
 */
package ru.selbedex.app.feature.wallet.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selbedex.app.core.network.v1.ApiEnvelope
import ru.selbedex.app.feature.wallet.data.dto.LedgerEntryDto
import ru.selbedex.app.feature.wallet.data.dto.PaymentDto
import ru.selbedex.app.feature.wallet.data.dto.TopUpRequest
import ru.selbedex.app.feature.wallet.data.dto.WalletAccountDto

interface WalletV1Api {

    @GET("wallet/accounts")
    suspend fun accounts(): ApiEnvelope<List<WalletAccountDto>>

    /**
     * Retrofit leaves out query parameters whose value is null, so the default arguments send
     * neither page nor per_page.
     */
    @GET("wallet/accounts/{account}/entries")
    suspend fun entries(
        @Path("account") accountId: Long,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
    ): ApiEnvelope<List<LedgerEntryDto>>

    /**
     * The caller-supplied key goes in the Idempotency-Key header, next to the serialized
     * TopUpRequest body.
     */
    @POST("wallet/topups")
    suspend fun topUp(
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body request: TopUpRequest,
    ): ApiEnvelope<PaymentDto>
}
