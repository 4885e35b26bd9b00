/*
 * Asks the platform text classifier for a smart selection around the given range and returns the
 * suggested range. The request carries the provider's locales, plus extra settings from Api31 on
 * API 31 and later.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

class SelectionSuggester(
    private val text: CharSequence,
    private val selection: SelectionRange,
    private val provider: ClassifierSelectionProvider,
) {

    suspend fun TextClassifier.invoke(): SelectionRange {
        val start = selection.start
        val end = selection.end
        val builder = TextSelection.Request.Builder(text, start, end)
        val localizedBuilder = builder.setDefaultLocales(provider.locales())
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            Api31.apply(localizedBuilder)
        }
        val suggested = suggestSelection(localizedBuilder.build())
        val range = selectionRange(suggested.selectionStartIndex, suggested.selectionEndIndex)
        // Below API 31, or without an attached classification, the provider suggests from the
        // packed range itself. Otherwise the converted classification is stored in its state under
        // its mutex.
        if ((sdk < 31) || (suggested.textClassification == null)) {
            provider.suggest(text, range.packed, this)
            return range
        }
        val classification = provider.toClassification(text, range, suggested.textClassification)
        val mutex = provider.mutex
        mutex.lock()
        try {
            provider.state.value = classification
        } finally {
            mutex.unlock(null)
        }
        return range
    }
}
