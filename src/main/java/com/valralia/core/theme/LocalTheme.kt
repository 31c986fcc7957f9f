/*
 * AppTheme pairs a light and a dark Material color scheme, and LocalTheme hands out one
 * MutableState holding it, which App reads to pick its colors.
 */
package com.valralia.core.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf

data class AppTheme(
    val colorSchemeLight: ColorScheme = lightColorScheme(),
    val colorSchemeDark: ColorScheme = darkColorScheme(),
)

val LocalTheme = compositionLocalOf { mutableStateOf(AppTheme()) }
