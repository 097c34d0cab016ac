package results

import resource.ResourceSuccess

/** A successful answer of a use case, carrying its data: the same class as [ResourceSuccess]. */
typealias SuccessResult<T> = ResourceSuccess<T>
