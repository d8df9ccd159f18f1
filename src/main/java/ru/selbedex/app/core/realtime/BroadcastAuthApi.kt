/*
 * Retrofit endpoint that posts a socket id and a channel name as form fields and decodes the auth
 * string from the reply.
 */
package ru.selbedex.app.core.realtime

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BroadcastAuthApi {

    @POST("/api/broadcasting/auth")
    @FormUrlEncoded
    suspend fun authorize(
        @Field("socket_id") socketId: String,
        @Field("channel_name") channelName: String
    ): BroadcastAuthResponse
}
