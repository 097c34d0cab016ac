package kc

import app.core.Resource
import resource.ResourceError

/** True when the use case's answer is a failure. */
fun Resource<*>.isError(): Boolean = this is ResourceError
