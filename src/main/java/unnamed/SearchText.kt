package unnamed

import java.text.Normalizer
import java.util.Locale

/** The form names are searched in: lower case, no accents, words split by single spaces. */
object SearchText {
    private val marks = Regex("\\p{M}+")
    private val separators = Regex("[^\\p{L}\\p{N}]+")

    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(marks, "").lowercase(Locale.ROOT)
            .replace(separators, " ").trim()
}
