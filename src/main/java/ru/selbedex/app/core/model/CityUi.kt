package ru.selbedex.app.core.model

data class CityUi(
    val id: Long,
    val name: String,
    val regionName: String?,
    val lat: Double?,
    val lon: Double?
) {
    /**
     * Подпись для отображения: «Тюмень (Тюменская область)».
     *
     * Если текст региона уже содержит «(» или «)», он приклеивается через тире,
     * чтобы не получить двойные скобки.
     */
    val displayName: String
        get() {
            val raw = regionName
            // A missing region, or one equal to the city name, yields the bare name, so the label
            // never reads "Тюмень (Тюмень)".
            if (raw.isNullOrBlank() || raw == name) return name
            // Trimmed so stray spaces never end up inside the brackets.
            val region = raw.trim()
            return if (region.contains('(') || region.contains(')')) {
                "$name — $region"
            } else {
                "$name ($region)"
            }
        }
}
