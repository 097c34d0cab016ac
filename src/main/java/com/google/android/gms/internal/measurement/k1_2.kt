/*
 * Holds two untyped references whose meaning depends on which constructor built the instance. The
 * constructors fix the role, and the members read the references back with hard casts. So [invoke]
 * works only on an instance built from a ClassInfoApi, and [url] and [client] work only on one
 * built from a URL and a client. Calling a member on an instance of another role fails with a cast
 * or null exception. The settings role keeps [y] null and the teachers role keeps [z] null.
 */
package com.google.android.gms.internal.measurement

import app.settings.SettingsSource
import classdetails.ClassInfoApi
import classdetails.TeacherDTO
import factories.ViewModelFactory
import okhttp3.OkHttpClient
import tracking.MeasurementRef
import java.io.IOException

/**
 * One holder merged from several of the app's pairs: [y] and [z] hold the two collaborators of
 * whichever role the instance was built for (the sections repository with its framework/mapper
 * pair, the badges URL with its client, a settings source in [z], or the class info API in [y] for
 * the teachers list).
 */
class k1_2(@JvmField val y: Any?, @JvmField val z: Any?) {

    /** The measurement client: the sections repository and the framework/mapper pair. */
    constructor(sections: MeasurementRef, models: ViewModelFactory) : this(sections as Any, models as Any)

    /** The badges websocket factory: the badges URL and the client its sockets open through. */
    constructor(url: String, client: OkHttpClient) : this(url as Any, client as Any)

    /** The settings loader; [Dispatcher] reads the source back from [z]. */
    constructor(source: SettingsSource) : this(null, source as Any)

    /** The class teachers' list: [invoke] loads it from the class info API. */
    constructor(api: ClassInfoApi) : this(api as Any, null)

    /** The teachers of class [classId] (the teachers-list role); none when the server gives none. */
    suspend operator fun invoke(classId: String): List<TeacherDTO> = try {
        // The cast assumes this instance was built with the ClassInfoApi constructor.
        val response = (y as ClassInfoApi).getTeachers(classId)
        // A non-success status and a success with a null body both give an empty list, so the
        // caller sees the same result as a class with no teachers.
        if (response.isSuccessful) response.body().orEmpty() else emptyList()
    } catch (e: IOException) {
        // Only IOException, such as a dropped connection, is turned into an empty list; other
        // exceptions, coroutine cancellation included, reach the caller.
        emptyList()
    }

    /** The badges URL of a websocket factory. */
    val url: String get() = y as String

    /** The client of a websocket factory. */
    val client: OkHttpClient get() = z as OkHttpClient
}
