/*
 * Stand-in for the server's accounts: registration with an e-mailed code (kept in [Mailbox]),
 * sign-in with checked passwords, issued tokens, the current user and sign-out.
 */
package ru.selbedex.stub

import kotlin.random.Random
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The codes the server has "e-mailed", by address: what a user would read in their inbox. Each
 * one is also printed, so a person running the stub alone can read it there.
 */
class Mailbox(val email: String, code: String) {
    var code: String = code
        set(value) {
            field = value
            println("Stub mail to $email: code $value")
        }

    init {
        println("Stub mail to $email: code $code")
    }
}

fun StubState.mailbox(email: String): Mailbox? = table<Mailbox>().values.lastOrNull { it.email.equals(email, ignoreCase = true) }

/** The user as the app's UserV1Dto reads it. */
fun StubState.render(user: StubUser): JsonObject = buildJsonObject {
    put("id", user.id)
    put("name", user.name)
    put("email", user.email)
    put("phone", user.phone)
    put("avatar", user.avatarUrl)
    put("avatar_url", user.avatarUrl)
    put("roles", buildJsonArray { user.roles.forEach { add(JsonPrimitive(it)) } })
    put("active_role", user.activeRole)
    put("city_id", user.cityId)
    put("city", city(user.cityId) ?: kotlinx.serialization.json.JsonNull)
    put("is_verified", user.verified)
    put("is_blocked", user.blocked)
    put("block_reason", user.blockReason)
    put("blocked_until", user.blockedUntil)
    put("referral_code", user.referralCode)
    put("created_at", user.createdAt)
}

fun Call.string(name: String): String? = body[name]?.let { (it as? JsonPrimitive)?.contentOrNull }

fun Call.required(name: String, label: String): String =
    string(name)?.trim()?.takeIf { it.isNotEmpty() } ?: throw validation(name, "Поле «$label» обязательно.")

private fun StubState.session(user: StubUser): JsonElement = buildJsonObject {
    put("user", render(user))
    put("access_token", issueToken(user))
    put("token_type", "Bearer")
}

fun Router.authRoutes() {
    post("auth/register") { call ->
        val email = call.required("email", "Email").lowercase()
        val password = call.required("password", "Пароль")
        if (state.userByEmail(email) != null) throw validation("email", "Этот email уже зарегистрирован.")
        if (password.length < 6) throw validation("password", "Пароль должен быть не короче 6 символов.")
        if (password != call.string("password_confirmation")) throw validation("password", "Пароли не совпадают.")
        val cityId = call.required("city_id", "Город").toLongOrNull()?.takeIf { state.city(it) != null }
            ?: throw validation("city_id", "Выберите город из списка.")
        val referrer = call.string("referral_code")?.let { code ->
            state.users.values.firstOrNull { it.referralCode.equals(code, ignoreCase = true) }
                ?: throw validation("referral_code", "Реферальный код не найден.")
        }
        // The form asks for no roles: every account may act as both, and picks the active one after sign-in.
        val user = StubUser(state.id(), call.required("name", "Имя"), email, call.required("phone", "Телефон"), password, mutableSetOf("customer", "executor"), null, cityId)
        user.referredBy = referrer?.id
        state.users[user.id] = user
        state.table<Mailbox>()[state.id()] = Mailbox(email, "%06d".format(Random.nextInt(1_000_000)))
        Reply.data(buildJsonObject {
            put("verification_required", true)
            put("email", email)
            put("is_verified", false)
        }, status = 201)
    }

    post("auth/login") { call ->
        val user = state.userByEmail(call.required("email", "Email"))
        if (user == null || !user.checks(call.required("password", "Пароль"))) {
            throw HttpError(401, "invalid_credentials", "Неверный email или пароль.")
        }
        if (user.blocked) throw blocked(user)
        if (!user.verified) {
            throw HttpError(403, "email_verification_required", "Подтвердите email.", extra = buildJsonObject { put("email", user.email) })
        }
        Reply.data(state.session(user))
    }

    post("auth/email/verify") { call ->
        val email = call.required("email", "Email")
        val user = state.userByEmail(email) ?: throw validation("email", "Аккаунт не найден.")
        if (state.mailbox(email)?.code != call.string("code")?.trim()) throw validation("code", "Неверный код.")
        user.verified = true
        Reply.data(state.session(user))
    }

    post("auth/email/resend") { call ->
        val email = call.required("email", "Email")
        state.mailbox(email)?.code = "%06d".format(Random.nextInt(1_000_000))
        Reply.data(buildJsonObject { put("sent", true) })
    }

    get("auth/me") { call -> Reply.data(state.render(call.user)) }

    post("auth/logout") { call ->
        call.user
        call.token?.let(state::revokeToken)
        Reply.data(buildJsonObject { put("logged_out", true) })
    }
}
