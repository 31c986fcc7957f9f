package com.valralia.core.models

sealed class Failure(message: String? = null) : Exception(message) {

    class InternetConnection : Failure()

    // A failure message that the init answer carries.
    class Server(message: String) : Failure(message)
}
