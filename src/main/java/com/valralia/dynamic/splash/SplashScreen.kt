/*
 * Shows a placeholder splash text while a SplashViewModel loads, then acts on what it produced.
 * The loaded theme's light and dark color schemes are copied into the shared LocalTheme state, and
 * side-effect events from the view model choose the next screen. Loading starts once on entry, and
 * events are collected for as long as this composition keeps the same view model.
 */
package com.valralia.dynamic.splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.LocalNavigator
import com.valralia.core.navigation.replaceProvider
import com.valralia.core.theme.LocalTheme
import com.valralia.designsystem.text.AppText
import com.valralia.dynamic.navigation.api.Navigation
import com.valralia.features.splash.SplashScreenEvent
import com.valralia.features.splash.SplashViewModel
import kotlinx.coroutines.flow.collectLatest

class SplashScreen : Screen {

	@Composable
	override fun Content() {
		// rememberScreenModel keeps one SplashViewModel per screen, so recompositions reuse its
		// state and flows.
		val viewModel: SplashViewModel = rememberScreenModel { SplashViewModel() }
		val navigator = LocalNavigator.currentOrThrow
		val themeState = LocalTheme.current
		val state by viewModel.stateFlow.collectAsState()


		// The Unit key starts load only when Content enters composition, not on each
		// recomposition.
		LaunchedEffect(Unit) {
			viewModel.load()
		}

		// Apply the loaded theme's color schemes to the shared theme state
		val themeInfo = state.theme
		// This reruns whenever the loaded theme changes; copy keeps every other field of the
		// shared theme value.
		LaunchedEffect(themeInfo) {
			themeState.value = themeState.value.copy(
				colorSchemeLight = state.theme.theme.colorSchemeLight,
				colorSchemeDark = state.theme.theme.colorSchemeDark
			)
		}

		LaunchedEffect(viewModel) {
			// collectLatest cancels handling of an earlier event if a newer one arrives first.
			viewModel.sideEffectFlow.collectLatest { event: SplashScreenEvent -> handleSideEffects(event, navigator) }
		}

		Box(
			Modifier
				.fillMaxSize(),
			contentAlignment = Alignment.TopStart
		) {
			AppText(
				text = "Splash Screen",
				modifier = Modifier.align(Alignment.Center)
			)
		}
	}

	private fun handleSideEffects(
		event: SplashScreenEvent,
		navigator: Navigator
	) {
		// An Auth event leads to AuthScreen and a Main event to MainScreen, each through the
		// navigator's replaceProvider.
		when (event) {
			SplashScreenEvent.Auth -> navigator.replaceProvider(Navigation.AuthScreen)
			SplashScreenEvent.Main -> navigator.replaceProvider(Navigation.MainScreen)
		}
	}
}
