/*
 * Declares the Retrofit calls that list all classes or fetch one.
 */
package classesapi

import models.ClassSelection
import retrofit2.http.GET
import retrofit2.http.Path

/** Retrofit interface of the classes service; Retrofit.create builds it in the singleton graph. */
interface ClassesApi {
    /**
     * These return parsed bodies, so an HTTP error reaches the caller as a thrown exception.
     */
    @GET("v1/classes")
    suspend fun getClasses(): List<ClassSelection>

    @GET("v1/classes/{classId}")
    suspend fun getClass(@Path("classId") classId: String): ClassSelection
}
