/*
 * Stand-in for the server's wallet and the billing service behind it (WalletV1Api): one RUB
 * account per user, its ledger (top-ups, commissions, referral rewards) and top-ups that answer a
 * payment URL and stay unpaid until the billing side reports them paid (a test's
 * StubServer.markTopUpPaid).
 */
package ru.selbedex.stub

import java.time.Instant
import java.util.UUID

class StubWalletAccount(val id: Long, val userId: Long)

class StubLedgerEntry(val id: Long, val accountId: Long, val direction: String, val amountMinor: Long, val referenceType: String, val referenceId: String) {
    val createdAt: Instant = Instant.now()
}

class StubTopUp(val paymentId: String, val userId: Long, val amountMinor: Long) {
    var paid = false
}

/** The referrer's share of what the users they invited pay in, in percent. */
const val REFERRAL_PERCENT = 5.0

fun StubState.account(userId: Long): StubWalletAccount =
    table<StubWalletAccount>().values.firstOrNull { it.userId == userId }
        ?: StubWalletAccount(id(), userId).also { table<StubWalletAccount>()[it.id] = it }

private fun StubState.entries(accountId: Long) = table<StubLedgerEntry>().values.filter { it.accountId == accountId }

fun StubState.balance(userId: Long): Long =
    entries(account(userId).id).sumOf { if (it.direction == "credit") it.amountMinor else -it.amountMinor }

private fun StubState.post(userId: Long, direction: String, amountMinor: Long, type: String, referenceId: String) {
    val entry = StubLedgerEntry(id(), account(userId).id, direction, amountMinor, type, referenceId)
    table<StubLedgerEntry>()[entry.id] = entry
}

fun StubState.charge(userId: Long, amountMinor: Long, type: String, referenceId: String) = post(userId, "debit", amountMinor, type, referenceId)

fun StubState.createTopUp(userId: Long, amountMinor: Long): StubTopUp =
    StubTopUp(UUID.randomUUID().toString(), userId, amountMinor).also { table<StubTopUp>()[id()] = it }

fun StubState.pendingTopUps(userId: Long): List<String> = table<StubTopUp>().values.filter { it.userId == userId && !it.paid }.map { it.paymentId }

fun StubState.paidTopUps(userId: Long): List<StubTopUp> = table<StubTopUp>().values.filter { it.userId == userId && it.paid }

fun referralReward(amountMinor: Long): Long = Math.round(amountMinor * REFERRAL_PERCENT / 100)

fun StubState.markTopUpPaid(paymentId: String) {
    val topUp = table<StubTopUp>().values.firstOrNull { it.paymentId == paymentId } ?: error("No top-up $paymentId")
    if (topUp.paid) return
    topUp.paid = true
    post(topUp.userId, "credit", topUp.amountMinor, "topup", paymentId)
    notify(topUp.userId, "wallet_topup_paid", jsonOf("title" to "Баланс пополнен", "body" to "Пополнение зачислено на кошелёк.", "amount_minor" to topUp.amountMinor, "currency" to "RUB"))
    users[topUp.userId]?.referredBy?.let { referrer ->
        post(referrer, "credit", referralReward(topUp.amountMinor), "referral_reward", paymentId)
    }
}

fun Router.walletRoutes() {
    get("wallet/accounts") { call ->
        val account = state.account(call.user.id)
        Reply.data(listOf(jsonOf("id" to account.id, "currency" to "RUB", "balance_minor" to state.balance(call.user.id))).toJson())
    }

    get("wallet/accounts/{account}/entries") { call ->
        val account = state.table<StubWalletAccount>()[call.longParam("account")]?.takeIf { it.userId == call.user.id } ?: throw notFound("Счёт не найден.")
        call.page(state.entries(account.id).reversed()) {
            jsonOf(
                "id" to it.id, "direction" to it.direction, "amount_minor" to it.amountMinor, "currency" to "RUB",
                "reference_type" to it.referenceType, "reference_id" to it.referenceId, "created_at" to it.createdAt,
            )
        }
    }

    post("wallet/topups") { call ->
        call.idempotent {
            val amount = call.long("amount_minor")?.takeIf { it in 10_000..100_000_000 }
                ?: throw validation("amount_minor", "Сумма пополнения — от 100 до 1 000 000 ₽.")
            val topUp = state.createTopUp(call.user.id, amount)
            Reply.data(
                jsonOf("payment_id" to topUp.paymentId, "payment_url" to "${call.origin}/payments/${topUp.paymentId}", "amount_minor" to amount, "currency" to "RUB"),
                status = 201,
            )
        }
    }
}
