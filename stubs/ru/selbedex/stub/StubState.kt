/*
 * The stub backend's in-memory state (stand-in for the app's server storage): accounts and their
 * tokens, ids, and one table per kind of record that the feature route files keep.
 */
package ru.selbedex.stub

import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

val stubJson = Json { ignoreUnknownKeys = true; explicitNulls = true; encodeDefaults = true }

fun parseObject(text: String): JsonObject =
    if (text.isBlank()) JsonObject(emptyMap()) else runCatching { stubJson.parseToJsonElement(text).jsonObject }.getOrElse { JsonObject(emptyMap()) }

fun now(): String = Instant.now().toString()

/** A JSON object from key/value pairs; values are turned into JSON by [toJson]. */
fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(linkedMapOf(*pairs.map { (k, v) -> k to v.toJson() }.toTypedArray()))

fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is Instant -> JsonPrimitive(toString())
    is Iterable<*> -> JsonArray(map { it.toJson() })
    else -> error("No JSON form for ${this::class}")
}

/** An account. The password is kept only as its SHA-256. */
class StubUser(
    val id: Long,
    var name: String,
    var email: String,
    var phone: String,
    passwordText: String,
    var roles: MutableSet<String>,
    var activeRole: String?,
    var cityId: Long?,
) {
    var passwordHash: String = hash(passwordText)
    var verified = false
    var blocked = false
    var blockReason: String? = null
    var blockedUntil: String? = null
    var avatarUrl: String? = null
    var referralCode: String = "REF$id"
    var referredBy: Long? = null
    val createdAt: String = now()

    fun checks(password: String) = passwordHash == hash(password)

    companion object {
        fun hash(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}

class StubState {
    private var nextId = 1L
    private val tokens = mutableMapOf<String, Long>()
    private val tables = mutableMapOf<KClass<*>, MutableMap<Long, Any>>()
    val users = linkedMapOf<Long, StubUser>()

    /** Where the REST side sends its realtime events; set by [StubServer]. */
    lateinit var realtime: Realtime

    /** Answers already given to an Idempotency-Key, by user, method, path and key. */
    val idempotentReplies = mutableMapOf<String, Reply>()

    /** Cities and categories from stubs/data. */
    val cities: JsonArray = loadData("cities.json")
    val categories: JsonArray = loadData("categories.json")

    fun id(): Long = nextId++

    /** The records of one kind, by id, in insertion order. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> table(kind: KClass<T>): MutableMap<Long, T> = tables.getOrPut(kind) { linkedMapOf() } as MutableMap<Long, T>
    inline fun <reified T : Any> table(): MutableMap<Long, T> = table(T::class)

    fun issueToken(user: StubUser): String = UUID.randomUUID().toString().also { tokens[it] = user.id }
    fun revokeToken(token: String) { tokens.remove(token) }
    fun revokeOtherTokens(user: StubUser, kept: String) { tokens.entries.removeIf { it.value == user.id && it.key != kept } }
    fun userByToken(token: String): StubUser? = tokens[token]?.let(users::get)
    fun tokenCount(user: StubUser): Int = tokens.values.count { it == user.id }
    fun userByEmail(email: String): StubUser? = users.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    fun city(id: Long?): JsonObject? = cities.firstOrNull { (it as JsonObject)["id"].toString() == id.toString() } as JsonObject?

    private fun loadData(name: String): JsonArray {
        val file = listOf("stubs/data/$name", "../stubs/data/$name").map(::File).firstOrNull(File::isFile)
            ?: error("stub data file stubs/data/$name not found")
        return stubJson.parseToJsonElement(file.readText()) as JsonArray
    }
}

/** Pages a list the way the app's paginated endpoints answer: data + meta. */
fun <T> Call.page(items: List<T>, defaultPerPage: Int = 20, render: (T) -> JsonElement): Reply {
    val page = (query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
    val perPage = query("per_page")?.toIntOrNull()?.coerceIn(1, 100) ?: defaultPerPage
    val lastPage = maxOf(1, (items.size + perPage - 1) / perPage)
    val slice = items.drop((page - 1) * perPage).take(perPage).map(render)
    return Reply.data(
        JsonArray(slice),
        buildJsonObject {
            put("current_page", page)
            put("per_page", perPage)
            put("total", items.size)
            put("last_page", lastPage)
        },
    )
}
