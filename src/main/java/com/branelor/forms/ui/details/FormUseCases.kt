/*
 * Wraps three forms API calls in suspend use cases that turn responses into Result values or null.
 * They catch only IOException, so a network failure comes back as a value rather than being
 * thrown.
 */
package com.branelor.forms.ui.details

import com.branelor.rooms.forms.provider.repository.remote.api.RoomsFormsApi
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormAnswersRequest
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormElementsDTO
import java.io.IOException
import retrofit2.Response

/**
 * Success needs both a 2xx status and a body; a 2xx without a body becomes Error with the HTTP
 * message and code. Elements are sorted by position, so positions 3, 1, 2 come out as 1, 2, 3, and
 * equal positions keep the server's order.
 */
private fun Response<FormElementsDTO>.toResult(): Result {
    val body = body()
    return if (isSuccessful && body != null) {
        Result.Success(body.data.orEmpty().map { FormObjectUI.from(it) }.sortedBy { it.position })
    } else {
        Result.Error(message(), code())
    }
}

/** Marks a form as seen by the user; answers when it was first seen (null on failure). */
class GetSeenAtUseCase(private val api: RoomsFormsApi) {
    suspend operator fun invoke(formId: String): String? = try {
        val response = api.markSeen(formId)
        // A non-2xx status, a missing body or a missing seenAt all give null.
        if (response.isSuccessful) response.body()?.seenAt else null
    } catch (e: IOException) {
        null
    }
}

/** Loads a form's elements with the user's answers. */
class GetFormElementUseCase(private val api: RoomsFormsApi) {
    suspend operator fun invoke(formId: String): Result = try {
        api.getFormElements(formId).toResult()
    } catch (e: IOException) {
        Result.Error(e.message)
    }
}

/** Sends the user's answers to a form; Success (with no elements) when the server took them. */
class SubmitFormAnswersUseCase(private val api: RoomsFormsApi) {
    suspend operator fun invoke(formId: String, answers: List<ResponseAnswer>): Result = try {
        val response = api.submitAnswers(formId, FormAnswersRequest(answers.map { it.toDto() }))
        if (response.isSuccessful) Result.Success(emptyList()) else Result.Error(response.message(), response.code())
    } catch (e: IOException) {
        Result.Error(e.message)
    }
}
