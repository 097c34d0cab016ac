package extensions

import resource.ResourceSuccess
import resource.ServiceResponse

/** Whether the ward service's call failed (its outcome is not a success). */
fun ServiceResponse<*>.isFailure(): Boolean = outcome !is ResourceSuccess<*>
