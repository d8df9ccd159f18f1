package ru.selbedex.app.designsystem.theme

import androidx.compose.ui.unit.dp

/**
 * Размеры и скругления — в основном ссылки на [BrandSpacing] / [BrandShapes].
 */
object VeDimens {
    // ── Отступы ───────────────────────────────────────────────────────────────
    val Space2  = 2.dp
    /**
     * Space2 and Space40 are fixed literals; every other spacing value follows BrandSpacing, so
     * editing BrandSpacing leaves those two unchanged.
     */
    val Space4  = BrandSpacing.Space4
    val Space8  = BrandSpacing.Space8
    val Space12 = BrandSpacing.Space12
    val Space16 = BrandSpacing.Space16
    val Space20 = BrandSpacing.Space20
    val Space24 = BrandSpacing.Space24
    val Space32 = BrandSpacing.Space32
    val Space40 = 40.dp
    val Space48 = BrandSpacing.Space48
    val Space64 = BrandSpacing.Space64

    // Lower-case names that screens read; same values as the steps above. Their getters are renamed
    // on the JVM, where they would clash with the capitalised ones' (getSpace8).
    @get:JvmName("getLowerSpace8") val space8  = Space8
    @get:JvmName("getLowerSpace12") val space12 = Space12
    @get:JvmName("getLowerSpace16") val space16 = Space16
    @get:JvmName("getLowerSpace20") val space20 = Space20
    @get:JvmName("getLowerSpace24") val space24 = Space24
    @get:JvmName("getLowerSpace32") val space32 = Space32

    // ── Скругления ────────────────────────────────────────────────────────────
    val RadiusSmall  = BrandShapes.Small
    /**
     * Radius names map onto BrandShapes sizes: RadiusXL corresponds to BrandShapes.ExtraLarge, not
     * a separate value.
     */
    val RadiusMedium = BrandShapes.Medium
    val RadiusLarge  = BrandShapes.Large
    val RadiusXL     = BrandShapes.ExtraLarge

    // ── Компоненты ────────────────────────────────────────────────────────────
    val ButtonHeight         = BrandSpacing.ButtonHeight
    /**
     * Button, text field and search share 52.dp so controls placed side by side line up in height;
     * change them together.
     */
    val TextFieldHeight      = BrandSpacing.TextFieldHeight
    val SearchHeight         = BrandSpacing.SearchHeight

    // ── Иконки ────────────────────────────────────────────────────────────────
    val Icon16 = BrandSpacing.Icon16
    val Icon20 = BrandSpacing.Icon20
    val Icon24 = BrandSpacing.Icon24
    val Icon28 = BrandSpacing.Icon28
    val Icon32 = BrandSpacing.Icon32
}
