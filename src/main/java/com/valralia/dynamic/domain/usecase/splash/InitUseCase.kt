/*
 * Loads the init answer from initUrl as Java properties on the IO dispatcher and turns it into a
 * theme, a sign-in flag and an optional server failure. An IOException while reading is thrown as
 * Failure.InternetConnection rather than returned. A malformed answer comes back as a failed
 * Result.
 */
package com.valralia.dynamic.domain.usecase.splash

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.valralia.core.models.Failure
import com.valralia.core.theme.AppTheme
import com.valralia.dynamic.configs.DynamicAppConfigManager
import com.valralia.dynamic.models.domain.theme.ThemeInfoUI
import java.io.IOException
import java.net.URL
import java.util.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class InitUseCase {

    class Params

    class InitInfo(val theme: ThemeInfoUI, val isAuth: Boolean, val failure: Failure?)

    suspend operator fun invoke(scope: CoroutineScope, params: Params): Result<InitInfo> =
        scope.async(Dispatchers.IO) {
            val answer = Properties()
            try {
                URL(DynamicAppConfigManager.configsValue.initUrl).openStream().use(answer::load)
            } catch (e: IOException) {
                throw Failure.InternetConnection()
            }
            /**
             * For example, "#123456" decodes to an opaque AWT color whose rgb is 0xFF123456, the
             * surface color the test reads back.
             */
            fun color(key: String) = Color(java.awt.Color.decode(answer.getProperty(key)).rgb)
            runCatching {
                InitInfo(
                    ThemeInfoUI(
                        AppTheme(lightColorScheme(surface = color("theme.light")), darkColorScheme(surface = color("theme.dark")))
                    ),
                    answer.getProperty("isAuth").toBooleanStrict(),
                    answer.getProperty("failure")?.let(Failure::Server),
                )
            }
        }.await()
}
