package com.google.android.gms.internal.measurement

import app.settings.SettingsSource
import factories.ViewModelFactory
import Qf.OkHttpClient
import tracking.MeasurementRef

/**
 * One holder merged from several of the app's pairs: [y] and [z] hold the two collaborators of
 * whichever role the instance was built for (the sections repository with its framework/mapper
 * pair, the badges URL with its client, or a settings source in [z]).
 */
class k1_2(@JvmField val y: Any?, @JvmField val z: Any?) {

    /** The measurement client: the sections repository and the framework/mapper pair. */
    constructor(sections: MeasurementRef, models: ViewModelFactory) : this(sections as Any, models as Any)

    /** The badges websocket factory: the badges URL and the client its sockets open through. */
    constructor(url: String, client: OkHttpClient) : this(url as Any, client as Any)

    /** The settings loader; [Dispatcher] reads the source back from [z]. */
    constructor(source: SettingsSource) : this(null, source as Any)

    /** The badges URL of a websocket factory. */
    val url: String get() = y as String

    /** The client of a websocket factory. */
    val client: OkHttpClient get() = z as OkHttpClient
}
