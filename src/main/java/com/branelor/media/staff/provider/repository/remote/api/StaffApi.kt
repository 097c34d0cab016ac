package com.branelor.media.staff.provider.repository.remote.api

import com.branelor.media.staff.provider.repository.remote.api.models.StaffDirectoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The staff directory of a media section. */
interface StaffApi {
    /**
     * One page of the directory; [categoryId] keeps only that category's members, [query] those
     * that match it (null: all).
     */
    @GET("v1/sections/{sectionId}/staff_directory")
    suspend fun getStaffDirectory(
        @Path("sectionId") sectionId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("category_id") categoryId: Long?,
        @Query("query") query: String? = null,
    ): Response<StaffDirectoryResponse>
}
