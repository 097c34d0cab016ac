package eventbus

/**
 * The backend's event bus service, created from the app's Retrofit (binding id 37 of the view
 * model graph). No screen calls it: it declares no endpoints.
 */
interface EventBusApi
