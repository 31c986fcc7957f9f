/*
 * start() must run once before App is composed. It registers an InitUseCase factory in Koin and
 * maps the two Navigation keys to placeholder screens in Voyager's ScreenRegistry, where
 * replaceProvider looks them up. App picks the light or dark scheme from LocalTheme according to
 * the system setting. It starts navigation at SplashScreen inside a full-size Surface, and main
 * shows all of this in one window.
 */
package com.valralia

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.valralia.core.theme.LocalTheme
import com.valralia.designsystem.text.AppText
import com.valralia.dynamic.domain.usecase.splash.InitUseCase
import com.valralia.dynamic.navigation.api.Navigation
import com.valralia.dynamic.splash.SplashScreen
import org.koin.core.context.startKoin
import org.koin.dsl.module

// Stands in for the Auth and Main features, which are not in this program.
class PlaceholderScreen(private val text: String) : Screen {

    @Composable
    override fun Content() = AppText(text)
}

fun start() {
    startKoin { modules(module { factory { InitUseCase() } }) }
    ScreenRegistry {
        register<Navigation.AuthScreen> { PlaceholderScreen("Auth Screen") }
        register<Navigation.MainScreen> { PlaceholderScreen("Main Screen") }
    }
}

@Composable
fun App() {
    // Reading the shared MutableState's value here means that writing a new AppTheme into it
    // recomposes App with the new colors.
    val theme = LocalTheme.current.value
    MaterialTheme(if (isSystemInDarkTheme()) theme.colorSchemeDark else theme.colorSchemeLight) {
        Surface(Modifier.fillMaxSize()) { Navigator(SplashScreen()) }
    }
}

fun main() {
    start()
    application { Window(::exitApplication, title = "Valralia") { App() } }
}
