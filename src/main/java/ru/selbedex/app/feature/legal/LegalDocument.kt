/*
 * Lists the legal documents the app can show, each pairing a Russian display title with the
 * address it is fetched from.
 */
package ru.selbedex.app.feature.legal

enum class LegalDocument(val title: String, val url: String) {
    PUBLIC_OFFER("Публичная оферта", "https://app.example/api/v1/documents/offer"),
    RULES_OF_USE("Условия использования", "https://app.example/api/v1/documents/terms"),
    PERSONAL_DATA("Правила обработки персональных данных", "https://app.example/api/v1/documents/personal-data"),
}
