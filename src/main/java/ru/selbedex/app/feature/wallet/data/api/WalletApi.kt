/*
 * Declares the wallet endpoints as Retrofit suspend calls whose results come wrapped in
 * ApiResponse: reading the balance, listing transactions and posting a top-up.
 */
package ru.selbedex.app.feature.wallet.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.selbedex.app.core.network.ApiResponse
import ru.selbedex.app.feature.wallet.data.dto.BalanceResponse
import ru.selbedex.app.feature.wallet.data.dto.TopUpRequest
import ru.selbedex.app.feature.wallet.data.dto.TopupResponse
import ru.selbedex.app.feature.wallet.data.dto.TransactionDto

interface WalletApi {

    @GET("wallet/balance")
    suspend fun getBalance(): ApiResponse<BalanceResponse>

    @GET("wallet/transactions")
    suspend fun getTransactions(): ApiResponse<List<TransactionDto>>

    /**
     * The TopUpRequest is serialized as the request body, and this call sends no idempotency key.
     */
    @POST("wallet/topup")
    suspend fun topup(@Body request: TopUpRequest): ApiResponse<TopupResponse>
}
