/*
 * Keys that start() maps to screens in ScreenRegistry.
 */
package com.valralia.dynamic.navigation.api

import cafe.adriel.voyager.core.registry.ScreenProvider

sealed interface Navigation : ScreenProvider {

    object AuthScreen : Navigation

    object MainScreen : Navigation
}
