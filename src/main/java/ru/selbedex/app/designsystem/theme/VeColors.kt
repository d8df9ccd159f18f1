package ru.selbedex.app.designsystem.theme

/**
 * Each token here is a direct reference to the matching BrandColors value, so changing a brand
 * color changes it here too; this object holds no colors of its own.
 */
object VeColors {
    val Primary           = BrandColors.Primary
    val PrimaryDark       = BrandColors.PrimaryDark
    val GradientStart     = BrandColors.GradientStart
    val GradientEnd       = BrandColors.GradientEnd
    val Background        = BrandColors.Background
    val Surface           = BrandColors.Surface
    val SurfaceVariant    = BrandColors.SurfaceVariant
    val Outline           = BrandColors.Outline
    val Divider           = BrandColors.Divider
    val TextPrimary       = BrandColors.TextPrimary
    val TextSecondary     = BrandColors.TextSecondary
    val TextDisabled      = BrandColors.TextDisabled
    val TextInverse       = BrandColors.TextInverse
    val Success           = BrandColors.Success
    val Warning           = BrandColors.Warning
    val Error             = BrandColors.Error
    /**
     * Lower-case name that the task card pieces read; same colour as [Error]. Its getter is
     * renamed on the JVM, where it would clash with the capitalised one's (getError).
     */
    @get:JvmName("getLowerError") val error = Error
    val Info              = BrandColors.Info
}
