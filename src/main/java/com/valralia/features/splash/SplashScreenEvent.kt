/*
 * One-shot navigation targets the splash screen can emit: main or authentication.
 */
package com.valralia.features.splash

sealed interface SplashScreenEvent {

    object Main : SplashScreenEvent

    object Auth : SplashScreenEvent
}
