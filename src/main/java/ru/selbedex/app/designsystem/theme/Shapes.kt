/*
 * Gives BrandShapes.MaterialShapes a second name; both refer to the same Shapes object.
 */
package ru.selbedex.app.designsystem.theme

val VeShapes = BrandShapes.MaterialShapes
