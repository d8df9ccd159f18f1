/*
 * Gives BrandTypography a second name; both refer to the same Typography object.
 */
package ru.selbedex.app.designsystem.theme

val VeTypography = BrandTypography
