package kc

import app.core.Resource
import resource.ResourceSuccess

/** True when the use case's answer is a failure (anything but a success with its data). */
fun Resource<*>.isError(): Boolean = this !is ResourceSuccess<*>
