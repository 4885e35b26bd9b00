package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

/**
 * Smart selection for text (Compose PlatformSelectionBehaviorsImpl): suggests the range to select
 * on a long press or double tap with the platform TextClassifier, and keeps the classification of
 * the last suggestion in [state] (written under [mutex]).
 */
class ClassifierSelectionProvider(
    /** Where the classifier runs (it may block). */
    val context: CoroutineContext,
    private val appContext: Context,
    private val localeList: LocaleList?,
) : SelectionProvider {
    val mutex = Mutex()
    val state: MutableState = SnapshotState(null)

    /** The classification of a suggested range of a text. */
    class Result(val text: CharSequence, val range: SelectionRange, val classification: TextClassification?)

    fun locales(): LocaleList = localeList ?: LocaleList.getDefault()

    fun textClassifier(): TextClassifier? =
        appContext.getSystemService(TextClassificationManager::class.java)?.textClassifier

    fun toClassification(text: CharSequence, range: SelectionRange, classification: TextClassification?): Result =
        Result(text, range, classification)

    /** Classifies the packed range [selection] of [text] and keeps the result in [state]. */
    suspend fun suggest(text: CharSequence, selection: Long, classifier: TextClassifier) {
        val range = SelectionRange(selection)
        val request = TextClassification.Request.Builder(text, minOf(range.start, range.end), maxOf(range.start, range.end))
            .setDefaultLocales(locales())
            .build()
        val result = toClassification(text, range, classifier.classifyText(request))
        mutex.lock()
        try {
            state.value = result
        } finally {
            mutex.unlock(null)
        }
    }
}
