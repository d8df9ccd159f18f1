/*
 * Stand-in for the app's backend, which can't be had here: an in-memory server for the REST API
 * under /api/v1/ that the app's Retrofit interfaces call, and for the Pusher-protocol realtime
 * socket that WebSocketManager speaks. OkHttp's MockWebServer does the HTTP and WebSocket work.
 */
package ru.selbedex.stub

import java.io.Closeable
import java.net.InetAddress
import java.net.Proxy
import java.util.Timer
import kotlin.concurrent.timerTask
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * The server: routes, the shared [state] and the [realtime] socket. Every feature adds its routes
 * in its own file (`…Routes.kt`) through [Router].
 */
class StubServer : Closeable {
    val state = StubState()
    val realtime = Realtime(state).also { state.realtime = it }
    private val router = Router(state).apply {
        authRoutes()
        realtime.routes(this)
        catalogRoutes()
        profileRoutes()
        orderRoutes()
        offerRoutes()
        mediaRoutes()
        conversationRoutes()
        notificationRoutes()
        favoriteRoutes()
        reviewRoutes()
        disputeRoutes()
        walletRoutes()
        helpRoutes()
        referralRoutes()
        feedbackRoutes()
        appConfigRoutes()
        dashboardRoutes()
    }
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath.orEmpty()
                if (path.startsWith("/app/")) return realtime.upgrade(path.removePrefix("/app/"))
                if (path.startsWith("/route/")) return roadRoute(request)
                synchronized(state) { state.expireOrders() }
                return router.dispatch(request)
            }
        }
    }

    // Orders expire when their open_until passes, whether or not anyone asks the server meanwhile.
    private val clock = Timer("stub-clock", true)

    val port: Int get() = server.port

    /** Starts on 127.0.0.1 at [port] (0 picks a free one). */
    fun start(port: Int = 0): StubServer = apply {
        server.start(InetAddress.getByName("127.0.0.1"), port)
        clock.schedule(timerTask { synchronized(state) { state.expireOrders() } }, 1_000, 1_000)
    }

    override fun close() {
        clock.cancel()
        realtime.closeAll()
        server.shutdown()
    }

    // Test-facing helpers: the parts that no app screen plays (an administrator, the billing
    // service, support staff, the passing of time, another user's device).

    /** An account that has verified its e-mail, with the given roles. */
    fun createUser(
        email: String,
        password: String = "password1",
        name: String = "Тестовый пользователь",
        roles: Set<String> = setOf("customer", "executor"),
        activeRole: String? = roles.firstOrNull(),
        cityId: Long = 1,
    ): StubUser = synchronized(state) {
        StubUser(state.id(), name, email.lowercase(), "+70000000000", password, roles.toMutableSet(), activeRole, cityId)
            .also { it.verified = true; state.users[it.id] = it }
    }

    /** How many live sign-ins (issued, unrevoked tokens) the account has. */
    fun sessions(user: StubUser): Int = synchronized(state) { state.tokenCount(user) }

    /** The code last "e-mailed" to the address, as the user would read it in their inbox. */
    fun verificationCode(email: String): String? = synchronized(state) { state.mailbox(email)?.code }

    /** An administrator blocks the account: its next request answers 403 account_blocked. */
    fun block(user: StubUser, reason: String? = null, until: String? = null) = synchronized(state) {
        user.blocked = true
        user.blockReason = reason
        user.blockedUntil = until
    }

    /** The billing service reports a top-up paid: the wallet is credited. */
    fun markTopUpPaid(paymentId: String) = synchronized(state) { state.markTopUpPaid(paymentId) }

    /** Payment ids of the user's top-ups that are still unpaid, newest last. */
    fun pendingTopUps(user: StubUser): List<String> = synchronized(state) { state.pendingTopUps(user.id) }

    /** Money paid in outside the app (a top-up made and paid elsewhere). */
    fun fundWallet(user: StubUser, amountMinor: Long) = synchronized(state) {
        state.markTopUpPaid(state.createTopUp(user.id, amountMinor).paymentId)
    }

    /** An administrator switches maintenance mode; every open socket hears of it. */
    fun setMaintenance(on: Boolean, message: String? = null) = synchronized(state) { state.setMaintenance(on, message) }

    /** The release that the update metadata announces. */
    fun setRelease(versionCode: Long, versionName: String) = synchronized(state) { state.setRelease(versionCode, versionName) }

    /** Support staff answer a help request. */
    fun addSupportReply(requestId: String, message: String) = synchronized(state) { state.addSupportReply(requestId, message) }

    /** An administrator switches a category on or off; the catalog version goes up. */
    fun setCategoryActive(categoryId: Long, active: Boolean) = synchronized(state) { state.setCategoryActive(categoryId, active) }

    /** Time passes beyond the order's open_until. */
    fun expireOrder(orderId: String) = synchronized(state) { state.expireOrder(orderId) }

    /** Another user's device calls the REST API (path relative to /api/v1/), e.g. to send a message. */
    fun request(user: StubUser, method: String, path: String, body: JsonObject? = null): JsonElement {
        val token = synchronized(state) { state.issueToken(user) }
        val request = Request.Builder()
            .url("http://127.0.0.1:$port/api/v1/${path.trimStart('/')}")
            .header("Authorization", "Bearer $token")
            .header("Accept", "application/json")
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()) ?: if (method == "GET" || method == "DELETE") null else ByteArray(0).toRequestBody())
            .build()
        OkHttpClient.Builder().proxy(Proxy.NO_PROXY).build().newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) error("${response.code} from $method $path: $text")
            return if (text.isBlank()) JsonNull else stubJson.parseToJsonElement(text)
        }
    }

    companion object {
        /** The port the build's settings point the app at (`stub.port`). */
        val configuredPort: Int get() = System.getProperty("stub.port")?.toIntOrNull() ?: 18080

        /** Runs the server alone until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = StubServer().start(args.firstOrNull()?.toInt() ?: configuredPort)
            println("Stub backend on http://127.0.0.1:${stub.port}/api/v1/")
            Thread.currentThread().join()
        }
    }
}

/** A routed request: path parameters, query, body and the signed-in user. */
class Call(val request: RecordedRequest, val params: Map<String, String>, val state: StubState) {
    val query: (String) -> String? = { request.requestUrl?.queryParameter(it) }
    fun queryAll(name: String): List<String> = request.requestUrl?.queryParameterValues(name)?.filterNotNull().orEmpty()
    val body: JsonObject by lazy { parseObject(request.body.clone().readUtf8()) }

    /** Form fields of an `application/x-www-form-urlencoded` body. */
    val form: Map<String, String> by lazy {
        request.body.clone().readUtf8().split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
        }
    }

    /** The bearer token the request carries, if any. */
    val token: String? get() = request.getHeader("Authorization")?.removePrefix("Bearer ")

    /** The user whose bearer token the request carries, if the token is live. */
    val userOrNull: StubUser? get() = token?.let(state::userByToken)

    /** The signed-in user; a missing or dead token answers 401, a blocked account 403. */
    val user: StubUser get() {
        val user = userOrNull ?: throw HttpError(401, "unauthenticated", "Требуется вход.")
        if (user.blocked) throw blocked(user)
        return user
    }

    /** Scheme, host and port as the client addressed this server: the base of the URLs it hands out. */
    val origin: String get() = "http://" + (request.getHeader("Host") ?: "127.0.0.1:${request.requestUrl?.port}")

    fun param(name: String): String = params.getValue(name)
    fun longParam(name: String): Long = param(name).toLongOrNull() ?: throw HttpError(404, "not_found", "Не найдено.")

    /**
     * Runs [block] once per Idempotency-Key (per user, method and path); a retry with the same key
     * gets the first answer again instead of a second effect.
     */
    fun idempotent(block: () -> Reply): Reply {
        val key = request.getHeader("Idempotency-Key")?.takeIf { it.isNotBlank() } ?: return block()
        val slot = "${user.id} ${request.method} ${request.requestUrl?.encodedPath} $key"
        return state.idempotentReplies[slot] ?: block().also { state.idempotentReplies[slot] = it }
    }
}

fun Call.long(name: String): Long? = string(name)?.toLongOrNull()
fun Call.int(name: String): Int? = string(name)?.toIntOrNull()
fun Call.bool(name: String): Boolean? = string(name)?.toBooleanStrictOrNull()
fun Call.longs(name: String): List<Long>? = (body[name] as? JsonArray)?.map { (it as? JsonPrimitive)?.contentOrNull?.toLongOrNull() ?: throw validation(name, "Неверный список.") }

fun notFound(what: String = "Не найдено.") = HttpError(404, "not_found", what)
fun forbidden(what: String = "Недостаточно прав для этого действия.") = HttpError(403, "forbidden", what)
fun conflict(what: String) = HttpError(409, "conflict", what)

/** An error answer in the problem-details shape that the app's ErrorHandler reads. */
class HttpError(
    val status: Int,
    val code: String,
    val detail: String,
    val errors: Map<String, List<String>>? = null,
    val extra: JsonObject? = null,
) : RuntimeException(detail)

fun validation(field: String, message: String) = HttpError(422, "validation_failed", message, mapOf(field to listOf(message)))

fun blocked(user: StubUser) = HttpError(
    403, "account_blocked", user.blockReason ?: "Аккаунт заблокирован.",
    extra = buildJsonObject {
        put("reason", user.blockReason)
        put("blocked_until", user.blockedUntil)
    },
)

/** Method + path-pattern routing relative to /api/ (so `v1/orders/{id}`); answers are JSON. */
class Router(val state: StubState) {
    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Reply)
    private val routes = mutableListOf<Route>()

    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }
    fun get(pattern: String, handler: (Call) -> Reply) = route("GET", "v1/$pattern", handler)
    fun post(pattern: String, handler: (Call) -> Reply) = route("POST", "v1/$pattern", handler)
    fun put(pattern: String, handler: (Call) -> Reply) = route("PUT", "v1/$pattern", handler)
    fun patch(pattern: String, handler: (Call) -> Reply) = route("PATCH", "v1/$pattern", handler)
    fun delete(pattern: String, handler: (Call) -> Reply) = route("DELETE", "v1/$pattern", handler)

    fun dispatch(request: RecordedRequest): MockResponse {
        val parts = request.requestUrl?.pathSegments.orEmpty().drop(1).filter { it.isNotEmpty() }
        for (route in routes) {
            if (route.method != request.method || route.parts.size != parts.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.parts.zip(parts).all { (pattern, part) ->
                if (pattern.startsWith("{")) { params[pattern.trim('{', '}')] = part; true } else pattern == part
            }
            if (!matches) continue
            val reply = try {
                synchronized(state) { route.handler(Call(request, params, state)) }
            } catch (error: HttpError) {
                Reply.problem(error)
            } catch (error: RuntimeException) {
                error.printStackTrace()
                Reply.problem(HttpError(500, "server_error", "Внутренняя ошибка сервера."))
            }
            return reply.toResponse()
        }
        return Reply.problem(HttpError(404, "not_found", "Нет такого адреса: ${request.method} ${request.path}")).toResponse()
    }
}

/** A JSON answer (or, for stored files, raw bytes). */
class Reply(val status: Int, val body: JsonElement?, private val file: Pair<String, ByteArray>? = null) {
    fun toResponse(): MockResponse = MockResponse().setResponseCode(status).apply {
        if (body != null) setHeader("Content-Type", "application/json").setBody(stubJson.encodeToString(JsonElement.serializer(), body))
        file?.let { (type, bytes) -> setHeader("Content-Type", type).setBody(Buffer().write(bytes)) }
    }

    companion object {
        /** The v1 envelope: `{"data": …, "meta": {…}}`. */
        fun data(data: JsonElement?, meta: JsonObject = JsonObject(emptyMap()), status: Int = 200) =
            Reply(status, JsonObject(mapOf("data" to (data ?: JsonNull), "meta" to meta)))

        fun empty(status: Int = 204) = Reply(status, null)

        fun bytes(contentType: String, bytes: ByteArray) = Reply(200, null, contentType to bytes)

        fun problem(error: HttpError) = Reply(
            error.status,
            buildJsonObject {
                put("type", "about:blank")
                put("title", error.code)
                put("status", error.status)
                put("detail", error.detail)
                put("message", error.detail)
                put("code", error.code)
                error.errors?.let { errors -> put("errors", JsonObject(errors.mapValues { (_, list) -> JsonArray(list.map(::JsonPrimitive)) })) }
                error.extra?.forEach { (key, value) -> put(key, value) }
            },
        )
    }
}
