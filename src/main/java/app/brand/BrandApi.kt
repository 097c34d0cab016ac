/*
 * Declares one Retrofit endpoint whose body stays an untyped Gson JsonObject for the caller to
 * read.
 */
package app.brand

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** A school's brand: its name, logo and colours. */
interface BrandApi {
    @GET("v1/brands/{id}")
    suspend fun getBrand(@Path("id") id: String): Response<JsonObject>
}
