/*
 * Runs the subscription request through apiResource with an identity mapping, so the SessionFlags
 * body arrives unchanged as the resource's data.
 */
package subscriptions

import app.core.Resource
import resource.apiResource
import session.SessionFlags

/** Loads the features the current school's subscription includes. */
class GetSubscriptionsUseCase(private val api: SubscriptionsApi) {
    suspend operator fun invoke(): Resource<SessionFlags> =
        apiResource({ api.getSubscription() }) { it }
}
