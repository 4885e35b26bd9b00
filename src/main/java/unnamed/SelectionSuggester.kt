package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

class SelectionSuggester(
    private val text: CharSequence,
    private val offset: SelectionRange,
    private val locales: ClassifierSelectionProvider,
) {

    suspend fun TextClassifier.invoke(): SelectionRange {
        val f1 = offset.start
        val e1 = offset.end
        val builder = TextSelection.Request.Builder(text, f1, e1)
        val u = locales
        val builder1 = builder.setDefaultLocales(u.locales())
        val i = Build.VERSION.SDK_INT
        // Api31.apply is called only on API 31 and above.
        if (i >= 31) {
            Api31.apply(builder1)
        }
        val selection = suggestSelection(builder1.build())
        val f = selectionRange(selection.selectionStartIndex, selection.selectionEndIndex)
        // Below API 31 or without a classification, the fallback path is used and state is not
        // written.
        if ((i < 31) || (selection.textClassification == null)) {
            locales.suggest(text, f.packed, this)
            return f
        }
        val on = u.toClassification(text, f, selection.textClassification)
        val e = u.mutex
        // Releasing in finally frees the guard even if the state write throws.
        e.lock()
        try {
            u.state.value = on
        } finally {
            e.unlock(null)
        }
        return f
    }
}
