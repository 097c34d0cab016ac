package app.util

import app.network.ApiResult

/** A loader's answer handed to the screen that asked: the result of its request. */
class Handler<out T>(val result: ApiResult<T>)

/** Wraps this result in the handler that carries it to the screen. */
fun <T> ApiResult<T>.createHandler(): Handler<T> = Handler(this)
