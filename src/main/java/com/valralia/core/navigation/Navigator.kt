/*
 * Swaps the current screen for the one ScreenRegistry builds from provider, which start() must
 * have registered.
 */
package com.valralia.core.navigation

import cafe.adriel.voyager.core.registry.ScreenProvider
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.navigator.Navigator

fun Navigator.replaceProvider(provider: ScreenProvider) = replace(ScreenRegistry.get(provider))
