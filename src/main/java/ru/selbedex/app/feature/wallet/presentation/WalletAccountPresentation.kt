package ru.selbedex.app.feature.wallet.presentation

import java.math.BigDecimal
import ru.selbedex.app.feature.wallet.data.dto.WalletAccountDto

/*
 * What the wallet screen shows of an account. The API sends an account as id, currency and
 * balance_minor only, so the rest is derived here rather than read from the wire.
 */

/** The balance in major units (kopecks to roubles), exact to the minor unit. */
internal val WalletAccountDto.balance: BigDecimal
    get() = BigDecimal.valueOf(balance_minor, 2)

/** The API reports no holds on an account, so all of its balance can be withdrawn. */
internal val WalletAccountDto.available: BigDecimal
    get() = balance

/** Every account the API lists is the user's own wallet, never the platform's hold account. */
internal val WalletAccountDto.code: String
    get() = "wallet"

/**
 * The API sends no account name, so accounts differ in their title only by currency.
 */
internal val WalletAccountDto.name: String
    get() = "Кошелёк, $currency"
