/*
 * Loads the Manrope font files into one FontFamily and builds the Material 3 Typography from it.
 * Every one of the fifteen text roles sets fontFamily to BrandTypeface, so no style falls back to
 * the platform font. Weights step down by role: Bold for the display styles and the two larger
 * headlines, SemiBold for headlineSmall, titleLarge and titleMedium, Medium for titleSmall and the
 * labels, and Normal for body text. Line height runs 4 to 8 sp above font size; for example,
 * bodyLarge is 16 sp on 24 sp. Only headlineSmall changes letterSpacing, tightening it by 0.2 sp.
 */
package ru.selbedex.app.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.selbedex.app.R

/**
 * The first Font has no weight argument, so it takes Compose's default FontWeight.Normal. The four
 * entries cover exactly the Normal, Medium, SemiBold and Bold weights that the styles below
 * request, so none of them needs a synthesized or substitute weight. The files are read from the
 * res/font resources through R.font, and renaming one breaks this reference at compile time.
 */
val BrandTypeface = FontFamily(
    Font(R.font.manrope_regular),
    Font(R.font.manrope_medium, weight = FontWeight.Medium),
    Font(R.font.manrope_semibold, weight = FontWeight.SemiBold),
    Font(R.font.manrope_bold, weight = FontWeight.Bold),
)

// ═══════════════════════════════════════════════════════════════════════════════
// ШРИФТЫ - Manrope
// ═══════════════════════════════════════════════════════════════════════════════
val BrandTypography = Typography(
    // Display / Hero (28px bold)
    displayLarge = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 34.sp,
        fontFamily = BrandTypeface
    ),
    displayMedium = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 25.sp,
        lineHeight = 31.sp,
        fontFamily = BrandTypeface
    ),
    displaySmall = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        fontFamily = BrandTypeface
    ),

    // Headlines (23px / 20px / 18px)
    headlineLarge = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 23.sp,
        lineHeight = 29.sp,
        fontFamily = BrandTypeface
    ),
    headlineMedium = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 25.sp,
        fontFamily = BrandTypeface
    ),
    headlineSmall = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
        lineHeight = 23.sp,
        letterSpacing = (-0.2).sp,
        fontFamily = BrandTypeface
    ),

    // Titles (16px SemiBold — основной заголовок)
    titleLarge = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 21.sp,
        fontFamily = BrandTypeface
    ),
    titleMedium = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = 19.sp,
        fontFamily = BrandTypeface
    ),
    titleSmall = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = BrandTypeface
    ),

    // Body (14px основной текст)
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontFamily = BrandTypeface
    ),
    bodyMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = BrandTypeface
    ),
    bodySmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = BrandTypeface
    ),

    // Labels (кнопки и инпуты — Medium)
    labelLarge = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = BrandTypeface
    ),
    labelMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = BrandTypeface
    ),
    labelSmall = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 11.sp,
        lineHeight = 16.sp,
        fontFamily = BrandTypeface
    )
)
