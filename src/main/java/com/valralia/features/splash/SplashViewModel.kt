/*
 * Runs the startup use case, puts the returned theme into state, then after a pause emits a
 * navigation event to Main or Auth. load() drives this through launchOperation. A failed operation
 * posts Auth. handleError can instead send a lost-connection failure to Main when caching is
 * enabled.
 */
package com.valralia.features.splash

import cafe.adriel.voyager.core.model.screenModelScope
import com.valralia.core.architecture.BaseScreenModel
import com.valralia.core.models.Failure
import com.valralia.dynamic.configs.DynamicAppConfig
import com.valralia.dynamic.configs.DynamicAppConfigManager
import com.valralia.dynamic.domain.usecase.splash.InitUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class SplashViewModel :
    BaseScreenModel<SplashScreenState, SplashScreenEvent>(
        initialState = SplashScreenState.initState,
    ) {

    private val initUseCase: InitUseCase by inject()

    /**
     * Captured once when the model is built; handleError reads its cacheAllEnabled flag.
     */
    private val configs: DynamicAppConfig = DynamicAppConfigManager.configsValue

    fun load(): Job = intent {
        launchOperation(
            action = { initUseCase(this, InitUseCase.Params()) },
            onFailure = {
                postSideEffectLocal(SplashScreenEvent.Auth)
            },
            onSuccess = { result ->
                reduceLocal { state.copy(theme = result.theme) }
                screenModelScope.launch {
                    // Waits one second after the theme is applied before any navigation event is
                    // sent.
                    delay(1000)
                    when {
                        // A failure inside a successful result still routes to Auth, even when
                        // isAuth is true.
                        result.failure != null -> postSideEffectLocal(SplashScreenEvent.Auth)
                        result.isAuth -> postSideEffectLocal(SplashScreenEvent.Main)
                        else -> postSideEffectLocal(SplashScreenEvent.Auth)
                    }
                }
            },
        )
    }

    override fun handleError(failure: Throwable) {
        // With cache-all enabled, a connection failure opens Main; any other case goes to the base
        // handler.
        if (configs.cacheAllEnabled && failure is Failure.InternetConnection) {
            intent { postSideEffect(SplashScreenEvent.Main) }
        } else {
            super.handleError(failure)
        }
    }
}
