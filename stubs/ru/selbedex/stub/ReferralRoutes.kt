/*
 * Stand-in for the server's referral programme (ReferralApi): the user's code, the percent of
 * invited users' top-ups that comes back as a reward, and the users who registered with the code.
 */
package ru.selbedex.stub

fun Router.referralRoutes() {
    get("referrals") { call ->
        val me = call.user
        val invited = state.users.values.filter { it.referredBy == me.id }
        Reply.data(
            jsonOf(
                "enabled" to state.settings.referralEnabled,
                "description" to "Пригласите друзей: вы получите ${REFERRAL_PERCENT.toInt()}% от каждого их пополнения кошелька.",
                "code" to me.referralCode,
                "percent" to REFERRAL_PERCENT,
                "invited_users" to invited.map { user ->
                    val paidIn = state.paidTopUps(user.id)
                    jsonOf(
                        "id" to user.id,
                        "name" to user.name,
                        "registered_at" to user.createdAt,
                        "balance_topup_total_minor" to paidIn.sumOf { it.amountMinor },
                        "reward_total_minor" to paidIn.sumOf { referralReward(it.amountMinor) },
                    )
                },
            ),
        )
    }
}
