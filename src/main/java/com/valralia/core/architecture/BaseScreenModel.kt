/*
 * Screen models built on this class keep an Orbit container tied to screenModelScope, so their
 * intents end with the screen model. Any exception an intent lets escape goes to handleError,
 * which prints the stack trace unless a subclass overrides it.
 */
package com.valralia.core.architecture

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.container
import org.orbitmvi.orbit.syntax.IntentContext

abstract class BaseScreenModel<S : Any, E : Any>(initialState: S) :
    ScreenModel, ContainerHost<S, E>, KoinComponent {

    override val container = screenModelScope.container<S, E>(initialState, buildSettings = {
        exceptionHandler = CoroutineExceptionHandler { _, failure -> handleError(failure) }
    })

    val stateFlow = container.stateFlow

    val sideEffectFlow = container.sideEffectFlow

    /**
     * The action runs in a child scope, so this waits for anything the action launches. Only
     * failures returned inside the Result reach onFailure; an exception the action throws
     * propagates to the caller instead.
     */
    suspend fun <T> launchOperation(
        action: suspend CoroutineScope.() -> Result<T>,
        onFailure: (Throwable) -> Unit,
        onSuccess: (T) -> Unit,
    ) = coroutineScope { action() }.fold(onSuccess, onFailure)

    fun reduceLocal(reducer: IntentContext<S>.() -> S) = intent { reduce(reducer) }

    fun postSideEffectLocal(event: E) = intent { postSideEffect(event) }

    open fun handleError(failure: Throwable) = failure.printStackTrace()
}
