/*
 * Turns a service language entry into a Language; a missing name falls back to the code, and a
 * missing code to an empty string.
 */
package app.language

import base.Mapper
import com.branelor.auth.provider.repository.models.LanguageDTO

/** Maps a language as the service lists it (a LanguageDTO) to a [Language]. */
class LanguageMapper : Mapper {
    override fun map(value: Any?): Any? {
        val dto = value as LanguageDTO
        val code = dto.code.orEmpty()
        return Language(code, dto.name ?: code)
    }
}
