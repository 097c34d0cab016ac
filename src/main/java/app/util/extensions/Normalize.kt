package app.util.extensions

import java.text.Normalizer

/** The text without its accents ("Curaçao" -> "Curacao"), so a search matches either spelling. */
fun CharSequence.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
