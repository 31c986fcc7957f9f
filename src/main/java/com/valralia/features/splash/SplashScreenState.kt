/*
 * Holds the splash screen's theme, which starts as the default theme until loading replaces it.
 */
package com.valralia.features.splash

import com.valralia.dynamic.models.domain.theme.ThemeInfoUI

data class SplashScreenState(
    val theme: ThemeInfoUI,
) {

    companion object {

        val initState: SplashScreenState =
            SplashScreenState(
                theme = ThemeInfoUI.Default,
            )
    }
}
