/*
 * Stand-in for the app's backend, which can't be had here: an in-memory server for the REST API
 * under /api/v1/ that the app's Retrofit interfaces call, and for the Pusher-protocol realtime
 * socket that WebSocketManager speaks. OkHttp's MockWebServer does the HTTP and WebSocket work.
 */
package ru.selbedex.stub

import java.io.Closeable
import java.net.InetAddress
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The server: routes, the shared [state] and the [realtime] socket. Every feature adds its routes
 * in its own file (`…Routes.kt`) through [Router].
 */
class StubServer : Closeable {
    val state = StubState()
    val realtime = Realtime(state)
    private val router = Router(state).apply {
        authRoutes()
        realtime.routes(this)
    }
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath.orEmpty()
                if (path.startsWith("/app/")) return realtime.upgrade(path.removePrefix("/app/"))
                return router.dispatch(request)
            }
        }
    }

    val port: Int get() = server.port

    /** Starts on 127.0.0.1 at [port] (0 picks a free one). */
    fun start(port: Int = 0): StubServer = apply { server.start(InetAddress.getByName("127.0.0.1"), port) }

    override fun close() {
        realtime.closeAll()
        server.shutdown()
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
class Call(val request: RecordedRequest, val params: Map<String, String>, private val state: StubState) {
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

    /** The user whose bearer token the request carries, if the token is live. */
    val userOrNull: StubUser? get() = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let(state::userByToken)

    /** The signed-in user; a missing or dead token answers 401, a blocked account 403. */
    val user: StubUser get() {
        val user = userOrNull ?: throw HttpError(401, "unauthenticated", "Требуется вход.")
        if (user.blocked) throw blocked(user)
        return user
    }

    fun param(name: String): String = params.getValue(name)
    fun longParam(name: String): Long = param(name).toLongOrNull() ?: throw HttpError(404, "not_found", "Не найдено.")
}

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
            }
            return reply.toResponse()
        }
        return Reply.problem(HttpError(404, "not_found", "Нет такого адреса: ${request.method} ${request.path}")).toResponse()
    }
}

/** A JSON answer. */
class Reply(val status: Int, val body: JsonElement?) {
    fun toResponse(): MockResponse = MockResponse().setResponseCode(status).apply {
        if (body != null) setHeader("Content-Type", "application/json").setBody(stubJson.encodeToString(JsonElement.serializer(), body))
    }

    companion object {
        /** The v1 envelope: `{"data": …, "meta": {…}}`. */
        fun data(data: JsonElement?, meta: JsonObject = JsonObject(emptyMap()), status: Int = 200) =
            Reply(status, JsonObject(mapOf("data" to (data ?: JsonNull), "meta" to meta)))

        fun empty(status: Int = 204) = Reply(status, null)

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
