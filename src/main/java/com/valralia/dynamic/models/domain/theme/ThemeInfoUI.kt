/*
 * Wraps an AppTheme, and Default holds Material's default light and dark schemes.
 */
package com.valralia.dynamic.models.domain.theme

import com.valralia.core.theme.AppTheme

data class ThemeInfoUI(val theme: AppTheme) {

    companion object {

        val Default = ThemeInfoUI(AppTheme())
    }
}
