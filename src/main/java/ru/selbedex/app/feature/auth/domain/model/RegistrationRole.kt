/*
 * Pairs each registration role with the lowercase string in apiValue.
 */
package ru.selbedex.app.feature.auth.domain.model

enum class RegistrationRole(val apiValue: String) {
    EXECUTOR("executor"),
    CUSTOMER("customer"),
}
