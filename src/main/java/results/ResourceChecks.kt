package results

import app.core.Resource
import resource.ResourceSuccess

/** Whether this use case answer is a success (a [ResourceSuccess]). */
fun Resource<*>.isSuccess(): Boolean = this is ResourceSuccess
